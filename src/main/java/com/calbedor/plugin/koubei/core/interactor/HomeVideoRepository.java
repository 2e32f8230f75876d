/*
 * Fetches PGC and VIP video lists a page at a time for the presenter. Each load method builds a
 * new servant with the page size and index, calls its getList and relays the result to the
 * caller's listener. A null entity is turned into a failure. The two kinds use separate fields, so
 * cancel stops the latest PGC request and the latest VIP request, each only if one was started.
 */
package com.calbedor.plugin.koubei.core.interactor;

import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.koubei.bean.HomeVideoListEntity;
import com.calbedor.plugin.koubei.servant.HomePGCVideoListServant;
import com.calbedor.plugin.koubei.servant.HomeVipVideoListServant;

/**
 * Title: PGC/VIP视频列表Model
 * Description : Model封装数据请求和数据处理
 */

public class HomeVideoRepository {

    private HomePGCVideoListServant mPGCVideoListServant;
    private HomeVipVideoListServant mVipVideoListServant;

    /**
     * @param pageSize
     * @param pageIndex
     * @param listener
     */
    public void loadPGCVideoListData(int pageSize, int pageIndex, final ResponseListener<HomeVideoListEntity> listener) {
        // Each call replaces this field, so cancel reaches only the PGC servant from the most
        // recent call.
        mPGCVideoListServant = new HomePGCVideoListServant(pageSize, pageIndex);
        mPGCVideoListServant.getList(new ResponseListener<HomeVideoListEntity>() {
            @Override
            public void onReceiveData(HomeVideoListEntity videoListEntity, EDataFrom eDataFrom, Object o) {
                // A null entity is reported as onFailure with a new AHError and a null extra
                // object. The listener's onReceiveData therefore never receives null.
                if (videoListEntity == null) {
                    listener.onFailure(new AHError(), null);
                } else {
                    listener.onReceiveData(videoListEntity, eDataFrom, o);
                }
            }

            @Override
            public void onFailure(AHError error, Object o) {
                listener.onFailure(error, o);
            }
        });
    }

    /**
     * @param pageSize
     * @param pageIndex
     * @param listener
     */
    public void loadVipVideoListData(int pageSize, int pageIndex, final ResponseListener<HomeVideoListEntity> listener) {
        // This uses its own field, independent of the PGC one, so loading VIP pages does not
        // replace the PGC servant that cancel will stop.
        mVipVideoListServant = new HomeVipVideoListServant(pageSize, pageIndex);
        mVipVideoListServant.getList(new ResponseListener<HomeVideoListEntity>() {
            @Override
            public void onReceiveData(HomeVideoListEntity videoListEntity, EDataFrom eDataFrom, Object o) {
                // This applies the same null-to-failure rule as the PGC path.
                if (videoListEntity == null) {
                    listener.onFailure(new AHError(), null);
                } else {
                    listener.onReceiveData(videoListEntity, eDataFrom, o);
                }
            }

            @Override
            public void onFailure(AHError error, Object o) {
                listener.onFailure(error, o);
            }
        });
    }

    /**
     * Each field is checked for null on its own, because either list may never have been loaded.
     */
    public void cancel(){
        if (mPGCVideoListServant!=null){
            mPGCVideoListServant.cancel();
        }
        if (mVipVideoListServant!=null){
            mVipVideoListServant.cancel();
        }
    }
}
