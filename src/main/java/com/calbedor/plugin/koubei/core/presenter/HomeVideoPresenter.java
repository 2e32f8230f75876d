/*
 * Pages a video list of one of two kinds from the repository into one shared list that the view
 * renders, and resolves item clicks against that list. Both loaders share pageIndex, entities and
 * the two load-more flags, so a change of kind depends on a refresh load resetting the page to 1.
 * A load-more advances the page only when the last response allowed more and no earlier load-more
 * is still waiting. On failure it steps the page back so the same page is requested next time.
 * Callbacks after onDestroy are ignored.
 */
package com.calbedor.plugin.koubei.core.presenter;

import com.calbedor.commonlib.tools.ClickUtil;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.koubei.bean.HomeVideoListEntity;
import com.calbedor.plugin.koubei.core.contract.HomeVideoContract;
import com.calbedor.plugin.koubei.core.interactor.HomeVideoRepository;
import com.calbedor.plugin.koubei.fragment.HomeVideoFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeVideoPresenter implements HomeVideoContract.Presenter {

    private HomeVideoRepository repository;
    private HomeVideoContract.View mView;
    private final int pageSize = 20;
    private int pageIndex = 1;
    private List<HomeVideoListEntity.Entity> entities = new ArrayList();
    private boolean isDestroy = false;
    /**
     * Taken from the last successful response. It starts false, so load-more is refused until some
     * response reports that more pages exist.
     */
    private volatile Boolean mIsLoadMore = false;
    /**
     * Cleared by isCanLoadMore when a load-more starts and set again by either callback, which
     * stops load-more requests from overlapping. Refresh loads neither check nor clear it.
     */
    private boolean mLoadDataSuccess = true;

    public HomeVideoPresenter(HomeVideoContract.View view){
        this.mView = view;
        repository = new HomeVideoRepository();
    }

    @Override
    public void loadListData(boolean isLoadMore, HomeVideoFragment.VideoType videoType) {
        // Any other VideoType value loads nothing.
        if(videoType == HomeVideoFragment.VideoType.MULTIPLE){
            loadPGCVideoList(isLoadMore);
        }else if(videoType == HomeVideoFragment.VideoType.VIP){
            loadVIPVideoList(isLoadMore);
        }
    }
    /**
     * PGC数据初始化
     */
    public void loadPGCVideoList(final boolean isLoadMore) {
        if (!isLoadMore) {
            pageIndex = 1;
        } else {
            if (!isCanLoadMore()) {
                return;
            }
            pageIndex ++;
        }
        repository.loadPGCVideoListData(pageSize, pageIndex, new ResponseListener<HomeVideoListEntity>() {
            @Override
            public void onReceiveData(HomeVideoListEntity liveListEntity, EDataFrom eDataFrom, Object ehv) {
                if (!isDestroy) {
                    // Only a non-empty refresh clears the list. An empty refresh keeps the
                    // previous items, and a load-more appends to them. Either way the view
                    // receives the whole accumulated list, not just the new page.
                    if (isLoadMore || liveListEntity.getList().isEmpty() ) {
                    } else {
                        entities.clear();
                    }
                    entities.addAll(new ArrayList<>(liveListEntity.getList()));
                    mIsLoadMore = liveListEntity.isloadmore();
                    mLoadDataSuccess = true;
                    mView.initResultData(entities, isLoadMore);

                }
            }

            @Override
            public void onFailure(AHError ahError, Object ehv) {

                if (!isDestroy) {
                    if (isLoadMore) {
                        // Undoes the increment made before the request, so the next load-more asks
                        // for the same page again.
                        pageIndex--;
                    }
                    mLoadDataSuccess = true;
                    mView.loadDataFailure();
                }
            }
        });
    }

    /**
     * VIP车数据初始化
     */
    public void loadVIPVideoList(final boolean isLoadMore) {
        // Follows the same paging rules as loadPGCVideoList and differs only in the repository
        // call.
        if (!isLoadMore) {
            pageIndex = 1;
        } else {
            if (!isCanLoadMore()) {
                return;
            }
            pageIndex ++;
        }
        repository.loadVipVideoListData(pageSize, pageIndex, new ResponseListener<HomeVideoListEntity>() {
            @Override
            public void onReceiveData(HomeVideoListEntity liveListEntity, EDataFrom eDataFrom, Object ehv) {
                if (!isDestroy) {
                    if (isLoadMore || liveListEntity.getList().isEmpty() ) {
                    } else {
                        entities.clear();
                    }
                    entities.addAll(new ArrayList<>(liveListEntity.getList()));
                    mIsLoadMore = liveListEntity.isloadmore();
                    mLoadDataSuccess = true;
                    mView.initResultData(entities, isLoadMore);
                }
            }

            @Override
            public void onFailure(AHError ahError, Object ehv) {

                if (!isDestroy) {
                    if (isLoadMore) {
                        pageIndex--;
                    }
                    mLoadDataSuccess = true;
                    mView.loadDataFailure();
                }
            }
        });
    }

    @Override
    public boolean isLoadMoreComplete() {
        return !mIsLoadMore;
    }

    private boolean isCanLoadMore() {
        boolean isCanLoadMore = false;
        // Returns true only when more pages exist and no load-more is pending, and in that case
        // marks one as pending. Because of this side effect it must be called once per load-more
        // attempt.
        if (!mIsLoadMore || !mLoadDataSuccess) {
            isCanLoadMore = false;
        } else {
            mLoadDataSuccess = false;
            isCanLoadMore = true;
        }
        return isCanLoadMore;
    }

    @Override
    public boolean onItemClick(int position) {
        boolean isHandleItem = false;
        // Clicks that ClickUtil treats as fast repeats are dropped and reported as not handled.
        if (!ClickUtil.isFastDoubleClick()) {
            HomeVideoListEntity.Entity pgcVideoEntity = getItemData(position);
            if (pgcVideoEntity != null) {
                mView.startPlayPGCVideoActivity(pgcVideoEntity);
                isHandleItem = true;
            }
        }
        return isHandleItem;
    }

    @Override
    public HomeVideoListEntity.Entity getItemData(int position) {
        HomeVideoListEntity.Entity result = null;
        int count = entities.size();
        // Out-of-range positions, including any position on an empty list, return null instead of
        // throwing.
        if (count != 0 && position >= 0 && position < count) {
            result = entities.get(position);
        }
        return result;
    }

    @Override
    public List<HomeVideoListEntity.Entity> getDatas() {
        // Returns the live list itself, so later loads change what the caller holds.
        return entities;
    }

    @Override
    public void onDestroy() {
        isDestroy = true;
        repository.cancel();
    }
}
