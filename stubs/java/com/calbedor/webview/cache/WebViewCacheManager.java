// Stand-in for the host web library's cache manager: keeps the config, caches nothing itself.
package com.calbedor.webview.cache;

import com.calbedor.webview.config.WebViewConfig;

public class WebViewCacheManager {
    private static final WebViewCacheManager sInstance = new WebViewCacheManager();
    private WebViewConfig mConfig;

    public static WebViewCacheManager getInstence() {
        return sInstance;
    }

    public void init(WebViewConfig config) {
        mConfig = config;
    }
}
