// Stand-in for the host web library's chrome client: the plain android.webkit.WebChromeClient.
package com.calbedor.webview.view;

import android.webkit.WebChromeClient;

public class AHWebChromeClient extends WebChromeClient {
}
