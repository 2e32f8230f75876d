/*
 * Declares the view and presenter for the home PGC/VIP video list. loadListData takes a refresh
 * flag and a HomeVideoFragment.VideoType. The view gets each page through initResultData with a
 * lastPage flag, or through loadDataFailure, which carries no error. The presenter exposes its
 * list through getDatas and getItemData by position.
 */
package com.calbedor.plugin.koubei.core.contract;

import com.calbedor.plugin.koubei.bean.HomeVideoListEntity;
import com.calbedor.plugin.koubei.core.BasePresenter;
import com.calbedor.plugin.koubei.core.BaseView;
import com.calbedor.plugin.koubei.fragment.HomeVideoFragment;

import java.util.List;

/**
 * Description : 定义MVP-首页 PGC/VIP视频 View和Presenter之间的接口
 */

public interface HomeVideoContract{

    interface View extends BaseView<Presenter>{

        void initResultData(List<HomeVideoListEntity.Entity> datas,boolean lastPage);

        void loadDataFailure();

        void startPlayPGCVideoActivity(HomeVideoListEntity.Entity videoInfo);

    }

    interface Presenter extends BasePresenter{

        void loadListData(boolean isRefresh,HomeVideoFragment.VideoType type);

        List<HomeVideoListEntity.Entity> getDatas();

        HomeVideoListEntity.Entity getItemData(int position);

        boolean onItemClick(int position);

        boolean isLoadMoreComplete();

    }

}
