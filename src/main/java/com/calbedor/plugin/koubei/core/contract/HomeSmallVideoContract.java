/*
 * Declares the view and presenter pair for the home small-video list. The presenter loads the
 * intelligently sorted list with a cache policy, a cache flag, an operation code and bsdata. The
 * view receives results through initResultData, which also takes an operation and bsdata, or an
 * AHError through loadDataFailure.
 */
package com.calbedor.plugin.koubei.core.contract;

import android.content.Context;

import com.calbedor.net.core.AHBaseServant;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.koubei.bean.SmallVideoGroupIntellListEntity;
import com.calbedor.plugin.koubei.core.BasePresenter;
import com.calbedor.plugin.koubei.core.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 定义MVP-首页 - 小视频 View和Presenter之间的接口
 */

public interface HomeSmallVideoContract {

    interface View extends BaseView<Presenter> {

        void initResultData(List<SmallVideoGroupIntellListEntity.SmallVideoGroupIntellEntity> results, int operation, String bsdata);

        void loadDataFailure(AHError error);
    }

    interface Presenter extends BasePresenter {

        /**
         * These four values match the parameters of
         * HomeSmallVideoRepository.loadIntellVideoListData, which takes them plus a listener.
         */
        void loadIntellListData(AHBaseServant.ReadCachePolicy readCachePolicy, boolean isAddCache, int operation, String bsdata);

        void onVideoItemClick(Context mContext, ArrayList<SmallVideoGroupIntellListEntity.SmallVideoPlayEntity> videoInfoEntityList, SmallVideoGroupIntellListEntity.SmallVideoPlayEntity videoInfoEntity);
    }
}
