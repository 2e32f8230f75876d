// Stand-in for the host app's tablet check: large screens count as pads; no foldables.
package com.calbedor.commonlib.tools;

import android.content.Context;
import android.content.res.Configuration;

public class AHPadAdaptUtil {

    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isFoldable(Context context) {
        return false;
    }
}
