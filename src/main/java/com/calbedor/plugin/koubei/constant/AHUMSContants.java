/*
 * Gathers string constants that callers use as names and keys, so every use shares one spelling.
 * Each field is public static final with a literal value, so the compiler copies the value into
 * each calling class, and an edited value only reaches callers that are recompiled. Most values
 * are lowercase snake_case, but some keep camelCase or mixed case, and because string comparison
 * is case-sensitive the exact spelling is what callers get. Many constants share a prefix such as
 * reputation_, reputation_homepage_ or club_page_video_.
 */
package com.calbedor.plugin.koubei.constant;

/**
 * The annotation has no effect at run time; it only hides warnings in tools that honor it.
 */
@SuppressWarnings("ALL") public class AHUMSContants {
    public static final String PV = "pv";

    public static final String PUSH_DIALOG_SHOW = "push_notice_alert_view";

    public static final String PUSH_NOTICE_ALERT_VIEW_INFORM = "push_notice_alert_view_inform";

    public static final String CHECK_ALL_COMMENT_CONVERSATION = "check_all_comment_conversation";

    public static final String POSITION = "position";

    public static final String ICONNAME = "iconname";

    public static final String LIVEID = "liveid";

    public static final String LOAD_DURATION = "loadDuration";

    public static final String LIVE_LINE = "live_line";

    public static final String VIDEO_SIZE = "videoSize";

    public static final String VIDEO_DURATION = "videoDuration";

    public static final String BUTTONSTATUS = "buttonstatus";

    public static final String ENTRANCE = "entrance";

    public static final String AD_SPLASHID = "splashid";

    public static final String AD_TYPE = "adtype";

    /**
     * Holds the same literal as PVID, so the two names are interchangeable and their values
     * compare equal.
     */
    public static final String AD_PVID = "pvid";

    public static final String AD_MATERIALID = "materialid";

    public static final String PHONE400 = "phone400";

    public static final String DEALERID = "dealerid";

    /**
     * Equal to AD_PVID; either name produces the string pvid.
     */
    public static final String PVID = "pvid";

    public static final String LOT_ID = "lotid";

    public static final String LAT_ID = "latid";

    public static final String EVENTID = "eventid";

    public static final String MAP = "map";

    public static final String MODEL = "model";

    public static final String LABELID = "labelid";

    public static final String CARDTYPEID = "cardtypeid";

    public static final String SCENEID = "sceneid";

    public static final String EID = "eid";

    public static final String MIP = "mip";

    public static final String Q = "Q";

    public static final String PV_OWNER_CHAT_COMMENT_HISTORY = "owner_chat_comment_history";

    /**
     * Several constants here add a suffix to a shared stem, e.g. REPUTATION_SELECTLABE plus _add
     * gives REPUTATION_SELECTLABE_ADD. The values are written out in full rather than joined at
     * run time, so each remains a compile-time constant.
     */
    public static final String REPUTATION_POST_SUCCESS = "reputation_post_success";
    public static final String REPUTATION_POST_SV = "reputation_post_sv";
    public static final String REPUTATION_POSTTYPE = "reputation_posttype";
    public static final String REPUTATION_POSTTYPE_KOUBEI = "reputation_posttype_koubei";
    public static final String REPUTATION_POSTTYPE_QUALITY = "reputation_posttype_quality";
    public static final String REPUTATION_POST_ADDSCENE = "reputation_post_addscene";
    public static final String REPUTATION_POST_DELSCENE = "reputation_post_delscene";
    public static final String REPUTATION_SELECTLABE = "reputation_selectlabe";
    public static final String REPUTATION_SELECTLABE_ADD = "reputation_selectlabe_add";
    public static final String REPUTATION_SELECTLABE_DELETE = "reputation_selectlabe_delete";
    public static final String REPUTATION_SELECTLABE_PUBLISH = "reputation_selectlabe_publish";
    /**
     * This value and the next two keep upper-case letters inside the string, so they do not match
     * a fully lower-case spelling.
     */
    public static final String REPUTATION_PUBLISHVERIFYPROCES = "reputation_PublishVerifyProces";
    public static final String REPUTATION_PUBLISHVERIFYPROCESS_VERIFY = "reputation_PublishVerifyProcess_verify";
    public static final String REPUTATION_PUBLISHVERIFYPROCESS_CONTINUE = "reputation_PublishVerifyProcess_continue";
    public static final String REPUTATION_SUCCESS = "reputation_success";
    public static final String REPUTATION_POSTSUCCESS = "reputation_postsuccess";
    public static final String REPUTATION_POSTSUCCESS_ADDVIDEO = "reputation_postsuccess_addvideo";
    public static final String REPUTATION_GUIDEVIDEO = "reputation_guidevideo";
    public static final String REPUTATION_ASKHIM = "reputation_askhim";
    public static final String REPUTATION_APPEND_SUCCESS = "reputation_append_success";
    public static final String REPUTATION_APPEND_NEW = "reputation_append_new";
    public static final String REPUTATION_RECOMMEND_BANNER = "reputation_recommend_banner";
    public static final String REPUTATION_HOMEPAGE = "reputation_homepage";
    public static final String REPUTATION_SMALLVIDEO_LIST = "reputation_smallvideo_list";
    public static final String REPUTATION_SMALLVIDEO_LIST_PUBLISH = "reputation_smallvideo_list_publish";
    public static final String REPUTATION_SMALLVIDEO_LIST_CHANGE = "reputation_smallvideo_list_change";

