// Stand-in for the host app's screen-size helper (display metrics).
package com.calbedor.commonlib.tools;

import android.content.Context;

public class ScreenUtils {

    public static int dpToPxInt(Context context, float dp) {
        return com.calbedor.commontools.android.ScreenUtils.dpToPxInt(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
