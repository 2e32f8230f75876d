// Stand-in for the host web library's web client: the plain android.webkit.WebViewClient (pages load in the view).
package com.calbedor.webview.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AHWebViewClient extends WebViewClient {
    protected WebView mWebView;

    public AHWebViewClient(WebView webView) {
        mWebView = webView;
    }
}