    public static final String REPUTATION_HOMEPAGE_VIDEO = "reputation_homepage_video";
    public static final String REPUTATION_HOMEPAGE_BANNER = "reputation_homepage_banner";
    public static final String REPUTATION_HOMEPAGE_LIVE = "reputation_homepage_live";
    public static final String REPUTATION_HOMEPAGE_ICON = "reputation_homepage_icon";
    public static final String REPUTATION_HOMEPAGE_RECOMMEND = "reputation_homepage_recommend";
    /**
     * These values end in a bare digit, e.g. reputation_post_new1, although the constant names put
     * an underscore before it.
     */
    public static final String REPUTATION_POST_NEW_1 = "reputation_post_new1";
    public static final String REPUTATION_POST_NEW_2 = "reputation_post_new2";
    public static final String REPUTATION_POST_NEW_3 = "reputation_post_new3";

    public static final String REPUTATION_LIST_PROMOTION = "reputation_list_promotion";
    public static final String REPUTATION_REPUTATION_LIST_SMALLVIDEO = "reputation_reputation_list_smallvideo";
    /**
     * The value is split over two lines only for width; it is still one literal, with a mixed-case
     * ending.
     */
    public static final String REPUTATION_REPUTATION_LIST_SMALLVIDEOENTRANCE =
            "reputation_reputation_list_SmallvideoEntrance";
    public static final String REPUTATION_REPUTATION_LIST_ENQUIRY = "reputation_reputation_list_enquiry ";

    public static final String USER_BEHAVIOR = "user_behavior";//用户行为pv
    public static final String SPECID = "specid";
    /**
     * The value ends in an upper-case T (specid_Type), unlike SPECID, which is all lower case.
     */
    public static final String SPECID_TYPE = "specid_Type";//specid类型
    public static final String KOUBEIID = "koubeiid";
    public static final String KOUBEIFROMKEY = "koubeifromkey";
    public static final String TYPEID = "typeid";
    public static final String USER_ID = "userid";
    /**
     * userid1 and userid2 are separate strings from USER_ID, so each name gives its own key.
     */
    public static final String USER_ID_1 = "userid1";
    public static final String USER_ID_2 = "userid2";
    public static final String SESSION_ID = "session_id";

    public static final String REPUTATION_SPEC_LIST_NAV2 = "reputation_spec_list_nav2";
    public static final String REPUTATION_SERIES_LIST_NAV2 = "reputation_series_list_nav2";
    /**
     * Each of these three values is one pipe-separated literal that is used whole; nothing in this
     * class splits or builds it.
     */
    public static final String KOUBEI_SPEC_LIST_EID = "3|1412030|368|0|200073|300000";

    public static final String KOUBEI_SERIES_LIST_EID = "3|1412030|366|0|200073|300000";

    public static final String KOUBEI_DETAIL_EID = "3|1412030|312|0|203730|301666";

