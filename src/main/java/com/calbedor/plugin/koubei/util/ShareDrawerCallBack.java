/*
 * Hooks into the share drawer to tag and track each share of a koubei item. Before a platform
 * share runs, intercept adds tracking parameters to the share URL and signs it through AHShare.
 * For Wechat with a mini-program path, it also switches the share to a mini-program payload.
 * intercept records a selection PV, and onComplete later records a success PV using getShareType,
 * whose platform codes match those in intercept. The ids, source and context given to the
 * constructor are kept for both steps.
 */
package com.calbedor.plugin.koubei.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.calbedor.ahshare.AHBaseShareDrawer.ShareCallback;
import com.calbedor.ahshare.AHBaseShareDrawer.ShareClickInteceptor;
import com.calbedor.ahshare.AHBaseShareDrawer.SharePlatform;
import com.calbedor.ahshare.ShareInfoBean;
import com.calbedor.mainlib.business.view.share.AHShare;
import com.calbedor.plugin.koubei.constant.Constant;
import com.calbedor.plugin.koubei.util.pv.PvAnalyticsUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareDrawerCallBack implements ShareClickInteceptor, ShareCallback{

    private String seriesid;
    private String specid;
    private String shareUrl;
    private int koubeiId;
    private int sharesource;
    /**
     * Must be an Activity, because intercept casts it when building the signed URL; any other
     * Context type throws ClassCastException there.
     */
    private Context mContext;
    /**
     * A null or empty value leaves Wechat shares as ordinary link shares, since intercept checks
     * it with TextUtils.isEmpty.
     */
    private String miniprogramurl= "";

    public ShareDrawerCallBack(String seriesid,String specid
            ,String shareUrl,int koubeiId,int sharesource,String miniprogramurl,Context context) {
        this.seriesid = seriesid;
        this.specid = specid;
        this.shareUrl = shareUrl;
        this.koubeiId = koubeiId;
        this.sharesource = sharesource;
        this.miniprogramurl = miniprogramurl;
        this.mContext = context;
    }

    @Override
    public void intercept(SharePlatform media, ShareInfoBean shareInfoBean) {
        // Query parameters for the signed URL: cont carries the share source and go the chosen
        // platform's value. Platforms outside the switch get only cont and record no selection PV.
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("cont",sharesource+"");
        switch (media) {
            case QQ:
                hashMap.put("go",SharePlatform.QQ.value()+"");
                PvAnalyticsUtil.recordShareSelectedPV( sharesource,koubeiId,seriesid,specid,1);
                break;
            case QQzone:
                hashMap.put("go",SharePlatform.QQzone.value()+"");
                PvAnalyticsUtil.recordShareSelectedPV( sharesource,koubeiId,seriesid,specid,5);
                break;
            case Wechat:
                hashMap.put("go",SharePlatform.Wechat.value()+"");
                // A non-empty mini-program path turns the Wechat share into type 6 with a JSON
                // intentUrl from generateIntentUrl; contentUrl is still replaced below as for
                // every platform.
                if(!TextUtils.isEmpty(miniprogramurl)){
                    shareInfoBean.intentUrl = generateIntentUrl(miniprogramurl);
                    shareInfoBean.type = 6;
                }
                PvAnalyticsUtil.recordShareSelectedPV( sharesource,koubeiId,seriesid,specid,2);
                break;
            case Wechatfriends:
                hashMap.put("go",SharePlatform.Wechatfriends.value()+"");
                PvAnalyticsUtil.recordShareSelectedPV( sharesource,koubeiId,seriesid,specid,3);
                break;
            case Sina:
                hashMap.put("go",SharePlatform.Sina.value()+"");
                PvAnalyticsUtil.recordShareSelectedPV( sharesource,koubeiId,seriesid,specid,0);
                break;
            case Alipay:
                hashMap.put("go",SharePlatform.Alipay.value()+"");
                PvAnalyticsUtil.recordShareSelectedPV( sharesource,koubeiId,seriesid,specid,8);
                break;
            default:
                break;
        }


        // Runs after the switch so the map already holds go. generateUrl returns the signed form
        // of shareUrl with these parameters, and that value replaces the bean's contentUrl.
        AHShare ahShare=new AHShare((Activity)mContext);
        String mUrl=ahShare.generateUrl(shareUrl,hashMap);
        shareInfoBean.contentUrl=mUrl;
        Log.d("zq","after sign--url=="+mUrl);
    }


    @Override
    public void onStart(SharePlatform media) {

    }

    @Override
    public void onError(SharePlatform media, Throwable throwable) {

    }


    @Override
    public void onComplete(SharePlatform media) {
        // Only completion is recorded; onStart, onError and onCancel do nothing.
        PvAnalyticsUtil.recordShareSuccessPV( sharesource,koubeiId,seriesid,specid,getShareType(media));
    }

    @Override
    public void onCancel(SharePlatform media) {

    }

    /**
     * Maps a platform to the same analytics code intercept passes when it records a selection; for
     * example, QQzone gives 5. Unlisted platforms fall through to 0, the code Sina also uses.
     */
    private int getShareType(SharePlatform media) {
        int sharetype = 0;
        switch (media) {
            case QQ:
                sharetype = 1;
                break;
            case QQzone:
                sharetype = 5;
                break;
            case Wechat:
                sharetype = 2;
                break;
            case Wechatfriends:
                sharetype = 3;
                break;
            case Sina:
                sharetype = 0;
                break;
            case Alipay:
                sharetype = 8;
                break;
            default:
                break;
        }
        return sharetype;
    }


    /**
     * Builds the mini-program payload as JSON, with userName set to Constant.MINI_PROGRAM_NAME and
     * path set to pathUrl; for "p" this is {"userName":...,"path":"p"}. A JSONException is only
     * printed, and whatever keys were already set are still returned.
     */
    public static String generateIntentUrl(String pathUrl) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userName", Constant.MINI_PROGRAM_NAME);
            jsonObject.put("path", pathUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
