// Stand-in for the host ad library's network info: no carrier, wifi.
package com.calbedor.advertlib.common.util;

public class AdvertDevice {

    public static String getNetProvider() {
        return "0";
    }

    public static String getNetWorkMode() {
        return "wifi";
    }
}
