// Stand-in for the host web library's JS bridge: only its method and callback types are used.
package com.calbedor.webview.jsbridge.v2;

public class AHJsBridgeWebViewClient {

    public interface Method {
        void execute(Object args, Callback callback);
    }

    public interface Callback {
        void execute(Object result);
    }
}
