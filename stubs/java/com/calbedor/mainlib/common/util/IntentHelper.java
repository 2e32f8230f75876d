// Stand-in for the host's intent helper: starts the intent (a route nobody handles is ignored).
package com.calbedor.mainlib.common.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

public class IntentHelper {

	public static void sendBroadcast(Context context, Intent intent) {
		context.sendBroadcast(intent);
	}

	public static void startActivity(Context context, Intent intent) {
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			LogUtil.w("IntentHelper", "no activity for " + intent);
		}
	}

	public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
		try {
			activity.startActivityForResult(intent, requestCode);
		} catch (ActivityNotFoundException e) {
			LogUtil.w("IntentHelper", "no activity for " + intent);
		}
	}

	public static void startActivityForResult(Fragment fragment, Intent intent, int requestCode) {
		try {
			fragment.startActivityForResult(intent, requestCode);
		} catch (ActivityNotFoundException e) {
			LogUtil.w("IntentHelper", "no activity for " + intent);
		}
	}
}
