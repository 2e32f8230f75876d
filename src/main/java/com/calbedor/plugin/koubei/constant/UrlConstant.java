/*
 * Builds the program's endpoint URL strings once, when the class is initialized. A handful of
 * static builders join a scheme, a host, a version segment and sometimes a section path into a
 * base. Each public field then appends its own endpoint path to one of those bases. No state is
 * shared between builder calls, because each call fills a fresh buffer and returns a new value.
 * Fields are assigned in declaration order, which works only because the builders read nothing but
 * compile-time constant strings.
 */
package com.calbedor.plugin.koubei.constant;

public class UrlConstant {
    private static final String HTTP = "http://";
    private static final String HTTPS = "https://";
    /**
     * Host plus path prefix used only by getOtherRequestUrl. It starts without a slash, so the
     * HTTPS scheme is joined to it directly.
     */
    private static final String OTHER_DOMAINNAME = "i.api.carportal.example/api";
    /**
     * Default host for the builders. Its path ends in "autov" with no trailing slash, so the
     * version is glued straight onto it, giving ".../autov9.13.0".
     */
    public static final String KOUBEI_DOMAINNAME = "koubei.app.carportal.example/autov";
    public static final String KOUBEI_DOMAINNAME_NC = "koubeinc.app.carportal.example/autov";
    public static final String KOUBEI_REPLY_COMM = "reply.carportal.example/api/createapp.json";
    public static final String KOUBEI_DOMAINNAME_AD = "koubeiad.app.carportal.example/autov";
    public static final String KOUBEI_K_COMM = "k.api.carportal.example/api";
    private static final String KOUBEI_ALIBI = "/alibi";
    private static final String KOUBEI_NEWS = "/news";
    private static final String KOUBEI_CARS = "/cars";
    /**
     * Shared by every builder except the ad one. Changing it moves nearly every derived URL at
     * once, because the fields are computed from it when the class is initialized.
     */
    public static final String KOUBEI_VERSION = "9.13.0";
    public static final String KOUBEI_AD_VERSION = "1.0.0";
    public static final boolean isHttp = false;
    public static String KOUBEI_ALIBIAIM = getKouBeiAlibiComRequestUrl(false) + "/alibiaim";
    public static String KOUBEI_ALIBIUSERISSEND = getKouBeiAlibiComRequestUrl(true) + "/alibiuserissend";
    public static String KOUBEI_ALIBIDEALERLIST = getKouBeiAlibiComRequestUrl(false) + "/alibidealerlist";
    public static String KOUBEI_ALIBIINFOBASE = getKoubeiCommRequestUrl(false, false) + "/alibi/NewEvaluationInfo.ashx";
    public static String KOUBEI_CONSULTPRICE = getKoubeiCommRequestUrl(false, false) + "/dealer/getSpecsMinPriceHandler.ashx";
    public static String KOUBEI_SPECSALIBIINFOS = getKouBeiAlibiComRequestUrl(false) + "/specsalibiinfos";
    public static String KOUBEI_SERIESALIBIINFOS = getKouBeiAlibiComRequestUrl(false) + "/seriesalibiinfos";
    public static String KOUBEI_CAR_SERIESPRICE = getKouBeiCarsComRequestUrl(false) + "/seriesprice";
    /**
     * Unlike the non-final String fields around it, these final fields cannot be reassigned after
     * class initialization.
     */
    public static final String KOUBEI_CAR_SPECSLIST = getKouBeiCarsComRequestUrl(false) + "/specslist";
    public static final String KOUBEI_CAR_BRAND = getKouBeiCarsComRequestUrl(false) + "/brands";
    public static final String URL_KOUBEI_HELPFUL = getKouBeiAlibiComRequestUrl(true) + "/addhelpfulcount.ashx";
    public static String KOUBEI_ALIBI_SCENELIST = getKouBeiAlibiComRequestUrl(false) + "/alibiscenelist";
    public static String KOUBEI_ALIBI_APPEND_SCENELIST = getKouBeiAlibiComRequestUrl(false) + "/alibiappendscenelist";
    public static String KOUBEI_GET_EVALUATION_STATUS = getKouBeiAlibiComRequestUrl(false) + "/alibievaluationstatusinfo";
    public static String KOUBEI_GET_EDIT_CONTENT = getKouBeiAlibiComRequestUrl(false) + "/alibievaluationinfo";
    public static String KOUBEI_GET_APPEND_CONTENT = getKouBeiAlibiComRequestUrl(false) + "/alibiappendinfo";
    public static String K_GET_INTELLIGENT_LIST = getKoubeiCommRequestUrl(false, false) + "/AppHome/AppHomeSmartHandler.ashx";
    public static String K_GET_HOMEPAGE_NEW_INTELLIGENT_LIST = getKoubeiCommRequestUrl(false, false) + "/AppHome/AppNewSmartHandler.ashx";
    public static String K_GET_RANKING_LIST = getKoubeiCommRequestUrl(false, false) + "/alibi/alibiseriesrank.ashx";
    //广告相关
    public static final String URL_KOUBBEI_ADVERT = getKouBeiADRequestUrl(false) + "/alibiad.ashx";
    //直播列表url
    public static final String URL_GET_LIVE_LIST = getKoubeiCommRequestUrl(false, false) + "/liveroom/liveroom.ashx";
    //视频列表url
    public static final String URL_GET_VIDEO_LIST = getKoubeiCommRequestUrl(false, false) + "/liveroom/yearvideo.ashx";
    //小视频列表url
    public static final String URL_GET_SMALL_VIDEO_LIST = getKoubeiCommRequestUrl(false, false) + "/alibi/LoadVideoInfo.ashx";

