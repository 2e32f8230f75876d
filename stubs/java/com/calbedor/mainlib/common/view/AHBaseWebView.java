// Stand-in for the host app's base WebView: keeps the cookies and JS object it is given.
package com.calbedor.mainlib.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.calbedor.webview.view.AHWebView;

import java.util.Map;

public class AHBaseWebView extends AHWebView {

    private Map<String, String> mCookies;
    private Object mJsBuiltinObj;

    public AHBaseWebView(Context context) {
        super(context);
    }

    public AHBaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AHBaseWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCookies(Map<String, String> cookies) {
        mCookies = cookies;
    }

    public void setJSBuiltinObj(Object obj) {
        mJsBuiltinObj = obj;
    }
}
