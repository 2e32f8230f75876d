// Stand-in for the host ad library's SDK setup: nothing to set up.
package com.calbedor.advertlib.common.sdk.util;

import android.content.Context;

public class AdvertSDKUtil {

    public static void initAdvertSDK(Context appContext) {
    }
}
