// Stand-in for the host's skin resources: looks the "ahlib_*" name up among the host library resources of stubs/res.
package com.calbedor.mainlib.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ResUtil {

	public static int getColor(Context context, String colorName) {
		return context.getResources().getColor(context.getResources().getIdentifier(colorName, "color", context.getPackageName()));
	}

	public static Drawable getDrawable(Context context, String drawableName) {
		return context.getResources().getDrawable(getLibDrawableResource(context, drawableName));
	}

	public static int getLibDrawableResource(Context context, String drawableName) {
		return context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
	}
}
