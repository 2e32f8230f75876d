/*
 * Requests small-video lists through SmallVideoListServant. It passes paging, order, series, spec,
 * a same-series flag, returnNavigator and a category id to a new servant. The result is relayed to
 * the caller's listener, with a null entity reported as a failure. cancel stops the servant built
 * by the latest load.
 */
package com.calbedor.plugin.koubei.core.interactor;

import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.koubei.bean.SmallVideoGroupIntellListEntity;
import com.calbedor.plugin.koubei.servant.SmallVideoListServant;

public class SmallVideoListRepository {

    private SmallVideoListServant mSmallVideoListServant;

    public void loadVideoListData(int pageSize, int pageIndex, int orderby, int seriesId, int specId, boolean isLoadSameSeriesVideo, int returnNavigator, String categoryId, final ResponseListener<SmallVideoGroupIntellListEntity> listener) {
        // Each call replaces the field, so cancel reaches only this newest servant.
        mSmallVideoListServant = new SmallVideoListServant(pageSize, pageIndex, orderby, seriesId, specId, isLoadSameSeriesVideo, returnNavigator, categoryId);
        mSmallVideoListServant.getList(new ResponseListener<SmallVideoGroupIntellListEntity>() {
            @Override
            public void onReceiveData(SmallVideoGroupIntellListEntity videoListEntity, EDataFrom eDataFrom, Object o) {
                // A null entity is reported through onFailure with a new AHError and a null extra
                // object. Errors from the servant pass through unchanged.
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

    public void cancel() {
        if (mSmallVideoListServant != null) {
            mSmallVideoListServant.cancel();
        }
    }
}
