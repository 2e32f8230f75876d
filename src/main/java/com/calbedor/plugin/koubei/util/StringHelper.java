package com.calbedor.plugin.koubei.util;

/**
 * Same parsing as StringUtil, kept for its callers.
 */
public class StringHelper {

    public static float getFloat(String s, float def) {
        return StringUtil.getFloat(s, def);
    }

    public static int getInt(String s, int def) {
        return StringUtil.getInt(s, def);
    }
}
