// Stand-in for the host network library's network probe: always reports Wi-Fi.
package com.calbedor.net.dns.util;

import android.content.Context;

public class NetUtil {
	public static String getNetworkType(Context context) {
		return "wifi";
	}
}