    public static final String REPUTATION_DETAIL_ENQUIRY = "reputation_detail_enquiry";
    public static final String REPUTATION_DETAIL_DRAW = "reputation_detail_draw";
    public static final String REPUTATION_DETAIL_CONSULTPRICE = "reputation_detail_consultprice";

    public static final String REPUTATION_RECOMMEND_FOCUSPIC = "reputation_recommend_focuspic";
    public static final String REPUTATION_COMMENT_PAGE = "reputation_comment_page";
    public static final String CLICK_ARTICLE_COMMENT_PAGE = "article_comment_page";
    public static final String REPUTATION_RECOMMEND_RANK_LIST = "reputation_recommend_rank_list";//推荐页口碑列表
    public static final String REPUTATION_SEMANTICLABEL_LIST = "reputation_semanticlabel_list";//语义标签列表
    public static final String REPUTATION_PARAGRAPH_LIST = "reputation_paragraph_list";
    public static final String REPUTATION_CAR_SERIES_LIST = "reputation_car_series_list";//车系点评列表浏览
    public static final String REPUTATION_CAR_SERIES_LIST_POST = "reputation_car_series_list_post";//车系点评列表点评
    public static final String REPUTATION_CAR_SPEC_LIST = "reputation_car_spec_list";//车型点评列表浏览
    public static final String REPUTATION_CAR_SPEC_LIST_POST = "reputation_car_spec_list_post";//车型点评列表点评
    public static final String REPUTATION_DETAIL_PAGE = "reputation_detail_page";//口碑详情页浏览
    public static final String REPUTATION_DETAIL_PAGE_INDEX = "reputation_detail_page_index";//口碑详情页点评页面
    public static final String REPUTATION_DETAIL_PAGE_OTHERCARS = "reputation_detail_page_othercars";//口碑详情页点评页面心仪
    public static final String REPUTATION_DETAIL_PAGE_LIKE = "reputation_detail_page_like";//口碑详情页点评页面赞

    public static final String REPUTATION_DETAIL_PAGE_NAV = "reputation_detail_page_nav";//口碑详情页车系导航
    public static final String REPUTATION_DETAIL_PAGE_EDIT = "reputation_detail_page_edit";//口碑详情页编辑
    public static final String REPUTATION_DETAIL_PAGE_SERIES_MORE = "reputation_detail_page_series_more";//口碑详情页同级别更多
    public static final String REPUTATION_DETAIL_PAGE_READINGPROCESS = "reputation_detail_page_readingprocess";//口碑详情页阅读进度
    public static final String REPUTATION_DETAIL_PAGE_READ_PIC_MODE = "reputation_detail_page_read_pic_mode";//口碑详情页看图模式
    public static final String REPUTATION_DETAIL_VEDIO = "reputation_detail_vedio";//口碑详情页播放器使用
    public static final String REPUTATION_CHANNEL_RECOMMEND_LIST = "reputation_channel_recommend_list";//口碑频道列表浏览
    public static final String REPUTATION_CHANNEL_RECOMMEND_LIST_SIGHT = "reputation_channel_recommend_list_sight"; //口碑频道列表浏览

    public static final String REPUTATION_HOMEPAGE_PUBLISH = "reputation_homepage_publish";

    //小视频
    public static final String REPUTATION_HOMEPAGE_SMALLVIDEO = "reputation_homepage_smallvideo";
    public static final String REPUTATION_SV_PREVIEW = "reputation_sv_preview";
    public static final String REPUTATION_HOMEPAGE_SMALLVIDEO_PLAY = "reputation_homepage_smallvideo_play";
    public static final String REPUTATION_HOMEPAGE_SMALLVIDEO_PUBLISH = "reputation_homepage_smallvideo_publish";
    public static final String REPUTATION_HOMEPAGE_SMALLVIDEO_HOT = "reputation_homepage_smallvideo_hot";
    public static final String REPUTATION_HOMEPAGE_SMALLVIDEO_NEW = "reputation_homepage_smallvideo_new";

