/*
 * Loads paged small-video lists through SmallVideoListRepository, gathers each page's groups into
 * one list shared with the view, and on a video click hands a window of playable videos to the
 * player screen through a cache entry. Both load methods share pageIndex, entities, mIsLoadMore
 * and mLoadDataSuccess. A refresh resets paging to page 1, while a load-more is only sent when the
 * last response reported more data and no load-more is still waiting. The response callbacks
 * update this state and notify the view unless onDestroy has run, which also cancels the
 * repository.
 */
package com.calbedor.plugin.koubei.core.presenter;

import android.content.Context;

import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.net.cache.AHCache;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.koubei.bean.SmallVideoGroupIntellListEntity;
import com.calbedor.plugin.koubei.bean.SmallVideoGroupIntellListEntity.SmallVideoGroupIntellEntity;
import com.calbedor.plugin.koubei.bean.SmallVideoGroupIntellListEntity.SmallVideoPlayEntity;
import com.calbedor.plugin.koubei.core.contract.SmallVideoListContract;
import com.calbedor.plugin.koubei.core.interactor.SmallVideoListRepository;
import com.calbedor.plugin.koubei.util.SchemaInvokeUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 小视频列表
 *
 */
public class SmallVideoListPresenter implements SmallVideoListContract.Presenter {
    private SmallVideoListContract.View mView;//列表View层
    private SmallVideoListRepository repository;//小视频列表请求
    /**
     * Sent with every request, so each page asks for up to 30 groups.
     */
    private final int PAGESIZE = 30;//每页显示的数量
    private int pageIndex = 1;//加载页码
    private ArrayList<SmallVideoGroupIntellEntity> entities = new ArrayList<>();//所有数据
    private boolean isDestroy = false;//页面销毁后网络请求回调不再刷新页面数据
    private volatile Boolean mIsLoadMore = false;//是否还有更多数据
    /**
     * Cleared by isCanLoadMore when a load-more starts and set back by either callback, so a
     * second load-more sent before the reply arrives is dropped; refreshes never clear it.
     */
    private boolean mLoadDataSuccess = true;//上次请求是否已结束
    private Gson mGson = new Gson();

    public SmallVideoListPresenter(SmallVideoListContract.View mViewView) {
        this.mView = mViewView;
        this.repository = new SmallVideoListRepository();
    }

    /**
     * 普通小视频列表
     *
     * @param isLoadMore
     * @param orderby
     * @param seriesId
     * @param specId
     */

    @Override
    public void loadListData(boolean isLoadMore, int orderby, int seriesId, int specId, int returnNavigator) {
        // The plain list is the category request with an empty category string.
        loadSmallVideoList(isLoadMore, orderby, seriesId, specId, returnNavigator,"");
    }

    /**
     * 按分类获取小视频列表
     *
     * @param isLoadMore
     * @param orderby
     * @param seriesId
     * @param specId
     */
    @Override
    public void loadListByCategoryId(boolean isLoadMore, int orderby, int seriesId, int specId,int returnNavigator, String category) {
        loadSmallVideoList(isLoadMore, orderby, seriesId, specId, returnNavigator,category);
    }

    @Override
    public void loadSameSeriesVideoData(boolean isLoadMore, int orderby, int seriesId, int specId, boolean loadSameSeriesData) {
        // Same-series loading always sends returnNavigator 0 and an empty category.
        loadSameSeriesVideoList(isLoadMore, orderby, seriesId, specId, loadSameSeriesData, 0, "");
    }

