// Stand-in for the host app's network-state check (ConnectivityManager).
package com.calbedor.commonlib.tools;

import android.content.Context;

import com.calbedor.commontools.android.NetUtils;

public class NetUtil {

    public static boolean CheckNetState(Context context) {
        return NetUtils.isNetAvailable(context);
    }
}
