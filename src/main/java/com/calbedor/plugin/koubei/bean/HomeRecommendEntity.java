/*
 * Holds one recommended feed item: title, links, view counts, series and spec identifiers, publish
 * and recommend times, a pinned flag and video metadata. The class has no logic; each getter
 * returns its field as set, so unset fields are 0, false or null.
 */
package com.calbedor.plugin.koubei.bean;

/**
 * @description 说客推荐Entiy实体
 */
public class HomeRecommendEntity {
	private String title;
	private int evaluationID;
	private String imgUrl;
	/**
	 * visitCount and visitCountString are independent, so setting one does not change the other,
	 * and a caller must fill both for them to agree.
	 */
	private int visitCount;
	private String visitCountString;// 被浏览次数，含有w
	private String urlScheme;
	private String recommendTimeString;// 推荐时间为动态运营所操作的时间
	private int objId;
	private int datatype;
	/**
	 * specid with SpecName and SeriesId with SeriesName are set separately; nothing checks that a
	 * name belongs to its id.
	 */
	private int specid;
	private String SpecName;
	private int SeriesId;
	private String SeriesName;
	/**
	 * Publishtime and recommendTimeString are both kept as raw strings; this class does no parsing
	 * or formatting of them.
	 */
	private String Publishtime;
	private int contentType;// 类型，1：普通帖，2,：说客，3,：问答
	/**
	 * The accessors are isStick and setStick, which follow the boolean bean pattern for a property
	 * named stick, not isStick.
	 */
	private boolean isStick;// true置顶，false非置顶
	/**
	 * isVideo is an int, not a boolean, and this class attaches no meaning to its values.
	 */
	private int isVideo;
	private String videoId;
	/**
	 * videoTime is a string and videoDurtion an int; each is set on its own, so they can disagree.
	 */
	private String videoTime;
	private String videoImgUrl;
	private String videoQuality;
	private int videoDurtion;
	/**
	 * pvid and sessionId are opaque strings here, stored and returned unchanged.
	 */
	private String pvid;
	private String sessionId;//推荐时根据该返回值确定查看历史列表是否需要刷新

	public String getPvid() {
		return pvid;
	}

	public void setPvid(String pvid) {
		this.pvid = pvid;
	}

	public int getEvaluationID() {
		return evaluationID;
	}

	public void setEvaluationID(int evaluationID) {
		this.evaluationID = evaluationID;
	}

	public boolean isStick() {
		return isStick;
	}

	public void setStick(boolean stick) {
		isStick = stick;
	}

	public String getRecommendTimeString() {
		return recommendTimeString;
	}

	public void setRecommendTimeString(String recommendTimeString) {
		this.recommendTimeString = recommendTimeString;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public int getVisitCount() {
		return visitCount;
	}

	public void setVisitCount(int visitCount) {
		this.visitCount = visitCount;
	}

	public String getVisitCountString() {
		return visitCountString;
	}

	public void setVisitCountString(String visitCountString) {
		this.visitCountString = visitCountString;
	}

	public String getUrlScheme() {
		return urlScheme;
	}

	public void setUrlScheme(String urlScheme) {
		this.urlScheme = urlScheme;
	}

	public int getObjId() {
		return objId;
	}

	public void setObjId(int objId) {
		this.objId = objId;
	}

	public int getDatatype() {
		return datatype;
	}

	public void setDatatype(int datatype) {
		this.datatype = datatype;
	}

	public int getSpecid() {
		return specid;
	}

	public void setSpecid(int specid) {
		this.specid = specid;
	}

	public String getSpecName() {
		return SpecName;
	}

	public void setSpecName(String specName) {
		SpecName = specName;
	}

	public int getSeriesId() {
		return SeriesId;
	}

	public void setSeriesId(int seriesId) {
		SeriesId = seriesId;
	}

	public String getSeriesName() {
		return SeriesName;
	}

	public void setSeriesName(String seriesName) {
		SeriesName = seriesName;
	}

	public String getPublishtime() {
		return Publishtime;
	}

	public void setPublishtime(String publishtime) {
		Publishtime = publishtime;
	}

	public int getContentType() {
		return contentType;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	public int getIsVideo() {
		return isVideo;
	}

	public void setIsVideo(int isVideo) {
		this.isVideo = isVideo;
	}

	public String getVideoId() {
		return videoId;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public String getVideoTime() {
		return videoTime;
	}

	public void setVideoTime(String videoTime) {
		this.videoTime = videoTime;
	}

	public String getVideoImgUrl() {
		return videoImgUrl;
	}

	public void setVideoImgUrl(String videoImgUrl) {
		this.videoImgUrl = videoImgUrl;
	}

	public String getVideoQuality() {
		return videoQuality;
	}

	public void setVideoQuality(String videoQuality) {
		this.videoQuality = videoQuality;
	}

	public int getVideoDurtion() {
		return videoDurtion;
	}

	public void setVideoDurtion(int videoDurtion) {
		this.videoDurtion = videoDurtion;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	
}
