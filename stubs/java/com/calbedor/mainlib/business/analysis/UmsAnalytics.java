// Stand-in for the host app's analytics facade: reports nothing; the user id comes from the signed-in user setting.
package com.calbedor.mainlib.business.analysis;

import android.content.Context;

import com.calbedor.mainlib.core.AHBaseApplication;

public class UmsAnalytics {
	public static void initAnalytics(Context context) {
	}

	public static int getUserId() {
		return AHBaseApplication.getInstance().getSharedPreferences("host_user", Context.MODE_PRIVATE).getInt("userid", 0);
	}

	public static String getDeviceID() {
		return "standin-device";
	}

	public static void postEventWithParams(String eventId, UmsParams params) {
	}

	public static void postEventWithParamsStatus(String eventId, UmsParams params) {
	}

	public static void postEventWithShowParams(String eventId, UmsParams params) {
	}

	public static void postEventWithSpecialParams(String eventId, UmsParams params) {
	}

	public static void postEventSelectWithParams(String eventId, UmsParams params) {
	}

	public static void postEventWithSuccessParams(String eventId, UmsParams params) {
	}

	public static void pvBegin(String label, UmsParams params) {
	}

	public static void pvEnd(String label) {
	}
}
