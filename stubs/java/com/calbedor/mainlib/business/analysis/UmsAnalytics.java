// Stand-in for the host app's analytics facade: reports nothing; the user id is the signed-in user's (0 when nobody).
package com.calbedor.mainlib.business.analysis;

import android.content.Context;

import com.calbedor.mainlib.common.user.User;
import com.calbedor.mainlib.common.user.UserHelper;

public class UmsAnalytics {
	public static void initAnalytics(Context context) {
	}

	public static int getUserId() {
		User user = UserHelper.getUser();
		return user == null ? 0 : user.getUserId();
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
