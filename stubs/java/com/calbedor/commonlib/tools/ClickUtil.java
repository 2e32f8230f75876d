// Stand-in for the host app's double-click guard: a second click within 500 ms is a fast double click.
package com.calbedor.commonlib.tools;

import android.os.SystemClock;

public class ClickUtil {

    private static long sLastClick = -1000;

    public static boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now >= sLastClick && now - sLastClick < 500; // a test restarts the clock
        sLastClick = now;
        return fast;
    }
}
