// Stand-in for the host's device info: fixed values.
package com.calbedor.mainlib.common.util;

public class DeviceHelper {
	public static String getIMEI() {
		return "000000000000000";
	}

	public static String getMACAddress() {
		return "02:00:00:00:00:00";
	}

	public static String getNetWorkMode() {
		return "wifi";
	}
}
