/*
 * Declares the callback that changes a search keyword in a WebView.
 */
package com.calbedor.plugin.koubei.search.IF;

import android.webkit.WebView;

public interface IProtocolMethod {
    /**
     * 根据回调 中文词 英文词 改变改变
     */
    public void changeKeyword(WebView mWebView,String zh,String ch,String q);


}
