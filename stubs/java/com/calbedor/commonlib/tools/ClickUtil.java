// Stand-in for the host app's double-click guard: a second click within 500 ms (in the same application run) is a fast double click.
package com.calbedor.commonlib.tools;

import android.os.SystemClock;

import com.calbedor.mainlib.core.AHBaseApplication;

public class ClickUtil {

    private static long sLastClick = -1000;
    private static Object sApp;

    public static boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = sApp == AHBaseApplication.getInstance() && now - sLastClick < 500; // a test starts a new application and restarts the clock
        sApp = AHBaseApplication.getInstance();
        sLastClick = now;
        return fast;
    }
}
