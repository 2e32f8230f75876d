// Stand-in for the host ad library's device store: values read from android.os.Build and the system display metrics.
package com.calbedor.advertlib.common.storage;

import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

public class AdvertSPHelper {

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getScreenSize() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    public static String getOS_VER() {
        return Build.VERSION.RELEASE;
    }

    public static String getDensity() {
        return String.valueOf(Resources.getSystem().getDisplayMetrics().density);
    }

    public static String getAndroid_ID() {
        return "";
    }

    public static String getAAID() {
        return "";
    }
}
