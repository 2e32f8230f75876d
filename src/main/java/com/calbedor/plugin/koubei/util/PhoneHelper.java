package com.calbedor.plugin.koubei.util;

import android.os.Build;

public class PhoneHelper {

    /**
     * The device model, e.g. "Pixel 4".
     */
    public static String getDeviceMode() {
        return Build.MODEL;
    }
}
