// Stand-in for the host app's Base64 decoder.
package com.calbedor.mainlib.business.view.jsbridgewebview.protocol.decrypt;

import android.util.Base64;

public class Base64Util {
	public static byte[] decode(String src) {
		return Base64.decode(src, Base64.DEFAULT);
	}

	public static byte[] decode(byte[] src) {
		return Base64.decode(src, Base64.DEFAULT);
	}
}
