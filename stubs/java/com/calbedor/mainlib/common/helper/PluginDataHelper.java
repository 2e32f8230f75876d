// Stand-in for the host's plug-in data bridge: the providers answer through ContentResolver.getType(uri) (null when none).
package com.calbedor.mainlib.common.helper;

import android.net.Uri;

import com.calbedor.mainlib.core.AHBaseApplication;

public class PluginDataHelper {
	public static String getData(Uri uri) {
		return AHBaseApplication.getContext().getContentResolver().getType(uri);
	}
}
