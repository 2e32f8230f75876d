// Stand-in for the host app's network-state helper: reads the ConnectivityManager through NetUtils.
package com.calbedor.mainlib.utils;

import android.content.Context;

import com.calbedor.commontools.android.NetUtils;
import com.calbedor.mainlib.core.AHBaseApplication;

public class NetUtil {

	public static boolean CheckNetState() {
		return NetUtils.isNetAvailable(AHBaseApplication.getInstance());
	}

	/** "wifi", "mobile" or "none". */
	public static String getNetworkType(Context context) {
		if (!NetUtils.isNetAvailable(context)) {
			return "none";
		}
		return NetUtils.isWifiNet(context) ? "wifi" : "mobile";
	}
}
