package com.calbedor.plugin.koubei.util;

/**
 * 广告样式
 * 
 *
 */
public class ADViewStyle {
	// 文章类型广告
	/** 大图 */
	public static final int ADVERT_CARD_TYPE_BIG_PIC = 3;
	/** 大图带功能区【关注】* */
	public static final int ADVERT_CARD_TYPE_BIG_PIC_FUNC = 4;
	/** 大图功能区 带扩展区 **/
	public static final int ADVERT_CARD_TYPE_BIG_PIC_EXT = 19;
	/** 图集 */
	public static final int ADVERT_CARD_TYPE_MUTI_PIC = 22;
	/** 16:9大图 */
	public static final int ADVERT_CARD_TYPE_BIG_PIC_16_9 = 23;
	/** gif图 */
	public static final int ADVERT_CARD_TYPE_BIG_PIC_GIF = 24;
	
	// 单视频类型广告
	/** 视频 */
	public static final int ADVERT_CARD_TYPE_VIDEO = 5;
	/** 视频带功能区【关注】* */
	public static final int ADVERT_CARD_TYPE_VIDEO_FUNC = 6;
	/***服务号广告***/
	public static final int ADVERT_CARD_TYPE_SMALL_PIC = 7;
	/***3图评论券***/
	public static final int ADVERT_COMMENT_CARD_TYPE_THREE_PIC = 26;
	/***单图评论券***/
	public static final int ADVERT_COMMENT_CARD_TYPE_SINGLE_PIC = 25;
}
