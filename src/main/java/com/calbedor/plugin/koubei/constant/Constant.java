/*
 * Collects the koubei plugin's shared values in one static holder with no methods: cache keys, key
 * names, state names, channel source tags, app ids, image addresses, comma-separated ad area id
 * lists (e.g. "3118,3667" holds two ids) and integer data-type and share-source codes. The final
 * fields with literal initializers are compile-time constants, so other classes get the value
 * copied in when they are compiled. Fields without final are plain static variables; any code can
 * reassign them at runtime, and every later reader sees the new value.
 */
package com.calbedor.plugin.koubei.constant;

public class Constant {

    /**
     * Each cache-key value is its constant name in lower case; keep new keys distinct, since two
     * constants with one value would address the same cache entry.
     */
    public static final String K_PUBLISH_SMALL_VIDEO_PREVIEW_CACHE_KEY = "k_publish_small_video_preview_cache_key";
    public static final String K_PUBLISH_SMALL_VIDEO_GUIDE_CACHE_KEY = "k_publish_small_video_guide_cache_key";
    public static final String K_COMMON_SMALL_VIDEO_LIST_CACHE_KEY = "k_common_small_video_list_cache_key";
    public static final String K_HOMEPAGE_RECOMMEND_LIST_VIDEO_CACHE_KEY = "k_homepage_recommend_list_video_cache_key";
    public static final String K_DETAIL_SMALL_VIDEO_CACHE_KEY = "k_detail_small_video_cache_key";

    /**
     * Not final, so the radius can be changed at runtime; the unit is left to the code that
     * applies it.
     */
    public static int COMMON_IMG_RADIUS = 4;//通用圆角半径
    public final static String BBS_ID = "bbs_id";
    public final static String BBS_TYPE = "bbs_type";
    public final static String BBS_ORDER_BY = "bbs_order_by";

    /**
     * Mutable static string: the value assigned last is the one every reader sees.
     */
    public static String cKey = "YOUR_C_KEY";

    /**
     * 小程序名称
     */
    public static String MINI_PROGRAM_NAME = "YOUR_MINI_PROGRAM_ID";

    //口碑视频的新appid
    public static String K_NEW_APP_ID = "k0.android";
    //口碑视频的新2.0+app的appid
    public static String K_VIDEO_NEW_APP_ID = "app.android3";

    //APP首页来源标识
    public static String APP_HOMEPAGE_PUBLISH_CHANNELID = "appsy";
    /**
     * Non-final channel tags, so a reassignment anywhere changes the tag every later reader gets
     * for that entry point.
     */
    public static String HOMEPAGE_PUBLISH_CHANNELID = "kbsy";
    public static String KOUBEI_CHANNEL_PUBLISH_CHANNELID = "kbpd";
    public static String SERIES_LIST_PUBLISH_CHANNELID = "kbseries";
    public static String SPEC_LIST_PUBLISH_CHANNELID = "kbspec";
    public static String PUBLISHED_KOUBEI_LIST_CHANNELID = "wdfb";
    //视频口碑
    public static String V_KOUBEI_PUBLISH_CHANNELID = "vkoubei";

    /**
     * Each value is its constant name in camel case (LOAD_DATE_SUCCEED becomes "loadDateSucceed");
     * sender and receiver match on this exact text.
     */
    public static final String LOAD_DATE_SUCCEED = "loadDateSucceed";

    public static final String SHOW_SNACKBAR = "showSnackbar";

    public static final String NETWORK_ERROR = "networkError";

    public static final String EDIT_BUTTON_STATE = "editButtonState";
    public static final String PERFORMANCE_EDIT_STATE = "performanceEditState";

    public static final String SELECT_ALL_STATE = "selectAllState";

    public static final String SET_DELETE_BTN_TEXT = "setDeleteBtnText";

    public static final String SPEC_ENTITY_KEY = "spec_entity";

    public static final String SERIESID_KEY = "seriesid";

    public static final String SERIESSPEC_CHANGE_KEY = "seriesspec_change";

    public static final String SERIES_NAME_TITLE_KEY = "series_name_title";

    public static final String CATEGORYID = "categoryId";
    /**
     * The action string sits under a package namespace other than the plugin's own name in
     * PlatformConstant, so both sides must use this text verbatim.
     */
    public static final String ACTION_PLUGIN_COMMUNICATION = "com.calbedor.main.me.ACTION_PLUGIN_COMMUNICATION";

    public static final String CATEGORY_KEY = "category_key";

    public static final String IS_SPECYEAR_KEY = "is_specyear";

    public static final String VIDEO_GUIDE_ICON_URL = "https://img.cdn.example/k/app/ios/posteval_svalert.png";
    /**
     * The .9.png suffix follows Android's nine-patch naming for stretchable images.
     */
    public static final String GUIDE_KEYBOARDBAR_ICON_URL_9_PNG = "https://img.cdn.example/k/app/android/publish_guide.9.png";
    public static final String PUBLISH_GUIDE_ONE_PNG = "https://img.cdn.example/k/app/android/publish_guide_one.png";
    public static final String PUBLISH_GUIDE_TWO_PNG = "https://img.cdn.example/k/app/android/publish_guide_two.png";




    public static final String RED_PACKET_DEFAULT_ICON_URL = "https://img.cdn.example/k/app/ios/icon_wallet_default.png";

    /**
     * 系列页口碑tab，发布口碑区域id.
     */
    public static final String AD_SERIES_SPEC_LIST_AREAIDS = "3118,3667";
    /**
     * 点评口碑tab，发布口碑区域id
     */
    public static final String AD_COMMENT_LIST = "3668";

    /**
     * 口碑详情-竞品口碑-全部口碑-展位uid
     */
    public static final String AD_DETAIL_COMPETITIVE_SERIER = "3119";

    /*口碑的dateType*/
    /**口碑详情*/
    public static final int DATATYPE_KOUBEI_DETAIL = 11;
    /**口碑列表页*/
    public static final int DATATYPE_KOUBEI_LIST = 43;
    /**口碑小视频页*/
    public static final int DATATYPE_KOUBEI_SMALLVIDEO = 68;
    /**口碑排行页*/
    public static final int DATATYPE_KOUBEI_RANKLIST = 80;
    /**口碑分类页*/
    public static final int DATATYPE_KOUBEI_LIST_CATEGORY = 81;

    /*口碑的shareSourcePlatform*/
    /**口碑详情*/
    public static final int SHARE_SOURCE_PLATFORM_KOUBEI_DETAIL = 25;
    /**口碑列表页*/
    public static final int SHARE_SOURCE_PLATFORM_KOUBEI_LIST = 67;
    /**口碑查看大图页*/
    public static final int SHARE_SOURCE_PLATFORM_KOUBEI_VIEW_PICTURE = 14;


}
