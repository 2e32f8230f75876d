// Stand-in for the host app's shared-preferences facade: values in the SharedPreferences "host_sp"; the location is LocationHelper's setting.
package com.calbedor.mainlib.business.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.calbedor.mainlib.common.location.LocationHelper;
import com.calbedor.mainlib.core.AHBaseApplication;

public class SpHelper {
	private static SharedPreferences sp() {
		return AHBaseApplication.getInstance().getSharedPreferences("host_sp", Context.MODE_PRIVATE);
	}

	public static String getLocalLa() {
		return LocationHelper.getInstance().getCurrentLatitude();
	}

	public static String getLocalLo() {
		return LocationHelper.getInstance().getCurrentLongitude();
	}

	public static boolean getIsSwitchFlag() {
		return sp().getBoolean("is_switched_flag", false);
	}

	public static void setIsSwitchedFlag(boolean flag) {
		sp().edit().putBoolean("is_switched_flag", flag).commit();
	}

	public static void commitString(String key, String value) {
		sp().edit().putString(key, value).commit();
	}

	public static boolean containsClubSubTimeStamp() {
		return sp().contains("club_sub_timestamp");
	}

	public static long getClubSubTimeStamp(long defValue) {
		return sp().getLong("club_sub_timestamp", defValue);
	}
}
