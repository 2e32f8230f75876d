package com.calbedor.plugin.koubei.search.IF;

import android.webkit.WebView;

/**
 * 监听webview加载的向外处理类
 */
public interface  IWebViewLoadStatus {

    /**
     * web进度
     */
    public void onLoadProgress(WebView view, int newProgress);

    /**
     * web 加载开始
     */
    public void   onLoadStart(WebView view, String url);

    /**
     * web加载出错
     */
    public void  onLoadError(WebView view, String url);

    /**
     * web加载完成
     */
    public void  onLoadComplete(WebView view, String url);
}