    //选车指南——小视频列表url
    public static final String URL_GET_GUIDE_SMALL_VIDEO_LIST = getKoubeiCommRequestUrl(false, false) + "/alibi/LoadGuideVideo.ashx";
    //根据ID获取小视频
    public static final String URL_GET_SMALL_VIDEO_INFO_BYID = getKoubeiCommRequestUrl(false, false) + "/alibi/LoadVideoInfoByVideoId.ashx";
    //获取小视频主页信息
    public static final String URL_GET_SMALL_VIDEO_FEED_LIST = getKoubeiCommRequestUrl(false, false) + "/apphome/AppKoubeiVideoJson.ashx";
    //视频收藏
    public static final String COLLECT_LIST = getKoubeiCommRequestUrl(false, false) + "/user/GetCollectList.ashx";
    //同步收藏
    public static final String SYNC_COLLECTION = getOtherRequestUrl(false, "/collection/AppSyncCollection");
    //评论列表
    public static final String API_COMMENT_LIST_URL = getKoubeiCommRequestUrl(false, false) + "/news/koubeicomments.ashx";
    public static final String URL_GET_USERINFO = getKoubeiCommRequestUrl(false, false) + "/user/GetUserBaseInfo.ashx";
    //接口解决问题对话详情获取历史记录
    public static final String URL_REPLY_CHAT_HISTORY = getKoubeiCommRequestUrl(false, false) + "/news/chatdetail.ashx";
    //业务重构-问答列表
    public static final String URL_REP_LIST_GAMIFICATION = getKoubeiCommRequestUrl(false, false) + "/AppHome/AppHomeSeriesSpec.ashx";
    //获取获取评价四个阶段对应的提示语
    public static String URL_GET_SUCCESS_INFO = getKouBeiAlibiComRequestUrl(false) + "/alibisuccessinfo.ashx";
    //获取大家使用该车的画面接口地址
    public static String KOUBEI_GET_PUBLISH_ICON = getKoubeiCommRequestUrl(false, false) + "/picture/publishIcon.ashx";
    //获取用户头衔名称和等级
    public static String KOUBEI_GET_USERLEVEL = getKoubeiCommRequestUrl(false, false) + "/user/GetUserLevels.ashx";
    //获取车头衔等级信息
    public static String KOUBEI_GET_CARLEVEL = getKoubeiCommRequestUrl(false, false) + "/user/GetCarLevels.ashx";
    //获取质量小队列表
    public static String KOUBEI_GET_QUALITY_CATEGORYS = getKouBeiAlibiComRequestUrl(false) + "/GetQualityCategorys.ashx";
    //获取已计算金额页面信息
    public static String URL_GET_QA_VIDEO_SUCCESS_INFO = getKouBeiAlibiComRequestUrl(false) + "/AlibiQualityVideoSuccessInfo.ashx";
    //问答详情七彩教程
    public static String URL_GET_APPHOME_INFO = getKoubeiCommRequestUrl(false, false) + "/apphome/apphome.ashx";
    //顶tab 搜索提示
    public static String SEARCH_SUGGESTION_URL = getKoubeiCommRequestUrl(false, false) + "/apphome/search.ashx";