    /**
     * 加载列表数据
     *
     * @param isLoadMore     是否是加载更多操作
     * @param orderby
     * @param seriesId
     * @param specId
     * @param returnNavigator
     * @param videocategory
     */
    public void loadSmallVideoList(final boolean isLoadMore, int orderby, int seriesId, int specId, final int returnNavigator, String videocategory) {
        // With neither a positive series id nor a positive spec id no request is made; the view is
        // told of failure and paging state is left as it was.
        if (seriesId <= 0 && specId <= 0) {
            mView.loadDataFailure();
            return;
        }
        if (!isLoadMore) {
            pageIndex = 1;
        } else {
            if (!isCanLoadMore()) {
                return;
            }
            // The page number is advanced before the request, so after page 1 has loaded a
            // load-more asks for page 2.
            pageIndex++;
        }
        repository.loadVideoListData(PAGESIZE, pageIndex, orderby, seriesId, specId, false, returnNavigator,videocategory,new ResponseListener<SmallVideoGroupIntellListEntity>() {
            @Override
            public void onReceiveData(SmallVideoGroupIntellListEntity intellListEntity, EDataFrom eDataFrom, Object o) {
                if (!isDestroy) {
                    if (!isLoadMore) {
                        // A refresh replaces the accumulated list and a load-more appends the new
                        // page to it; either way the view receives the whole list.
                        entities.clear();
                    }
                    entities.addAll(intellListEntity.getGroupEntityList());
                    mIsLoadMore = intellListEntity.isIsloadmore();
                    mLoadDataSuccess = true;
                    mView.initResultData(entities, isLoadMore);
                    // Categories are only passed on when returnNavigator is 1 and the response
                    // holds at least one category.
                    if (returnNavigator==1) {
                        if (!intellListEntity.getVideoCategoryList().isEmpty()){
                            mView.initVideoCategory(intellListEntity.getVideoCategoryList());
                        }
                    }
                }
            }

            @Override
            public void onFailure(AHError ahError, Object o) {
                if (!isDestroy) {
                    if (isLoadMore) {
                        // Stepping the page back on a failed load-more makes the next attempt ask
                        // for the same page again: page 2 fails, pageIndex returns to 1, and the
                        // next load-more requests 2.
                        pageIndex--;
                    }
                    mLoadDataSuccess = true;
                    mView.loadDataFailure();
                }
            }
        });
    }

