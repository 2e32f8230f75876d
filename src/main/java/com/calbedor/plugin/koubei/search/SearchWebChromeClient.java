/*
 * Relays WebView page-load progress to an optional IWebViewLoadStatus listener, after the
 * inherited progress handling has run.
 */
package com.calbedor.plugin.koubei.search;

import android.webkit.WebView;

import com.calbedor.plugin.koubei.search.IF.IWebViewLoadStatus;
import com.calbedor.webview.view.AHWebChromeClient;

public class SearchWebChromeClient extends AHWebChromeClient
{

    private IWebViewLoadStatus mWebViewLoadStatusListener;

    @Override
    public void onProgressChanged(WebView view, int newProgress)
    {
        super.onProgressChanged(view, newProgress);
        // The listener is optional: with none set, progress is handled only by the superclass, and
        // setting null later switches the forwarding off again.
        if(mWebViewLoadStatusListener!= null){
            mWebViewLoadStatusListener.onLoadProgress(view,newProgress);
        }
    }

    /**
     * 设置加载状态的监听类
     */
    public void setWebViewLoadStatusListener(IWebViewLoadStatus webViewLoadStatusListener){
        mWebViewLoadStatusListener = webViewLoadStatusListener;
    }
}
