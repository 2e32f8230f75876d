/*
 * Reads and writes the plugin's flags, counters and timestamps in one private preferences file,
 * which is opened once when the class initialises, through the plugin context. The typed getters
 * return the supplied default when a key is absent. The commit helpers write a single key
 * synchronously and report whether it was persisted. Each named accessor pairs a key constant with
 * a default: most guide and first-use flags default to true, while counters, ids and timestamps
 * default to 0.
 */
package com.calbedor.plugin.koubei.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.calbedor.framework.core.PluginContext;

public class KoubeiSpHelper {
    private static final String BRANDS_REQUEST_TIME_STAMP = "timestamp4BrandsRequest";
    /**
     * Initialised at class load, so PluginContext must already hold a context before any member of
     * this class is first touched, or class initialisation fails.
     */
    private static SharedPreferences mySharedPreferences = PluginContext.getInstance().getContext().getSharedPreferences("autohome_koubei", Context.MODE_PRIVATE);

    private static long getLong(String name, long defaultValue) {

        return mySharedPreferences.getLong(name, defaultValue);

    }


    /**
     * commit() blocks until the value is written and returns true only on success; callers on the
     * main thread pay for the disk write.
     */
    private static boolean commitLong(String name, long value) {
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putLong(name, value);
        return editor.commit();
    }

    /**
     * 用于缓存品牌列表请求时的时间戳
     */
    public static long getTimestamp4BrandsRequest() {

        return getLong(BRANDS_REQUEST_TIME_STAMP, 0L);

    }

    /**
     * The commit result is dropped, so a failed write goes unnoticed here.
     */
    public static void setTimestamp4BrandsRequest(long timestamp) {
        commitLong(BRANDS_REQUEST_TIME_STAMP, timestamp);

    }


    /**
     * Absent keys read as false.
     */
    public static boolean getBoolean(String name) {
        return mySharedPreferences.getBoolean(name, false);
    }

    public static boolean getBoolean(String name, boolean defaultValue) {
        return mySharedPreferences.getBoolean(name, defaultValue);
    }


