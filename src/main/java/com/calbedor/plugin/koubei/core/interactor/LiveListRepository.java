/*
 * Loads two lists for the presenter, the live list through LiveListServant and a video list
 * through KVideoListServant. Both are requested with getBulletinList and both return
 * LiveListEntity. Each load builds a new servant from the page size and index, relays the callback
 * to the caller's listener and reports a null entity as a failure. cancel stops the latest servant
 * of each kind that exists.
 */
package com.calbedor.plugin.koubei.core.interactor;

import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.koubei.bean.LiveListEntity;
import com.calbedor.plugin.koubei.servant.KVideoListServant;
import com.calbedor.plugin.koubei.servant.LiveListServant;

public class LiveListRepository {

    private LiveListServant liveListServant;
    private KVideoListServant mVideoListServant;

    /**
     * 直播列表 Servant
     *
     * @param pageSize
     * @param pageIndex
     * @param listener
     */
    public void loadLiveListData(int pageSize, int pageIndex, final ResponseListener<LiveListEntity> listener) {
        // Each call replaces this field, so cancel reaches only the most recent live-list servant.
        liveListServant = new LiveListServant(pageSize, pageIndex);
        liveListServant.getBulletinList(new ResponseListener<LiveListEntity>() {
            @Override
            public void onReceiveData(LiveListEntity liveListEntity, EDataFrom eDataFrom, Object o) {
                // A null entity becomes onFailure with a new AHError and a null extra object, so
                // the listener's onReceiveData only sees non-null data.
                if (liveListEntity == null) {
                    listener.onFailure(new AHError(), null);
                } else {
                    listener.onReceiveData(liveListEntity, eDataFrom, o);
                }
            }

            @Override
            public void onFailure(AHError error, Object o) {
                listener.onFailure(error, o);
            }
        });
    }

    /**
     * 视频列表 Servant
     *
     * @param pageSize
     * @param pageIndex
     * @param listener
     */
    public void loadVideoListData(int pageSize, int pageIndex, final ResponseListener<LiveListEntity> listener) {
        // This is kept in its own field, so a video-list load does not replace the live-list
        // servant, and cancel still reaches both.
        mVideoListServant = new KVideoListServant(pageSize, pageIndex);
        mVideoListServant.getBulletinList(new ResponseListener<LiveListEntity>() {
            @Override
            public void onReceiveData(LiveListEntity liveListEntity, EDataFrom eDataFrom, Object o) {
                // This applies the same null-to-failure rule as loadLiveListData.
                if (liveListEntity == null) {
                    listener.onFailure(new AHError(), null);
                } else {
                    listener.onReceiveData(liveListEntity, eDataFrom, o);
                }
            }

            @Override
            public void onFailure(AHError error, Object o) {
                listener.onFailure(error, o);
            }
        });
    }

    /**
     * The two null checks are independent, so cancel works whether one list, both lists or neither
     * list has been loaded.
     */
    public void cancel() {
        if (liveListServant != null) {
            liveListServant.cancel();
        }
        if (mVideoListServant != null) {
            mVideoListServant.cancel();
        }
    }
}
