// Stand-in for the host network library's network probe: answers as the host app's network-state helper does.
package com.calbedor.net.dns.util;

import android.content.Context;

public class NetUtil {
	/** "wifi", "mobile" or "none". */
	public static String getNetworkType(Context context) {
		return com.calbedor.mainlib.utils.NetUtil.getNetworkType(context);
	}
}