    /**
     * 加载相同车系小视频列表
     *
     * @param isLoadMore
     * @param orderby
     * @param seriesId
     * @param specId
     * @param loadSameSeriesData
     * @param returnNavigator
     * @param videoCategory
     */
    public void loadSameSeriesVideoList(final boolean isLoadMore, int orderby, int seriesId, int specId, boolean loadSameSeriesData, int returnNavigator, String videoCategory) {
        if (!isLoadMore) {
            pageIndex = 1;
        } else {
            if (!isCanLoadMore()) {
                return;
            }
            pageIndex++;
        }
        repository.loadVideoListData(PAGESIZE, pageIndex, orderby, seriesId, specId, loadSameSeriesData, returnNavigator, videoCategory, new ResponseListener<SmallVideoGroupIntellListEntity>() {
            @Override
            public void onReceiveData(SmallVideoGroupIntellListEntity liveListEntity, EDataFrom eDataFrom, Object o) {
                if (!isDestroy) {
                    if (!isLoadMore) {
                        // Unlike loadSmallVideoList, a refresh here does not clear entities; it
                        // appends a placeholder entry with dataType 1 ahead of the first page's
                        // groups.
                        if (pageIndex == 1) {
                            SmallVideoGroupIntellEntity videoGroupEntity = new SmallVideoGroupIntellEntity();
                            videoGroupEntity.dataType = 1;
                            entities.add(videoGroupEntity);
                        }
                    }
                    entities.addAll(liveListEntity.getGroupEntityList());
                    mIsLoadMore = liveListEntity.isIsloadmore();
                    mLoadDataSuccess = true;
                    mView.refreshSameSeriesResultData(entities, isLoadMore);
                }
            }

            @Override
            public void onFailure(AHError ahError, Object o) {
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

    /**
     * 判断加载更多是否完成
     *
     * @return
     */
    @Override
    public boolean isLoadMoreComplete() {
        // The view treats loading as complete once the last response reported no more data.
        return !mIsLoadMore;
    }

    /**
     * 判断是否可以加载更多
     *
     * @return
     */
    private boolean isCanLoadMore() {
        boolean canLoadMore = false;
        // The check also claims the in-flight slot by clearing mLoadDataSuccess, so it must only
        // be called right before a request is sent.
        if (mIsLoadMore && mLoadDataSuccess) {
            canLoadMore = true;
            mLoadDataSuccess = false;
        }
        return canLoadMore;
    }

    /**
     * 点击视频
     *
     * @param smallVideoEntity
     */
    @Override
    public void onVideoItemClick(Context context, ArrayList<SmallVideoPlayEntity> allplayVideolist, SmallVideoPlayEntity smallVideoEntity) {
        invokePlaySmallVideo(context, allplayVideolist, smallVideoEntity);
    }

    /**
     * 获取数据list
     *
     * @return
     */
    @Override
    public List<SmallVideoGroupIntellEntity> getDatas() {
        return entities;
    }

    /**
     * destroy----页面销毁时取消网络请求避免造成内存泄漏
     */
    @Override
    public void onDestroy() {
        isDestroy = true;
        repository.cancel();
    }

    /**
     * 跳转到列表详情页
     *
     * @param allplayVideolist
     * @param smallVideoEntity
     */
    private void invokePlaySmallVideo(Context context, ArrayList<SmallVideoPlayEntity> allplayVideolist, SmallVideoPlayEntity smallVideoEntity) {
        // The list cached by an earlier click is reused when it contains the clicked video
        // (matched by equals) with more than 50 entries after it; the cache is then left as it is
        // and the player opens at the cached index.
        ArrayList<SmallVideoPlayEntity> cachelist = mGson.fromJson(AHCache.readCache("k_common_small_video_list_cache_key"), new TypeToken<List<SmallVideoPlayEntity>>() {
        }.getType());
        if (cachelist != null && cachelist.contains(smallVideoEntity)) {
            int cacheIndex = cachelist.indexOf(smallVideoEntity);
            LogUtil.d("zq","cacheIndex="+cacheIndex+";;cachelist.size="+cachelist.size());
            if (cacheIndex != -1 && cachelist.size()-cacheIndex>50){
                LogUtil.d("zq","has---not---write--cache");
                SchemaInvokeUtil.invokeSmallVideoList(context, cacheIndex, "k_common_small_video_list_cache_key",8);
                return;
            }
        }
        int index = allplayVideolist.indexOf(smallVideoEntity);
        LogUtil.d("zq","click---video---index="+index+";;mAllVideoPlayList.size="+allplayVideolist.size());
        // The cache entry is emptied before the new list is built and written.
        AHCache.writeCache("k_common_small_video_list_cache_key", "", 60 * 60);
        // Long lists are cut to a window around the click: start is 10 before the index (or 0),
        // and end is index + 90 capped at the list size, or 99 when start is 0. With 150 videos
        // and a click at 40 the window is 30..130 and the player index is 10; a click at 5 gives
        // 0..99 with index 5; a click at 140 gives 130..150 with index 10.
        if (allplayVideolist.size() >= 100) {
            // Copied into a new list so the sublist taken next is a view of the copy, not of the
            // caller's list.
            List<SmallVideoPlayEntity> tmplist = new ArrayList<>(allplayVideolist);
            int start, end, realindex;
            if (index >= 10)
                start = index - 10;
            else
                start = 0;
            if (start == 0)
                end = 99;
            else {
                if (index + 90 >= allplayVideolist.size())
                    end = allplayVideolist.size();
                else
                    end = index + 90;
            }
            tmplist = tmplist.subList(start, end);
            String json = mGson.toJson(tmplist);
            realindex = tmplist.indexOf(smallVideoEntity);
            LogUtil.d("zq","mAllVideoPlayList.size="+allplayVideolist.size()+";;tmplist.size="+tmplist.size()+";;start="+start+";;end="+end+"realindex="+realindex);
            AHCache.writeCache("k_common_small_video_list_cache_key", json, 60 * 60);
            SchemaInvokeUtil.invokeSmallVideoList(context, realindex, "k_common_small_video_list_cache_key",8);
        } else {
            String json = mGson.toJson(allplayVideolist);
            AHCache.writeCache("k_common_small_video_list_cache_key", json, 60 * 60);
            SchemaInvokeUtil.invokeSmallVideoList(context, index, "k_common_small_video_list_cache_key",8);
        }
    }

}