    /**
     * Returns scheme, host, version and "/alibi" joined in that order. The flag chooses between
     * the two hosts, and the scheme is always HTTPS.
     */
    public static String getKouBeiAlibiComRequestUrl(boolean havanc) {
        StringBuffer sb = new StringBuffer();
        try {
            sb.append(UrlConstant.HTTPS);
            if (havanc)
                sb.append(UrlConstant.KOUBEI_DOMAINNAME_NC);
            else
                sb.append(UrlConstant.KOUBEI_DOMAINNAME);
            sb.append(UrlConstant.KOUBEI_VERSION);
            sb.append(UrlConstant.KOUBEI_ALIBI);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }


    public static String getKouBeiCarsComRequestUrl(boolean havanc) {
        StringBuffer sb = new StringBuffer();
        try {
            sb.append(UrlConstant.HTTPS);
            if (havanc)
                sb.append(UrlConstant.KOUBEI_DOMAINNAME_NC);
            else
                sb.append(UrlConstant.KOUBEI_DOMAINNAME);
            sb.append(UrlConstant.KOUBEI_VERSION);
            sb.append(UrlConstant.KOUBEI_CARS);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static String getKouBeiNewsComRequestUrl(boolean havanc) {
        StringBuffer sb = new StringBuffer();
        try {
            sb.append(UrlConstant.HTTPS);
            if (havanc)
                sb.append(UrlConstant.KOUBEI_DOMAINNAME_NC);
            else
                sb.append(UrlConstant.KOUBEI_DOMAINNAME);
            sb.append(UrlConstant.KOUBEI_VERSION);
            sb.append(UrlConstant.KOUBEI_NEWS);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * @param isHttp 是否走http
     */
    private static StringBuilder getKoubeiCommRequestUrl(boolean isHttp, boolean isNc) {
        // Returns the builder itself instead of a String. Each "+" at a call site therefore
        // converts it via toString, and since every call creates a new builder, no two fields
        // share one. It adds no section path, so callers supply paths such as "/alibi/..." or
        // "/dealer/...".
        StringBuilder stringBuilder = new StringBuilder();
        if (isHttp) {
            stringBuilder.append(HTTP);
        } else {
            stringBuilder.append(HTTPS);
        }
        if (isNc) {
            stringBuilder.append(UrlConstant.KOUBEI_DOMAINNAME_NC);
        } else {
            stringBuilder.append(UrlConstant.KOUBEI_DOMAINNAME);
        }
        stringBuilder.append(UrlConstant.KOUBEI_VERSION);
        return stringBuilder;
    }

    public static String getKouBeiADRequestUrl(boolean isHttp) {
        StringBuffer sb = new StringBuffer();
        try {
            if (isHttp) {
                sb.append(UrlConstant.HTTP);
            } else {
                sb.append(UrlConstant.HTTPS);
            }
            sb.append(UrlConstant.KOUBEI_DOMAINNAME_AD);
            sb.append(UrlConstant.KOUBEI_AD_VERSION);
            sb.append(UrlConstant.KOUBEI_ALIBI);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * 其他请求
     *
     * @param path 要拼的path
     */
    private static String getOtherRequestUrl(boolean isHttp, String path) {
        // Takes its path as an argument instead of having callers append it. The path must begin
        // with "/", since OTHER_DOMAINNAME ends in "api" with no separator.
        String notformated;
        StringBuilder stringBuilder = new StringBuilder();
        if (isHttp) {
            stringBuilder.append(HTTP);
        } else {
            stringBuilder.append(HTTPS);
        }
        stringBuilder.append(OTHER_DOMAINNAME);
        notformated = stringBuilder.toString();
        notformated = notformated.trim().concat(path).trim();
        return notformated;
    }

    /**
     * https 请求地址与path的组合
     *
     * @param path 要拼接的地址
     */
    private static String getBaseRequestUrl(String path) {
        String notformated;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(HTTPS);
        notformated = stringBuilder.toString();
        notformated = notformated.trim().concat(path).trim();
        return notformated;
    }

    //问答 车型相关信息
    public static final String KOUBEI_SERIES_RECOMMEND = getKoubeiCommRequestUrl(false, false) + "/dealer/getSeriesRecommendHandler.ashx";
    // 新能源邀请csv
    public static String GET_NEW_ENERGY_INVITE_CONFIG = getKoubeiCommRequestUrl(false, false) + "/alibi/configset.ashx";

    //回复提交
    public static final String API_REPLY_URL = getBaseRequestUrl(KOUBEI_REPLY_COMM);
    /**
     * Ends with "/", so the "2/api/..." suffix used below needs no leading slash.
     */
    public static final String REPLY_DOMAINNAME = "reply.carportal.example/";
    //首页喜欢 不喜欢
    public static final String URL_KOUBBEI_PUBLISH = getBaseRequestUrl(KOUBEI_K_COMM);

    public static final String ALIBI_USER_LIST = getKouBeiAlibiComRequestUrl(false) + "/alibiuserlist";

    //回复提交
    public static final String URL_COMMENT_POST = getBaseRequestUrl(REPLY_DOMAINNAME + "2/api/comments/upcommentapp.json");
    // 小视频发表地址
    public static final String URL_PUSHLIB_SMALL_VIDEO_POST = getBaseRequestUrl("agvclient.api.carportal.example") + "/101/video/publish";
    public static final String URL_DELETE_SMALL_VIDEO_POST = getBaseRequestUrl("agvclient.api.carportal.example") + "/100/video/delete";

    /**
     * Holds the same host string that the two video URLs above spell out literally.
     */
    private static final String AGVCLIENT_DOMAINNAME = "agvclient.api.carportal.example";

    //App发帖下发接口
    public static final String URL_KOUBBEI_ADD_ENERGY = getBaseRequestUrl(KOUBEI_K_COMM) + "/tui/addenergy";

    /**
     * These three paths start with lowercase "/apphome", while other fields use "/AppHome".
     * Whether the server treats the two forms as equal is not decided here.
     */
    public static final String URL_GET_HOME_SMALL_VIDEO_LIST = getKoubeiCommRequestUrl(false, false) + "/apphome/appkoubeivideo.ashx";
    public static final String URL_GET_HOME_PGC_VIDEO_LIST = getKoubeiCommRequestUrl(false, false) + "/apphome/apppgcvideo.ashx";
    public static final String URL_GET_HOME_VIP_VIDEO_LIST = getKoubeiCommRequestUrl(false, false) + "/apphome/AppBigVPGCVideo.ashx";
    /**
     * A complete literal address that ignores the version and scheme constants, so changing those
     * leaves it untouched.
     */
    public static final String SEARCH_HISTORY_URL = "https://k.m.carportal.example/app/search/searchhistory";
    //获取二维码地址
    public static String KOUBEI_GET_ACTIVE_URL = getKoubeiCommRequestUrl(false, false) + "/alibi/ActiveUrl.ashx";
    public static String KOUBEI_GET_EVALUATION_WXQRCODE_URL = getKoubeiCommRequestUrl(false, false) + "/alibi/GetEvaluationWxQRcode.ashx";

    //智能视频
    public static String K_GET_HOMEPAGE_INTELL_SMALLVIDEO_LIST = getKoubeiCommRequestUrl(false, false) + "/apphome/AutoSmallVideo.ashx";

    //车标签-小视频标签列表
    public static String URL_GET_SMALL_VIDEO_TOPICS =  getKouBeiAlibiComRequestUrl(false) + "/loadvideotopic.ashx";
    //vip报名地址
    public static final String URL_VIP_REPUTATION_SIGN_UP = "https://k.m.carportal.example/app/bigv/apply?isapp=1&seriesid=";

    public static final String URL_DEALER_GET_CLUES_ASK = getKoubeiCommRequestUrl(false, false) + "/dealer/getCluesAsk.ashx";
}
