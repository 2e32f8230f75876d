// Stand-in for the host's response cache: strings in SharedPreferences "host_cache", each with an optional expiry.
package com.calbedor.net.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.calbedor.mainlib.core.AHBaseApplication;

public class AHCache {

	private static SharedPreferences prefs() {
		return AHBaseApplication.getContext().getSharedPreferences("host_cache", Context.MODE_PRIVATE);
	}

	/** Returns null when absent or expired. */
	public static String readCache(String key) {
		SharedPreferences sp = prefs();
		long until = sp.getLong(key + "#until", 0);
		return until == 0 || until > System.currentTimeMillis() ? sp.getString(key, null) : null;
	}

	/** expireSeconds <= 0 keeps the value until it is overwritten. */
	public static void writeCache(String key, String value, int expireSeconds) {
		prefs().edit().putString(key, value)
				.putLong(key + "#until", expireSeconds > 0 ? System.currentTimeMillis() + expireSeconds * 1000L : 0).apply();
	}
}
