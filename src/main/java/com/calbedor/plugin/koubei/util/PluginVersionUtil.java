package com.calbedor.plugin.koubei.util;

public class PluginVersionUtil {

    /**
     * This plug-in's version, the same one util.pv.KoubeiUmsParam reports as pluginversion.
     */
    public static String getVersionName() {
        return "5.6.0";
    }
}