    /**
     * Uses a synchronous commit, so the value is on disk when this returns true.
     */
    public static boolean commitBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }


    public static int getInt(String key, int defvalue) {

        return mySharedPreferences.getInt(key, defvalue);
    }


    public static boolean commitInt(String key, int value) {
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putInt(key, value);
        return editor.commit();
    }


    /**
     * Returns defvalue only when the key is absent.
     */
    public static String getString(String key, String defvalue) {
        return mySharedPreferences.getString(key, defvalue);
    }


    public static boolean commitString(String key, String value) {
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString(key, value);
        return editor.commit();
    }


    // 数据迁移
    public static final String IS_MIGRATION_DATA = "is_migration_me_data";

    /**
     * Defaults to false, unlike the guide flags, so an absent key reads as not yet migrated.
     */
    public static boolean getMigrationData() {
        return getBoolean(IS_MIGRATION_DATA, false);
    }

    public static boolean setMigrationdata(boolean MigData) {
        return commitBoolean(IS_MIGRATION_DATA, MigData);
    }

    // 是否显示 智能车管家 发布指引
    private static final String IS_SHOW_USER_GUIDE = "is_show_user_guide";

    /**
     * Defaults to true, so the guide shows until setShowUserGuide(false) is stored.
     */
    public static boolean getShowUserGuide() {
        return getBoolean(IS_SHOW_USER_GUIDE, true);
    }

    public static void setShowUserGuide(boolean isShow) {
        KoubeiSpHelper.commitBoolean(IS_SHOW_USER_GUIDE, isShow);
    }

    //统计设置推送弹详框出现的次数
    private static final String IS_SHOW_OPEN_PUSH = "is_show_open_push";

    /**
     * Stores an int under IS_SHOW_OPEN_PUSH; reading this key with getBoolean would throw
     * ClassCastException.
     */
    public static boolean setShowPushDialogCount(int count) {
        return commitInt(IS_SHOW_OPEN_PUSH, count);
    }

    public static int getShowPushDialogCount() {
        return getInt(IS_SHOW_OPEN_PUSH, 0);
    }

    /**
     * 是否首次运行app
     */
    private static final String IS_FIRST_USE_APP = "IS_FIRST_USE_APP";

    /**
     * Reads true until setFirstUseApp(false) has been committed.
     */
    public static boolean isFirstUseApp() {
        return getBoolean(IS_FIRST_USE_APP, true);
    }

    public static boolean setFirstUseApp(boolean isShow) {

        return commitBoolean(IS_FIRST_USE_APP, isShow);
    }


    private static final String LAST_CHECKED_LEVEL_ID = "last_checked_level_id";

    /**
     * 设置上次选取的车系id
     */
    public static boolean setLastCheckedLevelId(int levelid) {
        // 0 is returned by the getter when no id has been stored.
        return commitInt(LAST_CHECKED_LEVEL_ID, levelid);
    }

    public static int getLastCheckedLevelID() {
        return getInt(LAST_CHECKED_LEVEL_ID, 0);
    }


    // 是否 显示 智能车管家 视频引导
    private static final String IS_SHOW_VIDEO_GUIDE = "is_show_video_guide";

    public static boolean getShowVideoGuide() {
        return getBoolean(IS_SHOW_VIDEO_GUIDE, true);
    }

    public static void setShowVideoGuide(boolean isShow) {

        KoubeiSpHelper.commitBoolean(IS_SHOW_VIDEO_GUIDE, isShow);
    }

    // 是否 显示 智能车管家 发布引导
    private static final String IS_SHOW_PUBLISH_GUIDE = "is_show_publish_guide";

    public static boolean getShowPublishGuide() {
        return getBoolean(IS_SHOW_PUBLISH_GUIDE, true);
    }

    public static void setShowPublishGuide(boolean isShow) {
        KoubeiSpHelper.commitBoolean(IS_SHOW_PUBLISH_GUIDE, isShow);
    }

    //上次离开智能车管家的时间
    private static final String LAST_LEAVE_INTELLIGENT_TIME = "last_leave_intelligent_time";

    /**
     * The commit result is ignored, as in setTimestamp4BrandsRequest.
     */
    public static void setLastLeaveIntelligentTime(long leavetime) {
        commitLong(LAST_LEAVE_INTELLIGENT_TIME, leavetime);
    }

    /**
     * The primitive result is autoboxed into Long; 0 means no leave time has been recorded.
     */
    public static Long getLastLeaveIntelligentTime() {

        return getLong(LAST_LEAVE_INTELLIGENT_TIME, 0L);

    }

    //  是否首次进入首页智能推荐
    private static final String IS_FIRST_USE_HOME_RECOMMEND = "is_first_use_home_recommend";

    /**
     * Defaults to true until the flag is committed as false.
     */
    public static boolean isFirstUseHomeRecommend() {
        return getBoolean(IS_FIRST_USE_HOME_RECOMMEND, true);
    }

    public static boolean setFirstUseHomeRecommend(boolean isShow) {

        return commitBoolean(IS_FIRST_USE_HOME_RECOMMEND, isShow);
    }

    // 口碑详情页停留时长
    private static final String KOUBEI_DETAIL_STAY_TIME_LENGTH = "koubei_detail_stay_time_length";

    /**
     * Defaults to 0 when no stay length has been stored.
     */
    public static int getKoubeiDetailStayTimeLength() {
        return getInt(KOUBEI_DETAIL_STAY_TIME_LENGTH, 0);
    }

    public static boolean setKoubeiDetailStayTimeLength(int timelength) {
        return commitInt(KOUBEI_DETAIL_STAY_TIME_LENGTH, timelength);
    }

    // 是否显示VIP口碑 new标签
    private static final String SHOW_VIP_REPUTATION_NEW_TAG = "show_vip_reputation_new_tag";

    /**
     * Defaults to true, so the new tag shows until it is turned off.
     */
    public static boolean getShowVipReputationNewTag() {
        return getBoolean(SHOW_VIP_REPUTATION_NEW_TAG, true);
    }

    public static boolean setShowVipReputationNewTag(boolean show) {
        return commitBoolean(SHOW_VIP_REPUTATION_NEW_TAG, show);
    }

    //  是否首次进入首页小视频
    private static final String IS_FIRST_USE_HOME_SMALLVIDEO = "is_first_use_home_smallvideo";

    public static boolean isFirstUseHomeSmallVideo() {
        return getBoolean(IS_FIRST_USE_HOME_SMALLVIDEO, true);
    }

    public static boolean setFirstUseHomeSmallVideo(boolean isShow) {

        return commitBoolean(IS_FIRST_USE_HOME_SMALLVIDEO, isShow);
    }

    // 展示新版发布引导
    private static final String SHOW_NEW_PUBLISH_GUIDE = "show_new_publish_guide";

    public static boolean getShowNewPublishGuide() {
        return getBoolean(SHOW_NEW_PUBLISH_GUIDE, true);
    }

    public static boolean setShowNewPublishGuide(boolean show) {
        return commitBoolean(SHOW_NEW_PUBLISH_GUIDE, show);
    }

    // 缓存当前的邀请好友配置版本号
    private static final String EVENT_INVITATION_CONFIGVERSION = "event_invitation_configversion";

    /**
     * Pairs with getEventInvitationVersion, which reads 0 when no version has been cached.
     */
    public static boolean setEventInvitationVersion(int version) {
        return commitInt(EVENT_INVITATION_CONFIGVERSION, version);
    }

    public static int getEventInvitationVersion() {
        return getInt(EVENT_INVITATION_CONFIGVERSION, 0);
    }

    // 展示新版发布引导 第一版
    private static final String SHOW_NEW_PUBLISH_GUIDE_V1 = "show_new_publish_guide_v1";

    /**
     * Has its own key, separate from SHOW_NEW_PUBLISH_GUIDE, so each flag defaults to true
     * independently.
     */
    public static boolean getShowNewPublishGuide_V1() {
        return getBoolean(SHOW_NEW_PUBLISH_GUIDE_V1, true);
    }

    public static boolean setShowNewPublishGuide_V1(boolean show) {
        return commitBoolean(SHOW_NEW_PUBLISH_GUIDE_V1, show);
    }

    private static final String SHOW_NEW_ENERGY_INVITE = "show_new_energy_invite";

}
