/*
 * Wraps HomeSmallVideointellListServant so a presenter can request the intelligently sorted
 * small-video list and cancel it. loadIntellVideoListData builds a new servant and passes it the
 * cache policy, cache flag, operation and bsdata. It then relays the servant's callback to the
 * caller's listener. cancel stops the servant built by the most recent load.
 */
package com.calbedor.plugin.koubei.core.interactor;

import com.calbedor.net.core.AHBaseServant;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.koubei.bean.SmallVideoGroupIntellListEntity;
import com.calbedor.plugin.koubei.servant.HomeSmallVideointellListServant;

/**
 * Title: 首页 小视频 Model
 * Description : Model封装数据请求和数据处理
 */

public class HomeSmallVideoRepository {

    private HomeSmallVideointellListServant mSmallVideoIntellListServant;
    /**
     * 获取有智能排序功能的视频接口
     *
     * @param readCachePolicy
     * @param isAddCache
     * @param operation
     * @param bsdata
     * @param listener
     */
    public void loadIntellVideoListData(AHBaseServant.ReadCachePolicy readCachePolicy, boolean isAddCache, int operation, String bsdata, final ResponseListener<SmallVideoGroupIntellListEntity> listener) {
        // A fresh servant replaces the field on each call, so cancel can no longer reach an
        // earlier request that is still running.
        mSmallVideoIntellListServant = new HomeSmallVideointellListServant();
        mSmallVideoIntellListServant.getRequestParams(readCachePolicy, isAddCache, operation, bsdata, new ResponseListener<SmallVideoGroupIntellListEntity>() {
            @Override
            public void onReceiveData(SmallVideoGroupIntellListEntity smallVideoGroupIntellListEntity, EDataFrom eDataFrom, Object o) {
                // A null entity becomes onFailure with a new AHError and a null extra object, so
                // the caller's onReceiveData only ever receives non-null data.
                if (smallVideoGroupIntellListEntity == null) {
                    listener.onFailure(new AHError(), null);
                } else {
                    listener.onReceiveData(smallVideoGroupIntellListEntity, eDataFrom, o);
                }
            }

            @Override
            public void onFailure(AHError error, Object o) {
                // Errors from the servant pass through unchanged, together with their extra
                // object.
                listener.onFailure(error, o);
            }
        });
    }

    public void cancel() {
        // The field stays null until the first load, so calling cancel before any load does
        // nothing.
        if (mSmallVideoIntellListServant != null) {
            mSmallVideoIntellListServant.cancel();
        }
    }
}