    //口碑首页模块
    public static final String REPUTATION_HOMEPAGE_FOCUSPIC = "reputation_homepage_focuspic";
    public static final String REPUTATION_HOMEPAGE_VKOUBEI = "reputation_homepage_vkoubei";
    public static final String REPUTATION_HOMEPAGE_RECOMMEND_LIST = "reputation_homepage_recommend_list";
    public static final String REPUTATION_HOMEPAGE_RECOMMEND_LIST_SIGHT = "reputation_homepage_recommend_list_sight";
    public static final String REPUTATION_HOMEPAGE_VREPUTATION_ADD = "reputation_homepage_vreputation_add";
    public static final String REPUTATION_HOMEPAGE_VREPUTATION_BUGCAR = "reputation_homepage_vreputation_bugcar";
    public static final String REPUTATION_HOMEPAGE_SEARCH = "reputation_homepage_search";//搜索

    //车系入口-口碑
    public static final String REPUTATION_SPEC_LIST = "reputation_spec_list";//车型列表
    public static final String REPUTATION_SPEC_REPUTATION_LIST = "reputation_spec_reputation_list";//车型口碑列表
    public static final String REPUTATION_SERIES_LIST = "reputation_series_list";//车系列表
    public static final String REPUTATION_SERIES_REPUTATION_LIST = "reputation_series_reputation_list";//口碑

    public static final String REPUTATION_SERIESYEARS_LIST = "reputation_seriesyears_list";//横滑列表
    public static final String REPUTATION_SERIESYEARS_REPUTATION_LIST = "reputation_seriesyears_reputation_list";//横滑列表口碑

    /**
     * These values attach camelCase endings to the lowercase stem, e.g.
     * reputation_series_reputation_list_RankingEntrance.
     */
    public static final String REPUTATION_SERIES_REPUTATION_LIST_RANKINGENTRANCE = "reputation_series_reputation_list_RankingEntrance";//口碑榜入口
    public static final String REPUTATION_SERIES_REPUTATION_LIST_CHANGEODER = "reputation_series_reputation_list_ChangeOder";//切换排序方式
    public static final String REPUTATION_SERIES_REPUTATION_LIST_CHANGESPEC = "reputation_series_reputation_list_ChangeSpec";//车型切换
    public static final String REPUTATION_SERIES_REPUTATION_LIST_EVALUATIONSCORE = "reputation_series_reputation_list_EvaluationScore";//车系显示评分

    public static final String REPUTATION_SERIESSTOPSELLING_LIST = "reputation_seriesstopselling_list";//停售列表
    public static final String REPUTATION_SERIESSTOPSELLING_REPUTATION_LIST = "reputation_seriesstopselling_reputation_list";//停售口碑

    /**
     * The ending AKnumber keeps its two upper-case letters in the value.
     */
    public static final String REPUTATION_SERIES_REPUTATION_LIST_AKNUMBER = "reputation_series_reputation_list_AKnumber";//口碑列表展示点评条数

    public static final String SOURCE = "source";
    public static final String SOURCE_ID = "sourceid";
    public static final String LISTTYPEID = "listtypeid";
    public static final String LISTTYPE = "listtype";//列表类型
    public static final String BOXID = "boxid";

    /**
     * SERIES_ID and SERIESID hold different strings, series_id and seriesid, and the same holds
     * for SPEC_ID and SPECID, so swapping one name for the other changes the string produced.
     */
    public static final String SERIES_ID = "series_id";//车系id
    public static final String SPEC_ID = "spec_id";//车型
    public static final String OBJECT_ID = "objectid";
    public static final String OBJECTTYPEID = "objecttypeid";
    public static final String SERIESID = "seriesid";
    public static final String CLASSID = "classid";
    public static final String BRANDID = "brandid";
    /**
     * CLUBID, PROVINCEID and CLUBTYPE use camelCase values (clubId, provinceId, clubType) although
     * their names are all upper case.
     */
    public static final String CLUBID = "clubId";
    public static final String PROVINCEID = "provinceId";
    public static final String CLUBTYPE = "clubType";
    public static final String CLUB_CHOICENESS_DAILY_LIST = "club_choiceness_daily_list";//每日精选列表浏览
    public static final String CLUB_PAGE_VIDEO_PLAY = "club_page_video_play";//车友会详情页视频播放
    public static final String CLUB_PAGE_VIDEO_STOP = "club_page_video_stop";//车友会详情页播放暂停
    public static final String CLUB_PAGE_VIDEO_REPLAY = "club_page_video_replay";//车友会详情页播放重新播放
    public static final String CLUB_PAGE_VIDEO_END = "club_page_video_end";//车友会详情页播放结束
    public static final String TYPE_NAME = "type_name";//帖子类型名称
    public static final String TYPE_ID = "type_id";//帖子类型id

