/*
 * Adapts WebView navigation and load events for the search page. Non-http links go to SchemaParser
 * instead of the WebView. Start, error and completion events are forwarded to an optional
 * IWebViewLoadStatus listener. An isError flag is cleared on each page start and set by a load
 * error or by a missing network at finish. It decides whether finishing counts as complete, and it
 * stays readable through isError().
 */
package com.calbedor.plugin.koubei.search;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;

import com.calbedor.commonlib.tools.NetUtil;
import com.calbedor.mainlib.common.util.UriUtil;
import com.calbedor.plugin.koubei.search.IF.IWebViewLoadStatus;
import com.calbedor.plugin.koubei.search.util.SchemaParser;
import com.calbedor.webview.view.AHWebViewClient;

public class SearchWebViewClient  extends AHWebViewClient {

    private IWebViewLoadStatus mWebViewLoadStatusListener;

    private boolean isError = false;

    public SearchWebViewClient(WebView webView)
    {
        super(webView);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        String msgscheme = UriUtil.getScheme(url);
        // A URL with an empty scheme, or one not starting with "http" (which also covers https),
        // is handed to SchemaParser and its result is returned. The view's context must be an
        // Activity or the cast throws. http and https URLs return false, so the WebView loads them
        // itself.
        return TextUtils.isEmpty(msgscheme)||!msgscheme.startsWith("http")?    SchemaParser.parse((Activity) view.getContext(),url):false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        super.onPageStarted(view, url, favicon);
        isError = false;
        if(mWebViewLoadStatusListener!= null){
            mWebViewLoadStatusListener.onLoadStart(view,url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Loading is stopped so the failed page is not rendered further. The flag set here
        // suppresses the completion callback in onPageFinished.
        view.stopLoading();
        isError = true;
        if(mWebViewLoadStatusListener!= null){
            mWebViewLoadStatusListener.onLoadError(view,failingUrl);
        }
    }
    @Override
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
        boolean isNetAvailable = NetUtil.CheckNetState(view.getContext());
        // Completion is reported only if no error occurred since the page started and the network
        // is up. If an earlier error was already reported but the network is up, nothing more is
        // sent.
        if(mWebViewLoadStatusListener!= null && !isError && isNetAvailable){
            mWebViewLoadStatusListener.onLoadComplete(view,url);
        } else {
            // An unavailable network at finish is treated as an error even when the WebView itself
            // reported none.
            if(!isNetAvailable) {
                if(mWebViewLoadStatusListener!= null){
                    mWebViewLoadStatusListener.onLoadError(view, url);
                }
                isError = true;
            }
        }

    }

    /**
     * 设置加载状态的监听类
     */
    public void setWebViewLoadStatusListener(IWebViewLoadStatus loadStatus){
         mWebViewLoadStatusListener = loadStatus;
    }
    public boolean isError() {
        return isError;
    }
}
