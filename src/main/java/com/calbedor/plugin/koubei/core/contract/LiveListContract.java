/*
 * Declares the view and presenter for the live list. A normalLive flag on loadListData and
 * onItemClick selects the kind of list or item. The view gets pages through initResultData with a
 * lastPage flag, and opens an entity with startVideoActivity or startLivingActivity.
 */
package com.calbedor.plugin.koubei.core.contract;

import com.calbedor.plugin.koubei.bean.LiveListEntity;
import com.calbedor.plugin.koubei.core.BasePresenter;
import com.calbedor.plugin.koubei.core.BaseView;

import java.util.List;

public interface LiveListContract {

    interface View extends BaseView<Presenter> {

        void initResultData(List<LiveListEntity.Entity> datas,boolean lastPage);

        void loadDataFailure();

        void startVideoActivity(LiveListEntity.Entity videoInfo);

        void startLivingActivity(LiveListEntity.Entity liveInfo);
    }

    interface Presenter extends BasePresenter {

        void loadListData(boolean normalLive,boolean loadMore);

        List<LiveListEntity.Entity> getDatas();

        LiveListEntity.Entity getItemData(int position);

        boolean onItemClick(int position,boolean normalLive);

        boolean isLoadMoreComplete();

    }

}
