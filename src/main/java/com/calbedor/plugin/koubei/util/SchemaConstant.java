/*
 * Central table of route URI strings that open app pages, grouped loosely by host: login, car,
 * garage, reputation, article, club, user and browser routes. Every entry is a public static final
 * String initialised with a literal, so it is a compile-time constant that Java inlines into any
 * class referencing it, and a changed value only reaches callers once they are recompiled. No
 * instances, state or methods are declared, so the fields are read statically.
 */
package com.calbedor.plugin.koubei.util;

public class SchemaConstant {

    public static final String OWNER_LOGIN_SCHEME = "autohome://login/login";

    public static final String PRICEPUBLISH_COMMENT_PLUGIN_SCHEME = "autohome://carownerprice/carownerpriceedit";

    public static final String KOUBEIPUBLISH_COMMENT_PLUGIN_SCHEME = "autohome://reputation/reputationpublish";

    public static final String KOUBEIDETAIL_COMMENT_PLUGIN_SCHEME = "autohome://reputation/reputationdetail";

    /**
     * Price detail lives under the car host while price publishing sits under carownerprice, so
     * the two are not interchangeable.
     */
    public static final String PRICEDETAIL_COMMENT_PLUGIN_SCHEME = "autohome://car/pricedetail";

    public static final String GARAGEMAIN_COMMENT_PLUGIN_SCHEME = "autohome://garage/main";

    public static final String GARAGEVERIFY_COMMENT_PLUGIN_SCHEME = "autohome://garage/garageverify";

    /**
     * Series and spec pages share the car host but differ in path, seriesmain versus specmain.
     */
    public static final String SERIES_PLUGIN_SCHEME = "autohome://car/seriesmain";

    public static final String VIDEOPAGE_PLUGIN_SCHEME = "autohome://article/videodetail";

    public static final String PICTEXT_PLUGIN_SCHEME = "autohome://article/pictextdetail";

    // 口碑浏览图文详情
    public static final String ARTICLEPAGE_PLUGIN_SCHEME = "autohome://article/articledetail";

    // 口碑回复列表
    public static final String REPUTATION_COMMENTLIST_SCHEME = "autohome://reputation/commentlist";

    // 口碑追加点评页
    public static final String REPUTATION_APPEND_PLUGIN_SCHEME = "autohome://reputation/append";

    // 口碑小视频页
    public static final String REPUTATION_SMALLVIDEOLIST_SCHEME = "autohome://reputation/smallvideolist";

    // 口碑修改点评页
    public static final String REPUTATION_MODIFY_PLUGIN_SCHEME = "autohome://reputation/modify";
    // 口碑追加修改点评页
    public static final String REPUTATION_APPEND_MODIFY_PLUGIN_SCHEME = "autohome://reputation/appendmodify";

    public static final String REPUTATION_LIVE_SHOW_PLUGIN_SCHEME = "autohome://liveshow/liveshowdetail";

    public static final String USER_HISCENTER_SCHEME = "autohome://user/hiscenter";

    // 私信单聊页
    public static final String PRIVATELETTER_DETAIL_SCHEME = "autohome://user/privateletterdetail";

    public static final String SPEC_PLUGIN_SCHEME = "autohome://car/specmain";


    /**
     * Carries only a host and no path, unlike most routes here.
     */
    public static final String INSIDE_BROWSER_SCHEME = "autohome://insidebrowser";

    public static final String PUBLISH_SELECTION_COMMENT_PLUGIN_SCHEME = "autohome://reputation/publishselection";
    //口碑榜单
    public static final String REPUTATION_RANKING_LIST_PLUGIN_SCHEME = "autohome://reputation/reputationranking";

    /**
     * A separate route from INSIDE_BROWSER_SCHEME, also host-only, with an rn prefix on the host.
     */
    public static final String RN_INSIDE_BROWSER_SCHEME = "autohome://rninsidebrowser";

    public static final String ASK_LOW_PRICE_SCHEME = "autohome://car/asklowprice";

    /**
     * Uses the rn scheme instead of the app scheme, and its path is mixed-case with two segments.
     */
    public static final String RN_CARSERVICE_GARAGERN_APP_SCHEME = "rn://CarService_GarageRN/App";

    public static final String REPUTATION_SEARCH_SCHEME = "autohome://reputation/search";

    public static final String TOPICLIST_PLUGIN_SCHEME = "autohome://club/topiclist";

    public static final String TOPICPAGE_PLUGIN_SCHEME = "autohome://club/topicdetail";

    public static final String PUBLISHTOPIC_PLUGIN_SCHEME = "autohome://club/publishtopic";

    // 修改昵称
    public static final String OWER_SET_USERNAME = "autohome://login/setusername";

    /**
     * Despite the name, the value points to the loginactivate path under the login host.
     */
    public static final String OWER_ACCOUNT_MGR_SCHEME = "autohome://login/loginactivate";

    public static final String REPUTATIONLIST_PLUGIN_SCHEME ="autohome://reputation/reputationlist";
    //快捷拍摄口
    public static final String URI_INVOKE_LITTLEVIDEO_RECORD =
            "autohome://littlevideorecord";
    //发布口碑页
    public static final String URI_INVOKE_PUBLISH_SMALL_VIDEO =
            "autohome://reputation/publishsmallvideo";
    //发布话题页（接受短视频数据）
    public static final String URI_INVOKE_PUBLISH_TOPIC_SMALL_VIDEO =
            "autohome://reputation/publishtopicsmallvideo";
    /**
     * Sits under the article host, distinct from the smallvideolist route under the reputation
     * host.
     */
    public static final String ARTICLE_SHORTVIDEOLIST_SCHEME = "autohome://article/shortvideolist";

}
