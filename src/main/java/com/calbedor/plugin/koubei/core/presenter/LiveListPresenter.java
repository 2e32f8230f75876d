/*
 * Pages through either a live list or a video list from the repository and keeps one accumulated
 * list that the view renders and that item clicks read from. Both kinds share the page counter and
 * the more-data flag, so switching kinds needs a refresh (isLoadingMore false) to reset the page.
 * A load-more runs only when the last response reported more data and no earlier load-more is
 * still pending. onDestroy sets a flag that turns late responses into no-ops and cancels the
 * repository.
 */
package com.calbedor.plugin.koubei.core.presenter;

import com.calbedor.commonlib.tools.ClickUtil;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.koubei.bean.LiveListEntity;
import com.calbedor.plugin.koubei.core.contract.LiveListContract;
import com.calbedor.plugin.koubei.core.interactor.LiveListRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * 口碑 - 视频列表和直播列表的presenter
 */
public class LiveListPresenter implements LiveListContract.Presenter {

    private LiveListRepository repository;
    private final int pageSize = 20;    //一页的个数
    private int pageIndex = 1;      //当前页数
    private LiveListContract.View mView;
    /**
     * getDatas hands out this same list, so the view sees later additions and clears without a
     * copy.
     */
    private List<LiveListEntity.Entity> entities = new ArrayList<>();
    private boolean isDestroy = false;
    /**
     * Starts false, so every load-more is refused until a successful response reports that more
     * data exists.
     */
    private volatile Boolean mIsLoadMore = false;
    private boolean mLoadDataSuccess = true; //防止快速滑动时的连续加载更多

    public LiveListPresenter(LiveListContract.View view) {
        mView = view;
        repository = new LiveListRepository();
    }

    @Override
    public void loadListData(boolean isLoadingMore, boolean islivelist) {
        if (islivelist) {
            loadLiveList(isLoadingMore);
        } else {
            loadVideoList(isLoadingMore);
        }
    }

    public void loadLiveList(final boolean isLoadingMore) {
        if (!isLoadingMore) {
            pageIndex = 1;
        } else {
            if (!isCanLoadMore()) {
                return;
            }
            // The page is advanced before the request and is rolled back on failure, so the next
            // load-more asks for the same page again.
            pageIndex++;
        }

        repository.loadLiveListData(pageSize, pageIndex, new ResponseListener<LiveListEntity>() {
            @Override
            public void onReceiveData(LiveListEntity liveListEntity, EDataFrom eDataFrom, Object o) {
                if (!isDestroy) {
                    // A refresh that returns an empty list keeps the old items instead of clearing
                    // them, and the view still receives the current list.
                    if (!isLoadingMore && !liveListEntity.getList().isEmpty()) {  //下拉刷新
                        entities.clear();
                    }
                    entities.addAll(new ArrayList<>(liveListEntity.getList()));
                    // Each success overwrites the more-data flag and reopens the load-more gate.
                    mIsLoadMore = liveListEntity.isloadmore();
                    mLoadDataSuccess = true;
                    mView.initResultData(entities, isLoadingMore);
                }
            }

            @Override
            public void onFailure(AHError ahError, Object o) {
                if (!isDestroy) {
                    if (isLoadingMore) {
                        pageIndex--;
                    }
                    // Failure also reopens the gate, so the next scroll can retry the same page.
                    mLoadDataSuccess = true;
                    mView.loadDataFailure();
                }
            }
        });
    }

    public void loadVideoList(final boolean isLoadingMore) {
        if (!isLoadingMore) {
            pageIndex = 1;
        } else {
            if (!isCanLoadMore()) {
                return;
            }
            pageIndex++;
        }

        repository.loadVideoListData(pageSize, pageIndex, new ResponseListener<LiveListEntity>() {
            @Override
            public void onReceiveData(LiveListEntity liveListEntity, EDataFrom eDataFrom, Object o) {
                if (!isDestroy) {
                    if (!isLoadingMore && !liveListEntity.getList().isEmpty()) {  //下拉刷新
                        entities.clear();
                    }
                    entities.addAll(new ArrayList<>(liveListEntity.getList()));
                    mIsLoadMore = liveListEntity.isloadmore();
                    mLoadDataSuccess = true;
                    mView.initResultData(entities, isLoadingMore);
                }
            }

            @Override
            public void onFailure(AHError ahError, Object o) {
                if (!isDestroy) {
                    if (isLoadingMore) {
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
        // True before any response, because mIsLoadMore starts false.
        return !mIsLoadMore;
    }

    /**
     * 判断是否可以加载更多，防止快速滑动时连续请求
     *
     * @return true：可加载更多数据， false：不可加载更多数据
     */
    private boolean isCanLoadMore() {
        boolean canLoadMore = false;
        // The check and the closing of the gate happen together: the first caller gets true and
        // sets mLoadDataSuccess to false, so a second scroll before the response arrives gets
        // false.
        if (mIsLoadMore && mLoadDataSuccess) {
            canLoadMore = true;
            mLoadDataSuccess = false;
        }
        return canLoadMore;
    }

    /**  跳转逻辑 **/
    @Override
    public boolean onItemClick(int position, boolean islivelist) {
        boolean isSuccess = false;
        // A fast double click is ignored and reported as false, the same as an invalid position.
        if (!ClickUtil.isFastDoubleClick()) {
            final LiveListEntity.Entity entity = getItemData(position);
            if (entity != null) {
                if (islivelist) {//直播跳转
                    mView.startLivingActivity(entity);
                } else {//视频跳转
                    mView.startVideoActivity(entity);
                }
                isSuccess = true;
            }
        }
        return isSuccess;
    }

    @Override
    public LiveListEntity.Entity getItemData(int position) {
        final int itemCount = entities.size();
        LiveListEntity.Entity data = null;
        // Empty lists and out-of-range positions give null; for example, position 20 with 20 items
        // fails position < itemCount.
        if (itemCount != 0 && position >= 0 && position < itemCount) {
            data = entities.get(position);
        }
        return data;
    }

    @Override
    public List<LiveListEntity.Entity> getDatas() {
        return entities;
    }

    @Override
    public void onDestroy() {
        // The flag is set first so that any response still delivered afterwards is ignored.
        isDestroy = true;
        repository.cancel();
    }
}
