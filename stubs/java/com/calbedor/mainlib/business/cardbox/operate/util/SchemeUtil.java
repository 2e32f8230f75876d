// Stand-in for the host app's scheme router: starts the route, false when no activity handles it.
package com.calbedor.mainlib.business.cardbox.operate.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class SchemeUtil {
	public static boolean jumpToSchemeV2(Activity activity, String scheme) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(scheme)));
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}
}
