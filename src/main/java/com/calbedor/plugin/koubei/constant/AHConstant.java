/*
 * Gathers shared constants: device-type codes kept as numeric strings, an HTML font opening tag
 * for highlighted search words, SimpleDateFormat patterns, broadcast action names and an A/B
 * variable name. All are static; the last field is filled by a call made during class
 * initialization.
 */
package com.calbedor.plugin.koubei.constant;

import com.calbedor.mainlib.business.sdk.SdkUtil;

public class AHConstant {

    public static final String DEVICETYPE_ANDROID = "2";// 设备类型,2代表android

    public static final String DEVICETYPE_ISO = "1";// 设备类型,1代表iOS

    public static final String DEVICETYPE_BLACKBERRY = "3";// 设备类型,3代表BlackBerry

    public static final String DEVICETYPE_WINDOWS = "4";// 设备类型,4代表Windows

    public static final String DEVICETYPE_WINDOWSPHONE = "5";// 设备类型,5代表Windows Phone

    /**
     * Only the opening tag is held here, so any text using it also needs a closing </font>.
     */
    public static final String SEARCH_RED_TAG = "<font face='HelveticaNeue-CondensedBold' size=16 color='#e84f3c'>";// 搜索关键字高亮标签

    public static final String CLIENT_USERNAME = "CLIENT_USERNAME_PLACEHOLDER";

    public static final String CLIENT_PWD = "CLIENT_PWD_PLACEHOLDER";

    /**
     * In these patterns MM is the month and mm the minute; DATE_TYPE_1 formats 7 March 14:05 as
     * 03-07 14:05.
     */
    public static final String DATE_TYPE_1 = "MM-dd HH:mm";
    public static final String DATE_TYPE_2 = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_TYPE_3 = "yyyy-MM-dd";
    public static final String DATE_TYPE_4 = "yyyy-MM-dd HH:mm";
    public static final String DATE_TYPE_5 = "HH:mm";

    /* 个推的appid */
    public static final String GEXIN_APPID = "GEXIN_APPID_PLACEHOLDER";

    /** app_id */
    public static final String APP_ID = "app.android";

    public static final String PM = "2";

    public static final String BROADCAST_MYINFO_PIC_ACTION = "com.miravex.autohome.myinfo.pic.action";

    public static final String BROADCAST_COUNTER_ACTION = "com.cublic.autohome.msgcount.action";

    public static String GarageFloatBallVariable = "android_global_garage_floatball";
    /**
     * Filled once when the class is initialized; it must stay below GarageFloatBallVariable, or it
     * would read that field while it is still null.
     */
    public static String GarageFloatBallVersion = SdkUtil.getSdkABVersionSync(GarageFloatBallVariable);
}
