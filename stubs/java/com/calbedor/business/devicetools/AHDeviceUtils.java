// Stand-in for the host device tools: the device id is the ANDROID_ID setting ("" when unset).
package com.calbedor.business.devicetools;

import android.content.Context;
import android.provider.Settings;

public class AHDeviceUtils {

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
