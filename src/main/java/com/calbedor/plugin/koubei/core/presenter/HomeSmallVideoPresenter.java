/*
 * Loads a video group list through the repository and hands it to the view. It also opens the
 * small video player for a clicked item, passing the player a fixed cache key whose entry holds
 * the play list as JSON. Responses that arrive after onDestroy are dropped through the isDestroy
 * flag. A click first tries to reuse the list already stored under that key. Only when reuse is
 * not possible is the entry rewritten, taking a window around the click when the caller's list has
 * 100 or more items.
 */
package com.calbedor.plugin.koubei.core.presenter;

import android.content.Context;

import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.net.cache.AHCache;
import com.calbedor.net.core.AHBaseServant;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.koubei.bean.SmallVideoGroupIntellListEntity;
import com.calbedor.plugin.koubei.core.contract.HomeSmallVideoContract;
import com.calbedor.plugin.koubei.core.interactor.HomeSmallVideoRepository;
import com.calbedor.plugin.koubei.util.SchemaInvokeUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class HomeSmallVideoPresenter implements HomeSmallVideoContract.Presenter {
    private HomeSmallVideoRepository repository;
    private HomeSmallVideoContract.View mView;
    private boolean isDestroy = false;
    /**
     * Holds only the latest response's groups. The same list instance is passed to the view on
     * every successful load.
     */
    private ArrayList<SmallVideoGroupIntellListEntity.SmallVideoGroupIntellEntity> mIntellEntities = new ArrayList();

    private Gson mGson = new Gson();

    public HomeSmallVideoPresenter(HomeSmallVideoContract.View view) {
        this.mView = view;
        repository = new HomeSmallVideoRepository();
    }

    @Override
    public void loadIntellListData(AHBaseServant.ReadCachePolicy readCachePolicy, boolean isAddCache, int operation, String bsdata) {
        loadIntellSmallVideoList(readCachePolicy,isAddCache,operation,bsdata);
    }

    /**
     * 加载视频列表数据
     */
    public void loadIntellSmallVideoList(AHBaseServant.ReadCachePolicy readCachePolicy, boolean isAddCache, final int operation, final String bsdata) {
        repository.loadIntellVideoListData(readCachePolicy, isAddCache, operation, bsdata, new ResponseListener<SmallVideoGroupIntellListEntity>() {
            @Override
            public void onReceiveData(SmallVideoGroupIntellListEntity smallVideoGroupIntellListEntity, EDataFrom eDataFrom, Object ehv) {
                if (!isDestroy) {
                    // Clearing before addAll makes a new response replace the previous groups
                    // rather than append to them. The caller's operation is handed back unchanged
                    // along with the response's bsdata.
                    mIntellEntities.clear();
                    mIntellEntities.addAll(smallVideoGroupIntellListEntity.getGroupEntityList());
                    LogUtil.d("zq","----------onReceiveData-----mIntellEntities.size="+mIntellEntities.size());
                    mView.initResultData(mIntellEntities,operation,smallVideoGroupIntellListEntity.getBsdata());
                }
            }

            @Override
            public void onFailure(AHError ahError, Object ehv) {
                LogUtil.d("zq","----------fail--------");
                if (!isDestroy) {
                    mView.loadDataFailure(ahError);
                }
            }
        });
    }

    @Override
    public void onVideoItemClick(Context context,ArrayList<SmallVideoGroupIntellListEntity.SmallVideoPlayEntity> allplayVideolist,SmallVideoGroupIntellListEntity.SmallVideoPlayEntity smallVideoEntity){
        invokePlaySmallVideo(context,allplayVideolist,smallVideoEntity);
    }

    /**
     * 开始播放短视频
     */
    private void invokePlaySmallVideo(Context context,ArrayList<SmallVideoGroupIntellListEntity.SmallVideoPlayEntity> allplayVideolist,SmallVideoGroupIntellListEntity.SmallVideoPlayEntity smallVideoEntity) {

        // Reads the list this method last wrote under the shared key. When Gson yields null, the
        // reuse branch is skipped. The lookup relies on the play entity's equals.
        ArrayList<SmallVideoGroupIntellListEntity.SmallVideoPlayEntity> cachelist = mGson.fromJson(AHCache.readCache("k_common_small_video_list_cache_key"),new TypeToken<List<SmallVideoGroupIntellListEntity.SmallVideoPlayEntity>>(){}.getType());
        if(cachelist != null && cachelist.contains(smallVideoEntity) ){
            int cacheIndex = cachelist.indexOf(smallVideoEntity);
            LogUtil.d("zq","cacheIndex="+cacheIndex+";;cachelist.size="+cachelist.size());
            // The cached list is reused only when more than 50 items remain from the clicked one
            // to its end, counting the clicked item itself. For example, 101 cached items with the
            // click at 40 leaves 61, so the player opens at index 40 of the cached list and
            // nothing is rewritten.
            if(cacheIndex != -1 && (cachelist.size() - cacheIndex) > 50){
                LogUtil.d("zq","has---not---write--cache");
                SchemaInvokeUtil.invokeSmallVideoList(context, cacheIndex, "k_common_small_video_list_cache_key", 8);
                return;
            }
        }

        int index = allplayVideolist.indexOf(smallVideoEntity);
        LogUtil.d("zq","click---video---index="+index+";;mAllVideoPlayList.size="+allplayVideolist.size());

        //先清除cache中键
        AHCache.writeCache("k_common_small_video_list_cache_key", "", 60 * 60);

        // Large lists are cut to a window around the click. The window is the first 100 items when
        // the click is within the top ten; otherwise it runs from 10 before the click to 90 after
        // it, cut off at the list end.
        if(allplayVideolist.size() >= 100){

            List<SmallVideoGroupIntellListEntity.SmallVideoPlayEntity> tmplist = new ArrayList<>(allplayVideolist);
            int start,end;
            if(index >= 10){
                start = index -10;
            }else{
                start = 0;
            }
            // Worked cases for size 150: a click at 30 gives start 20, end 120, 101 items and
            // realindex 10. A click at 5 gives start 0, end 99 and realindex 5. A click at 140
            // gives start 130, end 149, 20 items and realindex 10.
            if(start == 0){
                end = 99;
            }else if((index+90) >= allplayVideolist.size()){
                end =  allplayVideolist.size()-1;
            }else{
                end = index +90;
            }

            // end is an inclusive index
            tmplist = tmplist.subList(start,end + 1);
            String json = mGson.toJson(tmplist);
            // The player index is recomputed against the window, because the cached list no longer
            // starts at item 0 of the caller's list.
            int realindex = tmplist.indexOf(smallVideoEntity);
            LogUtil.d("zq","mAllVideoPlayList.size="+allplayVideolist.size()+";;tmplist.size="+tmplist.size()+";;start="+start+";;end="+end+"realindex="+realindex);

            AHCache.writeCache("k_common_small_video_list_cache_key", json, 60 * 60);
            SchemaInvokeUtil.invokeSmallVideoList(context, realindex, "k_common_small_video_list_cache_key", 8);

        }else{
            // Lists under 100 items are cached whole, and the player opens at the click's own
            // index.
            String json = mGson.toJson(allplayVideolist);
            AHCache.writeCache("k_common_small_video_list_cache_key", json, 60 * 60);
            SchemaInvokeUtil.invokeSmallVideoList(context, index, "k_common_small_video_list_cache_key", 8);
        }

    }

    @Override
    public void onDestroy() {
        // The flag is set before cancelling, so any callback still delivered afterwards is
        // ignored.
        isDestroy = true;
        repository.cancel();
    }
}