    public static final String ITEMLIST = "itemlist";//二手车详情列表项内容
    public static final String ITEMCOUNT = "itemcount";//图集参数 总数
    public static final String CL_IMGCOLOR = "cl_imgColor";//零售车图集展示页
    public static final String MARKET_CLUE_ENQUIRY_ROOT_SERIES_EVALUATE = "market_clue_enquiry_root_series_evaluate";

    /**
     * From here, several values join a short lowercase prefix to a camelCase word, e.g. c_cityId
     * or o_rankOrder; prefix and case are kept exactly as written.
     */
    public static final String CS_SERIESARTICLETYPE = "cs_seriesArticleType";//车贴入口车系页
    public static final String NT_ARTICLETYPE = "nt_articleType";
    public static final String C_CITYID = "c_cityId";//城市id
    public static final String C_COUNTRY = "c_country";//国家
    public static final String L_LEVEL = "l_level";//等级
    public static final String O_RANKORDER = "o_rankOrder";
    /**
     * SERIAL and YEAR are single lowercase words with no prefix, unlike their neighbours.
     */
    public static final String SERIAL = "serial";//车系
    public static final String YEAR = "year";//年款
    public static final String N_NEWSID = "n_newsId";//新闻的id
    public static final String CG_IMGTYPE = "cg_imgType";//车款图集
    public static final String T_BRANDTYPE = "t_brandType";//标签类型(品牌)
    public static final String VT_VIDEOTYPE = "vt_videoType";//视频type
    /**
     * Written with no separators (jumpseriesid), unlike series_id and seriesid above.
     */
    public static final String JUMP_SERIES_ID = "jumpseriesid";
    public static final String MARKET_CLUE_ENQUIRY_ROOT_SPEC_EVALUATE = "market_clue_enquiry_root_spec_evaluate";
    public static final String URL = "url";
    public static final String OWNER_MAIN_EVALUATE = "owner_main_evaluate";
    public static final String OWNER_MAIN_EVALUATE_REPUTATION_LIST = "owner_main_evaluate_reputation_list";
    public static final String OWNER_MAIN_EVALUATE_REPUTATION_LIST_CORRECT = "owner_main_evaluate_reputation_list_correct";

    public static final String CAR_SERISE_PAGE_SECOND_LIST = "car_serise_page_second_list";//榜单系列列表推荐卡片展现
    public static final String CAR_SPEC_PAGE_SECOND_LIST = "car_spec_page_second_list";//榜单车型列表推荐卡片展现
    public static final String AUTO_DLR_ICS_COMMON_XJ = "auto_dlr_ics_common_xj";//咨询价格按钮_口碑专区二手车图集页_点击
    public static final String FROM = "from";
    public static final String ARTICLE_READ_END_ANCHOR = "article_read_end_anchor";
    public static final String REPUTATION_RECOMMEND_LIST = "reputation_recommend_list";
    public static final String REPUTATION_RECOMMEND_LIST_REFRESH = "reputation_recommend_list_refresh";

    /**
     * Holds a camelCase value, searchCategory.
     */
    public static final String SEARCHCATEGORY = "searchCategory";

    //视频播放量
    public static final String APP_VIDEO_PLAY_TIMES = "app_video_play_times";
    public static final String TYPE = "type";

    /**
     * These three values share the share_ prefix and differ only in their last word.
     */
    public static final String SHARE_TYPE = "share_type";
    public static final String SHARE_EVENT = "share_event";
    public static final String SHARE_RETURN_STATE = "share_return_state";

    /**
     * Holds a camelCase value, sectionId, like CLUBID.
     */
    public static final String SECTION_ID = "sectionId";

    /**
     * TIMES, ROWID and PAGENAME are plain lowercase words, each equal to its constant name in
     * lower case.
     */
    public static final String TIMES = "times";

    public static final String ROWID = "rowid";
    public static final String PAGENAME = "pagename";

    /**
     * Mixed case in the value: topic_Category has an upper-case C after the underscore.
     */
    public static final String TOPIC_CATEGORY = "topic_Category";
}
