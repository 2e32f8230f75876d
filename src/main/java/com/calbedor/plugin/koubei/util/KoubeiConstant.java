/*
 * Holds string constants for the review plugin: custom-scheme URIs naming pages to open, and one
 * list of host names. Every URI shares the same scheme and differs only in its host and, for a
 * few, a path such as reputation/modify. Nothing here builds or parses them, so callers use them
 * as whole strings.
 */
package com.calbedor.plugin.koubei.util;

/**
 * Declares only public static final String fields initialised from literals, so each is a
 * compile-time constant that Java inlines into the classes that use it. Changing a value here
 * therefore needs those classes recompiled. Three URIs (platformdetail, platformnewsdata and
 * videoplayer) end with a slash while the rest do not, which matters when text is appended to
 * them. NET_SPEED_MONITOR_DOMAIN is a single comma-separated string with no spaces, built by
 * concatenating literals, so whatever reads it has to split it on commas.
 */
public class KoubeiConstant {
	
	/**
	 * 口碑点评 口碑发表
	 */
	public final static String KOUBEI_COMMENT_PLUGIN_SCHEME = "autohome://koubeicomment"; // 口碑发表

	/**
	 * 口碑点评 口碑发表2
	 */
	public final static String KOUBEIPUBLISH_COMMENT_PLUGIN_SCHEME = "autohome://koubeipublish"; // 口碑发表2
	
	/**
	 * 口碑点评 口碑详情页
	 */
	public final static String KOUBEIDETAIL_COMMENT_PLUGIN_SCHEME = "autohome://koubeidetail";
	
	/**
	 * 口碑点评 随心拍发表
	 */
	public final static String SHUOKE_COMMENT_PLUGIN_SCHEME = "autohome://shuokecomment";
	
	/**
	 * 口碑点评 价格发表
	 */
	public final static String PRICEPUBLISH_COMMENT_PLUGIN_SCHEME = "autohome://pricepublish";
	
	/**
	 * 口碑点评 文章发表
	 */
	public final static String ARTICLE_COMMENT_PLUGIN_SCHEME = "autohome://articlecomment";
	
	/**
	 * 口碑点评 图片发表
	 */
	public final static String PICTURE_COMMENT_PLUGIN_SCHEME = "autohome://picturecomment";
	
	/**
	 * 口碑点评 组图裁图发表界面
	 */
	public final static String CROPPHOTO_COMMENT_PLUGIN_SCHEME = "autohome://cropphoto";
	
	/**
	 * 口碑点评 视频发表
	 */
	public final static String VIDEO_COMMENT_PLUGIN_SCHEME = "autohome://videocomment";
	
	/**
	 * 口碑点评 话题列表
	 */
	public final static String TOPICLIST_PLUGIN_SCHEME = "autohome://topiclist";
	
	/**
	 * 口碑点评 话题详情页
	 */
	public final static String TOPICPAGE_PLUGIN_SCHEME = "autohome://topicdetail";
	
	/**
	 * 口碑点评 话题发表
	 */
	public final static String PUBLISHTOPIC_PLUGIN_SCHEME = "autohome://publishtopic";
	
	/**
	 * 口碑点评 说客页
	 */
	public final static String SHUOKEPAGE_PLUGIN_SCHEME = "autohome://shuokedetail";
	
	/**
	 * 口碑点评 价格页
	 */
	public final static String PRICEDETAIL_COMMENT_PLUGIN_SCHEME = "autohome://pricedetail";
	
	/**
	 * 文章详情页
	 */
	public final static String ARTICLEPAGE_PLUGIN_SCHEME = "autohome://articledetail";
	
	/**
	 * 图文详情页
	 */
	public final static String PICTEXT_PLUGIN_SCHEME = "autohome://pictextdetail";
	
	/**
	 * 视频详情页
	 */
	public final static String VIDEOPAGE_PLUGIN_SCHEME = "autohome://videodetail";
	
	/**
	 * 电台播放详情页
	 */
	public final static String RADIO_COMMENT_PLUGIN_SCHEME = "autohome://radiocomment";
		
