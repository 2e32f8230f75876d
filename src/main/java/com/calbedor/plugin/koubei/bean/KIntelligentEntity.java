/*
 * Holds one list item: title, links, view counts, series and spec identifiers, publish and
 * recommend times, a pinned flag and pvid. The class has no logic; each getter returns its field
 * as set, so unset fields are 0, false or null.
 */
package com.calbedor.plugin.koubei.bean;

/**
 * @description 口碑：智能交车Entity
 */
public class KIntelligentEntity {
	private String title;
	private int evaluationID;
	private String imgUrl;
	/**
	 * visitCount and visitCountString are independent, so setting one does not update the other,
	 * and both must be filled for them to agree.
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
	 * Publishtime and recommendTimeString are kept as raw strings, with no parsing here.
	 */
	private String Publishtime;
	/**
	 * The accessors are isStick and setStick, which follow the boolean bean pattern for a property
	 * named stick.
	 */
	private boolean isStick;// true置顶，false非置顶
	private String pvid;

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
}
