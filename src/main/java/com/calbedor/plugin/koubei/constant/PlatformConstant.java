/*
 * Holds the plugin's package name and version string as compile-time constants.
 */
package com.calbedor.plugin.koubei.constant;

public class PlatformConstant {

    //插件名称
    public static final String packageName = "com.calbedor.plugin.koubei";
    //版本号
    public static final String versionName = "5.6.0";
}
