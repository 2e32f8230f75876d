// Stand-in for the host app's night-mode helper: there is no night mode, the view is returned as is.
package com.calbedor.mainlib.utils;

import android.content.Context;
import android.view.View;

public class NightModeHelper {
	public static View getNightView(View view, Context context) {
		return view;
	}
}
