// Stand-in for the host network library's network probe: reads the ConnectivityManager through NetUtils.
package com.calbedor.net.dns.util;

import android.content.Context;

import com.calbedor.commontools.android.NetUtils;

public class NetUtil {
	/** "wifi", "mobile" or "none". */
	public static String getNetworkType(Context context) {
		if (!NetUtils.isNetAvailable(context)) {
			return "none";
		}
		return NetUtils.isWifiNet(context) ? "wifi" : "mobile";
	}
}
