// Stand-in for the host ad SDK's logger: android.util.Log.
package com.calbedor.advertsdk.common.util;

import android.util.Log;

public class L {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
