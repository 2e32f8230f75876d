/*
 * Fetches small-video data from a servant and opens the small-video list screen with it, passing
 * the data through AHCache rather than directly. Each method shows a progress dialog the user
 * cannot cancel, blanks the cache entry and then sends the request. On success it stores the
 * response under the cache key and calls SchemaInvokeUtil.invokeSmallVideoList with that key. On
 * failure it dismisses the dialog and shows the common error tip.
 */
package com.calbedor.plugin.koubei.util;

import android.content.Context;

import com.calbedor.commonlib.view.alert.AHCustomProgressDialog;
import com.calbedor.commonlib.view.alert.AHCustomToast;
import com.calbedor.mainlib.common.net.ServantUtils;
import com.calbedor.mainlib.utils.NetUtil;
import com.calbedor.net.cache.AHCache;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.servant.KSmallVideoGuideServant;
import com.calbedor.plugin.koubei.servant.KSmallVideoinfoServant;

public class SmallVideoPlayUtils {
    public static void playVideoByVideoId(final Context context, final String cacheKey, int videoid, int seriesId, int specId) {
        // Without a network, only a toast is shown: no dialog appears and no request is sent.
        if(!NetUtil.CheckNetState()) {
            AHCustomToast.makeTextShow(context,0,context.getResources().getString(R.string.network_error_info));
            return;
        }

        final AHCustomProgressDialog vProgressDialog = AHCustomProgressDialog.show(context, "加载中");
        // The user cannot dismiss the dialog, so it stays until one of the response callbacks
        // closes it.
        vProgressDialog.setCancelable(false);
        vProgressDialog.setCanceledOnTouchOutside(false);

        // Blanks the entry before the request so that data from an earlier call is not left under
        // the key while this one is pending. The lifetime passed is 60 * 60 = 3600.
        AHCache.writeCache(cacheKey, "", 60 * 60);
        KSmallVideoinfoServant servant = new KSmallVideoinfoServant( videoid, seriesId, specId);
        servant.getVideoinfoById(new ResponseListener<String>() {
            @Override
            public void onReceiveData(String responseString, EDataFrom eDataFrom, Object o) {
                if (context != null) {
                    vProgressDialog.dismiss();
                }
                // The cache must be written before the list is opened, because the list screen is
                // handed only the key, not the data.
                AHCache.writeCache(cacheKey, responseString, 60 * 60);
                SchemaInvokeUtil.invokeSmallVideoList(context, 0, cacheKey, 8);
            }

            @Override
            public void onFailure(AHError ahError, Object o) {
                super.onFailure(ahError, o);
                if (context != null) {
                    vProgressDialog.dismiss();
                }
                ServantUtils.commmonFailedTips(ahError);
            }
        });
    }

    public static void playSmallVideo4GuideList(final Context context, int seriesId, int specId) {
        // A fixed key, so each guide-list call overwrites the data cached by the previous one.
        final String cacheKey = "k_publish_small_video_guide_cache_key";
        // Unlike playVideoByVideoId, no network check runs first, so the dialog is always shown
        // and the request always sent.
        final AHCustomProgressDialog vProgressDialog = AHCustomProgressDialog.show(context, "加载中");
        vProgressDialog.setCancelable(false);
        vProgressDialog.setCanceledOnTouchOutside(false);

        AHCache.writeCache(cacheKey, "", 60 * 60);
        KSmallVideoGuideServant servant = new KSmallVideoGuideServant();
        servant.getVideoList(new ResponseListener<String>() {
            @Override
            public void onReceiveData(String responseString, EDataFrom eDataFrom, Object o) {
                if (context != null) {
                    vProgressDialog.dismiss();
                }
                AHCache.writeCache(cacheKey, responseString, 60 * 60);
                SchemaInvokeUtil.invokeSmallVideoList(context, 0, cacheKey, 8);
            }

            @Override
            public void onFailure(AHError ahError, Object o) {
                super.onFailure(ahError, o);
                if (context != null) {
                    vProgressDialog.dismiss();
                }
                ServantUtils.commmonFailedTips(ahError);
            }
        });
    }
}
