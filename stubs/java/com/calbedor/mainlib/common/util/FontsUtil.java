// Stand-in for the host's font assets: the platform's bold face.
package com.calbedor.mainlib.common.util;

import android.graphics.Typeface;

public class FontsUtil {
	public static Typeface getCondensedBoldFont() {
		return Typeface.DEFAULT_BOLD;
	}
}
