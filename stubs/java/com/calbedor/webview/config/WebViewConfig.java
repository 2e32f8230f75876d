// Stand-in for the host web library's config: holds the settings.
package com.calbedor.webview.config;

public class WebViewConfig {
    public boolean mCacheEnable;
    public Object mCacheFilter;
    public String mCachePath;
    public boolean shouldOverLoadingURL;
    public boolean useCustomView;

    public WebViewConfig setmCacheEnable(boolean enable) {
        mCacheEnable = enable;
        return this;
    }

    public WebViewConfig setmCacheFilter(Object filter) {
        mCacheFilter = filter;
        return this;
    }

    public WebViewConfig setmCachePath(String path) {
        mCachePath = path;
        return this;
    }

    public WebViewConfig setShouldOverLoadingURL(boolean b) {
        shouldOverLoadingURL = b;
        return this;
    }

    public WebViewConfig setUseCustomView(boolean b) {
        useCustomView = b;
        return this;
    }
}
