/*
 * Parses decimal int strings, returning -1 or a given default when parsing fails, as for null or
 * "abc"; a parsed -1 looks the same as a failure.
 */
package com.calbedor.plugin.koubei.util;

public class NumberFormatUtil {

    public static int parseInt(String s) {
        int result = -1;
        try {
            result = Integer.parseInt(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static int parseInt(String s, int defaultValue) {
        int result = defaultValue;
        try {
            result = Integer.parseInt(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
