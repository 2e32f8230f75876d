/*
 * Holds analytics event keys and labels for the koubei screens as string constants, with no
 * methods or state. Short ASCII values such as "v400_car_series" name an event group, while the
 * Chinese values are hyphen-joined paths that run from a page down to the action taken on it, for
 * example the series page, then its koubei tab, then the on-sale filter. Group keys and the labels
 * used with them sit side by side under a shared name prefix. No logic is attached: any class
 * reads the fields by qualified name, or inherits them by implementing the interface.
 */
package com.calbedor.plugin.koubei.constant;

/**
 * Every field of an interface is implicitly public, static and final, so the bare String, static
 * final and public static final declarations here all mean the same thing, and every value is a
 * compile-time constant copied into callers when they are compiled. V480_KOUBEI_KEY and
 * V481_KOUBEI_POSTEVALUATE_KEY hold the same text "v480_koubei", so code that maps a value back to
 * a constant cannot tell them apart. Labels must match the receiving side's text exactly, since a
 * changed character yields a different event.
 */
public interface UMengConstants {
    /**
     * 综合搜索-车系内容-口碑
     */
    String V420_MULTISEARCH_SERIESCONTENT_KOUBEI = "综合搜索-车系内容-口碑";
    /**
     * 询价来源
     */
    static final String V400_OTHER_SALEKEY_KEY = "v400_other_saleKey";
    /**
     * 询价来源-车型口碑列表
     */
    static final String V400_OTHER_SALEKEY_FROM_CAR_SPEC_EVALUATE = "询价来源-车型口碑列表";
    /**
     * 询价来源-车系口碑列表
     */
    static final String V400_OTHER_SALEKEY_FROM_CAR_SERIES_EVALUATE = "询价来源-车系口碑列表";
    /**
     * 车系页
     */
    public static final String V400_CAR_SERIES_ID = "v400_car_series";
    /**
     * 综述-口碑评分
     */
    public static final String V400_CAR_SERIES_OVERVIEW_KOUBEINUMBER = "找车-车系页-综述-口碑评分";
    /**
     * 导航-口碑
     */
    public static final String V400_CAR_SERIES_OVERVIEW_NAV_KOUBEI = "找车-车系页-导航-口碑";
    /**
     * 口碑
     */
    public static final String V400_CAR_SERIES_KOUBEI = "找车-车系页-口碑";
    /**
     * 口碑-在售
     */
    public static final String V400_CAR_SERIES_KOUBEI_ONSALE = "找车-车系页-口碑-在售";
    /**
     * 口碑-停售
     */
    public static final String V400_CAR_SERIES_KOUBEI_STOPSALE = "找车-车系页-口碑-停售";
    /**
     * 口碑-进入车型口碑
     */
    public static final String V400_CAR_SERIES_KOUBEI_ONITEMCLICK = "找车-车系页-口碑-进入车型口碑";
    /**
     * 口碑
     */
    public static final String V400_CAR_SPEC_KOUBEI = "找车-车型页-口碑";
    /**
     * 口碑-口碑详情点击
     */
    public static final String V400_CAR_SPEC_KOUBEI_KOUBEIDETAILCLICK = "找车-车型页-口碑-口碑详情点击";
    /**
     * 口碑-上拉加载更多
     */
    public static final String V400_CAR_SPEC_KOUBEI_LOADMORE = "找车-车型页-口碑-上拉加载更多";
    /**
     * 导航-口碑
     */
    public static final String V400_CAR_SPEC_OVERVIEW_NAV_KOUBEI = "找车-车型页-导航-口碑";
    /**
     * 个人中心
     */
    public static final String V400_USERCENTER_KEY = "v400_userCenter";
    /**
     * 分享
     */
    public static final String V400_OTHER_SHARE_KEY = "v400_other_share";
    /**
     * 找车-口碑-口碑详情-读图模式-总分享
     */
    public static final String V400_OTHER_SHARE_CAR_KOUBEI_DETAILS_PICTURE_SHARE = "找车-口碑-口碑详情-读图模式-总分享";
    /**
     * 论坛
     */
    public static final String V400_CLUB_ID = "v400_club";
    /**
     * 口碑
     */
    public static final String V480_KOUBEI_KEY = "v480_koubei";
    /**
     * 口碑-车系切换
     */
    public static final String V480_KOUBEI_SERIES_CHANGE = "口碑-车系切换";
    /**
     * 口碑-车系切换成功
     */
    public static final String V480_KOUBEI_SERIES_CHANGE_END = "口碑-车系切换成功";
    /**
     * 口碑-车型切换
     */
    public static final String V480_KOUBEI_SPEC_CHANGE = "口碑-车型切换";
    /**
     * 口碑-车型切换成功
     */
    public static final String V480_KOUBEI_SPEC_CHANGE_END = "口碑-车型切换成功";
    /**
     * 口碑-全部口碑
     */
    public static final String V480_KOUBEI_FILTER_ALL = "口碑-全部口碑";
    /**
     * 口碑-最满意
     */
    public static final String V480_KOUBEI_FILTER_BEST = "口碑-最满意";
    /**
     * 口碑-外观
     */
    public static final String V480_KOUBEI_FILTER_APPERANCE = "口碑-外观";
    /**
     * 口碑-内饰
     */
    public static final String V480_KOUBEI_FILTER_INTERNAL = "口碑-内饰";
    /**
     * 口碑-空间
     */
    public static final String V480_KOUBEI_FILTER_SPACE = "口碑-空间";
    /**
     * 口碑-性价比
     */
    public static final String V480_KOUBEI_FILTER_COSTEFFICIENT = "口碑-性价比";
    /**
     * 口碑-动力
     */
    public static final String V480_KOUBEI_FILTER_POWER = "口碑-动力";
    /**
     * 口碑-操控
     */
    public static final String V480_KOUBEI_FILTER_MANEUVERABILITY = "口碑-操控";
    /**
     * 口碑-油耗
     */
    public static final String V480_KOUBEI_FILTER_OILCONSUMPTION = "口碑-油耗";
    /**
     * 口碑-舒适性
     */
    public static final String V480_KOUBEI_FILTER_COMFORTABLENESS = "口碑-舒适性";
    /**
     * 口碑-最不满意
     */
    public static final String V480_KOUBEI_FILTER_WORST = "口碑-最不满意";
    /**
     * 口碑-口碑详情-有帮助
     */
    public static final String V480_KOUBEI_DETAIL_HELPFUL = "口碑-口碑详情-有帮助";
    /**
     * 口碑-口碑详情-评论
     */
    public static final String V480_KOUBEI_DETAIL_COMMENT = "口碑-口碑详情-评论";
    /**
     * 口碑-口碑详情-进评论列表
     */
    public static final String V480_KOUBEI_DETAIL_COMMENT_GOLIST_CLICK = "口碑-口碑详情-进评论列表";
    /**
     * 口碑-口碑详情-滑动进评论列表
     */
    public static final String V480_KOUBEI_DETAIL_COMMENT_GOLIST_FLING = "口碑-口碑详情-滑动进评论列表";
    /**
     * 口碑-口碑详情-评论发送
     */
    public static final String V480_KOUBEI_DETAIL_COMMENT_SEND = "口碑-口碑详情-评论发送";
    /**
     * 口碑-口碑详情-评论列表-点赞
     */
    public static final String V480_KOUBEI_DETAIL_COMMENTLIST_LIKE = "口碑-口碑详情-评论列表-点赞";
    /**
     * 口碑-口碑详情-评论列表-回复评论
     */
    public static final String V480_KOUBEI_DETAIL_COMMENTLIST_REPLY = "口碑-口碑详情-评论列表-回复评论";

