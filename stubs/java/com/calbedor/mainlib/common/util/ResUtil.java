// Stand-in for the host's skin resources: looks the "ahlib_*" name up in the app's resources, with a plain fallback.
package com.calbedor.mainlib.common.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class ResUtil {

	public static int getColor(Context context, String colorName) {
		int id = context.getResources().getIdentifier(colorName, "color", context.getPackageName());
		return id == 0 ? Color.GRAY : context.getResources().getColor(id);
	}

	public static Drawable getDrawable(Context context, String drawableName) {
		int id = getLibDrawableResource(context, drawableName);
		return id == 0 ? new ColorDrawable(Color.TRANSPARENT) : context.getResources().getDrawable(id);
	}

	/** 0 when the app has no such drawable. */
	public static int getLibDrawableResource(Context context, String drawableName) {
		return context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
	}
}
