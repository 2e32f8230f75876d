package com.calbedor.plugin.koubei.util;

/**
 * Lenient number parsing and display formatting of times.
 */
public class StringUtil {

    /**
     * Returns def when s is null or not a valid int.
     */
    public static int getInt(String s, int def) {
        return NumberFormatUtil.parseInt(s, def);
    }

    /**
     * Returns def when s is null or not a valid float.
     */
    public static float getFloat(String s, float def) {
        try {
            return Float.parseFloat(s);
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * Seconds as "mm:ss", or "h:mm:ss" from one hour on; 75 gives "01:15".
     */
    public static String formatTime(int seconds) {
        int h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format("%d:%02d:%02d", h, m, s) : String.format("%02d:%02d", m, s);
    }

    /**
     * A publish time in display form, see DateUtil.formateDate.
     */
    public static String checkoutPublishTime(String time) {
        return DateUtil.formateDate(time);
    }
}
