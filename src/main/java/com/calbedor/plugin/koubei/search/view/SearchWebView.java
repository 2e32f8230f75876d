/*
 * Configures a WebView for search result pages and exposes two JavaScript bridge methods to them.
 * init must run before use: it builds the search view and chrome clients around the shared
 * load-status listener, sets caching, storage, zoom and geolocation options, appends the
 * configured user agent and cookies, and binds the bridge methods. The "changekeyword" bridge call
 * forwards a decoded keyword to IProtocolMethod and marks the page's script as working.
 * isLoadError checks that flag alongside the view client's error state.
 */
package com.calbedor.plugin.koubei.search.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebSettings;

import com.calbedor.mainlib.business.ui.commonbrowser.activity.CommBrowserActivity;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.view.AHBaseWebView;
import com.calbedor.plugin.koubei.search.IF.IProtocolMethod;
import com.calbedor.plugin.koubei.search.IF.IWebViewLoadStatus;
import com.calbedor.plugin.koubei.search.SearchWebChromeClient;
import com.calbedor.plugin.koubei.search.SearchWebConfig;
import com.calbedor.plugin.koubei.search.SearchWebViewClient;
import com.calbedor.webview.jsbridge.v2.AHJsBridgeWebViewClient;
import com.calbedor.webview.view.AHWebView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchWebView extends AHBaseWebView {

    public static final String URL_PAGE_BLANK = "about:blank";
    /**
     * Fixed success reply for page scripts; the "appbrowser" handler parses it again on each call.
     */
    private static final String JS_RESULT_OK = "{\"returncode\":0,\"message\":\"ok\",\"result\":{}}";
    private SearchWebViewClient searchWebViewClient;
    /**
     * Set only by the changekeyword bridge method and never reset, so a page that never calls it
     * is reported as a load error.
     */
    private boolean isLoadJsSuccessful;
    private IProtocolMethod protocolMethod;

    public SearchWebView(Context context) {
        super(context);
    }

    public SearchWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SearchWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Call once after construction; until this runs the client is null and isLoadError reports an
     * error.
     */
    public void init(IWebViewLoadStatus mWebViewLoadStatusListener, IProtocolMethod protocolMethod, SearchWebConfig webConfig) {
        this.protocolMethod = protocolMethod;

        searchWebViewClient = new SearchWebViewClient(this);
        searchWebViewClient.setWebViewLoadStatusListener(mWebViewLoadStatusListener);
        SearchWebChromeClient searchWebChromeClient = new SearchWebChromeClient();
        searchWebChromeClient.setWebViewLoadStatusListener(mWebViewLoadStatusListener);

        WebSettings settings = getSettings();

        // Mixed-content mode exists only from API 21, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setAppCacheEnabled(true);

        /**
         * 新增DOM storage
         */
        settings.setDomStorageEnabled(true);

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setUseWideViewPort(false);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setDatabaseEnabled(true);
        String mDbDir = "";
        // If getDir returns null, the geolocation database path stays an empty string.
        final File file = getContext().getDir("database", Context.MODE_PRIVATE);
        if (file != null) {
            mDbDir = file.getPath();
        }
        settings.setGeolocationDatabasePath(mDbDir);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDisplayZoomControls(false);
        //设置为null 表示JSBridge统一挂在WebView的名称window下
        setJSBuiltinObj(null);
        setWebViewClient(searchWebViewClient);
        setWebChromeClient(searchWebChromeClient);
        if (webConfig != null){
            // The configured agent is appended directly, with no separator added here, so it must
            // carry its own leading space if one is wanted.
            settings.setUserAgentString(settings.getUserAgentString() + webConfig.getUserAgent());
            setCookies(webConfig.getCookie());
        }
        bindMethods(this);
    }

    /**
     * 搜索
     *
     * @param url
     */
    public void search(String url) {
        loadUrl(url);
    }

    /**
     * 加载默认的空白页
     */
    public void loadBlankPage() {
        loadUrl(URL_PAGE_BLANK);
    }

    /**
     * 关闭搜索覆盖层
     */
    public void closeCover() {
        // Calls the page's closecover handler with no arguments and no callback.
        invoke("closecover",null,null);
    }

    /**
     * Copies every entry except keyword, from_type and type, turning each value into text:
     * {"keyword":"car","city":110} gives {"city":"110"}.
     */
    public HashMap<String, String> getArgsFromJSON(JSONObject jsonObject) {
        HashMap<String, String> argsMap = new HashMap<>();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if ("keyword".equals(key) || "from_type".equals(key) || "type".equals(key)) {
                continue;
            }
            String value = null;
            try {
                // String concatenation turns numbers and booleans into text, and a JSON null
                // becomes "null".
                value = "" + jsonObject.get(key);
                argsMap.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return argsMap;
    }

    public void bindMethods(AHWebView appWebView) {
        appWebView.bindProtocolMethod("appbrowser", new AHJsBridgeWebViewClient.Method() {
            @Override
            public void execute(Object args, AHJsBridgeWebViewClient.Callback callback) {
                String url = "";
                // Non-JSON arguments or a missing url leave url empty and produce the error reply.
                if (args instanceof JSONObject) {
                    url = ((JSONObject) args).optString("url");
                }
                if (TextUtils.isEmpty(url)) {
                    JSONObject jsb;
                    try {
                        jsb = new JSONObject("{\"returncode\":1,\"message\":\"no url\",\"result\":{}}");
                    } catch (JSONException e) {
                        jsb = null;
                        LogUtil.e("zq", "app browser", e);
                    }
                    // The reply goes back only when the page supplied a callback; otherwise a
                    // warning is logged.
                    if (callback == null) {
                        LogUtil.w("zq", "app browser callback null");
                    } else {
                        callback.execute(jsb);
                    }
                } else {
                    // Opens the URL in the common in-app browser before acknowledging with
                    // JS_RESULT_OK.
                    CommBrowserActivity.invoke(getContext(), url);
                    JSONObject jsb;
                    try {
                        jsb = new JSONObject(JS_RESULT_OK);
                    } catch (JSONException e) {
                        jsb = null;
                        LogUtil.e("zq", "app browser", e);
                    }
                    if (callback == null) {
                        LogUtil.w("zq", "app browser callback null");
                    } else {
                        callback.execute(jsb);
                    }
                }
            }
        });

        appWebView.bindProtocolMethod("changekeyword", new AHJsBridgeWebViewClient.Method() {
            @Override
            public void execute(Object args, AHJsBridgeWebViewClient.Callback callback) {
                if (args != null && args instanceof JSONObject) {
                    // Set before the keyword check, so even a call with an empty keyword counts as
                    // the script having loaded.
                    isLoadJsSuccessful = true;
                    JSONObject jsonObject = (JSONObject) args;
                    String keyword = jsonObject.optString("keyword");//搜索值
                    if (TextUtils.isEmpty(keyword)) {
                        return;
                    }
                    try {
                        // URLDecoder turns "a%20b" and "a+b" into "a b"; a malformed escape such
                        // as "%zz" throws IllegalArgumentException, which is caught here, and the
                        // raw keyword is kept.
                        keyword = URLDecoder.decode(keyword, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    final String decodeKeyword = keyword;
                    // Requires the view's context to be an Activity, since the cast would throw
                    // otherwise.
                    final Activity currentActivity = (Activity) getContext();
                    getArgsFromJSON(jsonObject);
                    if (currentActivity != null) {
                        // Posted to the UI thread so that IProtocolMethod.changeKeyword runs
                        // there; it receives the view passed to bindMethods and empty strings for
                        // its last two arguments.
                        currentActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                protocolMethod.changeKeyword(appWebView, decodeKeyword, "", "");
                            }
                        });
                    }
                }
            }
        });
    }

    public boolean isLoadError() {
        // Reports an error when init has not run, the view client saw an error, or no
        // changekeyword call has arrived: a page that loads without error but never calls
        // changekeyword still returns true.
        return searchWebViewClient == null ||
                searchWebViewClient.isError() ||
                !isLoadJsSuccessful;
    }

}
