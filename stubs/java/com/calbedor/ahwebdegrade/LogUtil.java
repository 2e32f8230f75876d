// Stand-in for the host web-degrade library's logger: android.util.Log.
package com.calbedor.ahwebdegrade;

import android.util.Log;

public class LogUtil {
	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}
}
