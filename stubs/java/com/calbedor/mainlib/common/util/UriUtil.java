// Stand-in for the host's scheme helpers.
package com.calbedor.mainlib.common.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class UriUtil {

	public static Uri createUri(String scheme) {
		return Uri.parse(scheme);
	}

	public static String getHost(String scheme) {
		return Uri.parse(scheme).getHost();
	}

	public static String getScheme(String url) {
		return Uri.parse(url).getScheme();
	}

	public static void startActivity(Activity activity, Uri uri) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (ActivityNotFoundException e) {
			LogUtil.w("UriUtil", "no activity for " + uri);
		}
	}
}
