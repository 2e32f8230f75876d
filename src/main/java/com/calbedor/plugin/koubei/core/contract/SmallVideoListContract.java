/*
 * Declares the view and presenter for the small-video list, which has three loaders. loadListData
 * works by order and series, loadListByCategoryId adds a category id string, and
 * loadSameSeriesVideoData loads one series. The view has initResultData and a separate
 * refreshSameSeriesResultData, each with a load-more-complete flag, and initVideoCategory for the
 * category list.
 */
package com.calbedor.plugin.koubei.core.contract;

import android.content.Context;

import com.calbedor.plugin.koubei.bean.SmallVideoGroupIntellListEntity;
import com.calbedor.plugin.koubei.core.BasePresenter;
import com.calbedor.plugin.koubei.core.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface SmallVideoListContract {

    interface View extends BaseView<Presenter> {

        void refreshSameSeriesResultData(List<SmallVideoGroupIntellListEntity.SmallVideoGroupIntellEntity> results, boolean isLoadMoreComplete);

        void initResultData(List<SmallVideoGroupIntellListEntity.SmallVideoGroupIntellEntity> results, boolean isLoadMoreComplete);

        void loadDataFailure();

        void initVideoCategory(List<SmallVideoGroupIntellListEntity.SmallVideoCategory> videoCategoryList);
    }

    interface Presenter extends BasePresenter {

        /**
         * SmallVideoListRepository.loadVideoListData takes these values plus specId, a same-series
         * flag, returnNavigator and a category id.
         */
        void loadListData(boolean isRefresh, int pageSize, int pageIndex, int orderby, int seriesId);

        List<SmallVideoGroupIntellListEntity.SmallVideoGroupIntellEntity> getDatas();

        void onVideoItemClick(Context mContext, ArrayList<SmallVideoGroupIntellListEntity.SmallVideoPlayEntity> videoInfoEntityList, SmallVideoGroupIntellListEntity.SmallVideoPlayEntity smallVideoPlayEntity);

        boolean isLoadMoreComplete();

        /**
         * Besides isRefresh, this loader has a second flag, isRefreshSameSeries, and it takes no
         * orderby.
         */
        void loadSameSeriesVideoData(boolean isRefresh, int pageSize, int pageIndex, int seriesId, boolean isRefreshSameSeries);

        void loadListByCategoryId(boolean isRefresh, int pageSize, int pageIndex, int orderby, int seriesId, String videoCategoryId);
    }
}
