// Stand-in for the host web library's web view: a real WebView that keeps the bridge methods bound by name; page-side calls are not modelled.
package com.calbedor.webview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.calbedor.webview.jsbridge.v2.AHJsBridgeWebViewClient;

import java.util.HashMap;

public class AHWebView extends WebView {
    public final HashMap<String, AHJsBridgeWebViewClient.Method> protocolMethods = new HashMap<>();

    public AHWebView(Context context) {
        super(context);
    }

    public AHWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AHWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void bindProtocolMethod(String name, AHJsBridgeWebViewClient.Method method) {
        protocolMethods.put(name, method);
    }

    /** Calls a page method: there is no page script here, so nothing runs and callback is not called. */
    public void invoke(String method, Object args, AHJsBridgeWebViewClient.Callback callback) {
    }
}
