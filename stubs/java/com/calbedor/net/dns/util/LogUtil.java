// Stand-in for the host network library's logger: android.util.Log.
package com.calbedor.net.dns.util;

import android.util.Log;

public class LogUtil {
	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}
}
