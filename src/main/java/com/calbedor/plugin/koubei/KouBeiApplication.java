/*
 * Sets up app-wide services when the process starts, and keeps a few values that live as long as
 * the process. onCreate starts the map SDK and builds a WebView cache config with caching off,
 * using an external cache folder if it exists and an internal one if not. It then registers the
 * network layer and the advert SDK. In debug builds it also starts analytics, switches off three
 * network protections and allows WebView remote debugging. The instance also holds a random advert
 * token and the current city name and id, which other code reads through getInstance().
 */
package com.calbedor.plugin.koubei;

import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.webkit.WebView;

import com.calbedor.advertlib.common.sdk.util.AdvertSDKUtil;
import com.calbedor.framework.core.PluginContext;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.common.constant.AHClientConfig;
import com.calbedor.mainlib.common.net.AntiHiJackHelper;
import com.calbedor.mainlib.core.AHBaseApplication;
import com.calbedor.mainlib.utils.DiskUtil;
import com.calbedor.net.AHNetConfigs;
import com.calbedor.plugin.koubei.util.ContextUtil;
import com.calbedor.webview.cache.WebViewCacheManager;
import com.calbedor.webview.config.WebViewConfig;
import com.baidu.mapapi.SDKInitializer;

import java.io.File;

public class KouBeiApplication extends AHBaseApplication {
    private String mADRandom;
    /**
     * Default city name and its paired id, used until the setters replace them.
     */
    private String mCurrentCity = "北京";
    private String mCurrentCityId = "110100";

    /**
     * Passing true always makes a new token. Passing false returns the stored token and only makes
     * one if it is still empty, so even the first call with false returns a value from the helper.
     */
    public String getADRandom(boolean flag) {
        if (flag) {
            mADRandom = AntiHiJackHelper.randomString();
        }
        //防止 ADRandom 为空情况。
        if (TextUtils.isEmpty(mADRandom)) {
            mADRandom = AntiHiJackHelper.randomString();
        }
        return mADRandom;
    }

    /**
     * The cast works only if the base singleton is this class; any other Application subclass
     * throws ClassCastException here.
     */
    public static KouBeiApplication getInstance() {
        return (KouBeiApplication) AHBaseApplication.getInstance();
    }

    public static Context getContext() {
        return AHBaseApplication.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SDKInitializer.initialize(PluginContext.getInstance().getContext());

        WebViewConfig config = new WebViewConfig();

        File cachePath = DiskUtil.SaveDir.getSDCARDVcloudCache();
        // Caching is off and no filter is set, but a cache path is still given below.
        config.setmCacheEnable(false).setmCacheFilter(null);
        // 设置WebView缓存路径
        if (cachePath != null && cachePath.exists()) {
            config.setmCachePath(cachePath.getAbsolutePath());
        } else {
            // 使用内部存储
            config.setmCachePath(DiskUtil.SaveDir.getROOTVcloudCache().getAbsolutePath());
        }
        config.setShouldOverLoadingURL(false).setUseCustomView(false);

        WebViewCacheManager.getInstence().init(config);
        // 开放Net底层服务
        AHNetConfigs.getInstance().regist(
                PluginContext.getInstance().getContext());
        // These flags run after regist, so in debug builds they override whatever defaults
        // registration applied.
        if (AHClientConfig.getInstance().isDebug()) {
            UmsAnalytics.initAnalytics(this);

            AHNetConfigs.getInstance().setHttpDNSEnable(false);
            AHNetConfigs.getInstance().setReverseProxyEnable(false);
            AHNetConfigs.getInstance().setAntiHijackEnable(false);
        }
        AdvertSDKUtil.initAdvertSDK(this);
        // setWebContentsDebuggingEnabled exists only from API 19, so without this guard older
        // devices would fail with a missing-method error.
        if (Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(AHClientConfig
                    .getInstance().isDebug());
        }
        ContextUtil.isUsedAsApk = true;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed in attachBaseContext, which runs before onCreate, so that
        // classes in secondary dex files can load by the time onCreate runs.
        MultiDex.install(this);
    }

    public String getmCurrentCity() {
        return mCurrentCity;
    }

    public void setmCurrentCity(String mCurrentCity) {
        this.mCurrentCity = mCurrentCity;
    }

    public String getmCurrentCityId() {
        return mCurrentCityId;
    }

    public void setmCurrentCityId(String mCurrentCityId) {
        this.mCurrentCityId = mCurrentCityId;
    }
}