	/**
	 * 二手车详情页
	 */
	public final static String USEDCARDETAIL_PLUGIN_SCHEME = "autohome://usedcardetail";
	
	/**
	 * 车型
	 */
	public final static String SERIES_PLUGIN_SCHEME = "autohome://seriesmain";
	
	/**
	 * 车款
	 */
	public final static String SPEC_PLUGIN_SCHEME = "autohome://specmain";
	
	/**
	 * 口碑点评 网络监控域名
	 */
	public static final String NET_SPEED_MONITOR_DOMAIN =
			"app.api.carsite.example,ad.app.carsite.example,cont.app.carsite.example,forum.app.carsite.example,"
					+ "x.photocdn.example,www.photocdn.example,www0.photocdn.example," + "www1.photocdn.example,car0.photocdn.example,car1.photocdn.example,club0.photocdn.example,"
					+ "club1.photocdn.example,app0.photocdn.example,app1.photocdn.example,i0.photocdn.example," + "i1.photocdn.example,img.carsite.example,img.photocdn.example,"
					+ "img0.photocdn.example,img1.photocdn.example,yc1.photocdn.example,2sc0.photocdn.example," + "2sc1.photocdn.example,dealer0.photocdn.example,dealer1.photocdn.example,"
					+ "k0.photocdn.example,k1.photocdn.example,mall0.photocdn.example,mall1.photocdn.example," + "super0.photocdn.example,super1.photocdn.example,y0.photocdn.example,y1.photocdn.example";
	/**
	 * 判断登录页以及登录后做操作的统一入口
	 */
	public final static String OWER_ACCOUNT_MGR_SCHEME = "autohome://loginactivate";
	
	/**
	 * 口碑点评 口碑列表
	 */
	public final static String REPUTATIONLIST_PLUGIN_SCHEME = "autohome://reputation/reputationlist"; // 口碑列表
	
	/**
	 * 口碑点评 累计口碑
	 */
	public final static String REPUTATION_LIVE_SHOW_PLUGIN_SCHEME = "autohome://liveshow/liveshowdetail"; // 累计口碑
	
	/**
	 * 口碑点评 口碑修改
	 */
	public final static String REPUTATION_MODIFY_PLUGIN_SCHEME = "autohome://reputation/modify"; // 口碑修改
	
	/**
	 * 口碑点评 点评追加
	 */
	public final static String REPUTATION_APPEND_PLUGIN_SCHEME = "autohome://reputation/append"; // 口碑追加
	
	/**
	 * 口碑点评 点评追加修改
	 */
	public final static String REPUTATION_APPEND_MODIFY_PLUGIN_SCHEME = "autohome://reputation/appendmodify"; // 口碑追加修改
	
	/**
	 * 口碑点评 口碑排行榜
	 */
	public final static String REPUTATION_RANKING_LIST_PLUGIN_SCHEME = "autohome://reputation/reputationranking"; // 口碑排行榜
	
	/**
	 * 口碑点评 我的车库
	 */
	public final static String GARAGE_COMMENT_PLUGIN_SCHEME = "autohome://garage/main";
	
	/**
	 * 爱车验证
	 */
	public final static String GARAGEVERIFY_COMMENT_PLUGIN_SCHEME = "autohome://garageverify"; // 爱车验证
	
	/**
	 * 打开平台详情页
	 */
	public static final String URI_INVOKE_PLATFORM_FINAL_PAGE = "autohome://platformdetail/";

	/**
	 * 打开平台列表页
	 */
	public static final String URI_INVOKE_PLATFORM_NEWSDATA_PAGE = "autohome://platformnewsdata/";
	
	/**
	 * 打开视频播放器
	 */
	public static final String URI_INVOKE_VIDEO_PLAYER = "autohome://videoplayer/";
	
	/**
	 * 图文发布跨Tab 进发布器
	 */
	public static final String URI_INVOKE_PLATFORM_PUBLISH_ARTICLE = "autohome://publishpictext";

	/**
	 * 视频发布跨Tab 进发布器
	 */
	public static final String URI_INVOKE_PLATFORM_PUBLISH_VIDEO = "autohome://publishvideo";
	
}
