// Stand-in for the host app's AB-test SDK: no variable has a version.
package com.calbedor.mainlib.business.sdk;

public class SdkUtil {
	public static String getSdkABVersionSync(String variable) {
		return "";
	}
}
