// Stand-in for the host's signed-in user, as read by UserHelper from SharedPreferences "host_user".
package com.calbedor.mainlib.common.user;

public class User {
	private final int userId;
	private final String token;
	private final String phone;

	User(int userId, String token, String phone) {
		this.userId = userId;
		this.token = token;
		this.phone = phone;
	}

	public int getUserId() {
		return userId;
	}

	public String getUserToken() {
		return token;
	}

	/** 1 = may post (a phone number is bound). */
	public int getAllowpost() {
		return phone == null || phone.isEmpty() ? 0 : 1;
	}
}
