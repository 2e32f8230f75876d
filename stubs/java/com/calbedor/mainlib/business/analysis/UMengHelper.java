// Stand-in for the host app's UMeng event counter: counts nothing.
package com.calbedor.mainlib.business.analysis;

public class UMengHelper {
	public static void addUMengCount(String eventId, String label) {
	}
}