    /**
     * 口碑-口碑详情-评论列表-回复评论发送
     */
    public static final String V480_KOUBEI_DETAIL_COMMENTLIST_REPLY_SEND = "口碑-口碑详情-评论列表-回复评论发送";
    /**
     * 口碑-查看完整口碑
     */
    public static final String V480_KOUBEI_GOTO_DETAIL = "口碑-查看完整口碑";

    /**
     * 口碑-口碑详情-收藏
     */
    public static final String V495_KOUBEI_DETAIL_COLLECTED = "口碑-口碑详情-收藏";
    /**
     * 口碑-口碑详情-取消收藏
     */
    public static final String V495_KOUBEI_DETAIL_COLLECTED_CANCEL = "口碑-口碑详情-取消收藏";
    /**
     * 口碑详情-来源-收藏口碑
     */
    public static final String V495_KOUBEI_FROM_MY_FAVORITE = "口碑详情-来源-收藏口碑";
    /**
     * 口碑详情-来源-浏览历史
     */
    public static final String V495_KOUBEI_FROM_MY_HISTORY = "口碑详情-来源-浏览历史";
    /**
     * 口碑详情-来源-TA的主页
     */
    public static final String V495_KOUBEI_FROM_HIS_CENTER = "口碑详情-来源-TA的主页";
    /**
     * 口碑详情-来源-我的口碑
     */
    public static final String V495_KOUBEI_FROM_MY_KOUBEI = "口碑详情-来源-我的口碑";
    /**
     * 口碑详情-来源-综合搜索
     */
    public static final String V495_KOUBEI_FROM_SEARCH = "口碑详情-来源-综合搜索";
    /**
     * 口碑详情-来源-车型口碑列表
     */
    public static final String V495_KOUBEI_FROM_SPEC_KOUBEILIST = "口碑详情-来源-车型口碑列表";
    /**
     * 口碑详情-来源-车系口碑列表
     */
    public static final String V495_KOUBEI_FROM_SERIES_KOUBEILIST = "口碑详情-来源-车系口碑列表";
    /**
     * 口碑详情-来源-文章最新列表
     */
    public static final String V495_KOUBEI_FROM_ARTICLE_LATEST_LIST = "口碑详情-来源-文章最新列表";
    /**
     * 个人中心-我的口碑-空白点发布
     */
    public static final String V481_USERCENTER_USER_POSTKOUBEI = "个人中心-我的口碑-空白点发布";
    /**
     * 口碑-车系列表-发口碑
     */
    public static final String V481_KOUBEI_SERIESLIST_POSTEVALUATE = "口碑-车系列表-发口碑";
    /**
     * 口碑-车型列表-发口碑
     */
    public static final String V481_KOUBEI_SPECLIST_POSTEVALUATE = "口碑-车型列表-发口碑";
    /**
     * 口碑-口碑发表
     */
    public static final String V481_KOUBEI_POSTEVALUATE_KEY = "v480_koubei";
    /**
     * 口碑-口碑发表-第一步编辑页
     */
    public static final String V481_KOUBEI_POSTEVALUATE_FIRSTEDIT = "口碑-口碑发表-第一步编辑页";
    /**
     * 口碑-口碑发表-第一步完成提交
     */
    public static final String V481_KOUBEI_POSTEVALUATE_FIRSTFINISH = "口碑-口碑发表-第一步完成提交";
    /**
     * 口碑-口碑发表-存到草稿箱
     */
    public static final String V481_KOUBEI_POSTEVALUATE_SAVEDRAFT = "口碑-口碑发表-存到草稿箱";
    /**
     * 口碑-口碑发表-第二步编辑页
     */
    public static final String V481_KOUBEI_POSTEVALUATE_SECONDEDIT = "口碑-口碑发表-第二步编辑页";
    /**
     * 口碑-口碑发表-第二步完成提交
     */
    public static final String V481_KOUBEI_POSTEVALUATE_SECONDFINISH = "口碑-口碑发表-第二步完成提交";
    /**
     * 口碑-口碑发表-返回
     */
    public static final String V481_KOUBEI_POSTEVALUATE_RETURN = "口碑-口碑发表-返回";
    /**
     * PV检查
     */
    public static final String V430_PV_INSPECT_KEY = "v430_PV_Inspect";
}
