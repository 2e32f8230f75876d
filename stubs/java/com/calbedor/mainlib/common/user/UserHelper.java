// Stand-in for the host's account service: the user is a setting (SharedPreferences "host_user"); login and phone binding open nothing.
package com.calbedor.mainlib.common.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.calbedor.mainlib.core.AHBaseApplication;

public class UserHelper {

	/** null when nobody is signed in (no "userid" or 0). */
	public static User getUser() {
		SharedPreferences sp = AHBaseApplication.getContext().getSharedPreferences("host_user", Context.MODE_PRIVATE);
		int userId = sp.getInt("userid", 0);
		return userId == 0 ? null : new User(userId, sp.getString("token", ""), sp.getString("phone", ""));
	}

	public static boolean isLogin() {
		return getUser() != null;
	}

	public static boolean getPhoneAuth() {
		User user = getUser();
		return user != null && user.getAllowpost() == 1;
	}

	public static void invokeBindPhone() {
	}

	public static void showRelogin() {
	}
}
