// Stand-in for the host's server-time helper: seconds since the epoch.
package com.calbedor.mainlib.common.util;

public class TimeStampHelper {
	public static String getTimeStamp() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}
}
