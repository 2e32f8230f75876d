/*
 * Plain data holder for one recommended review entry, pairing a review id and view count with its
 * series and spec and a description and image. It has no logic: every field starts at its Java
 * default (0 or null) and each getter returns what its setter last stored.
 */
package com.calbedor.plugin.koubei.bean;

public class KRecommendRepEntity {
	private int koubeiid;
	/**
	 * Kept as text rather than a number, so it is passed through as given.
	 */
	private String viewcount;
	private int seriesId;
	private String seriesName;
	private int specId;
	private String specname;
	private String recommendDesc;
	private String recommendImg;

	public int getKoubeiid() {
		return koubeiid;
	}

	public void setKoubeiid(int koubeiid) {
		this.koubeiid = koubeiid;
	}

	public String getViewcount() {
		return viewcount;
	}

	public void setViewcount(String viewcount) {
		this.viewcount = viewcount;
	}

	public int getSeriesId() {
		return seriesId;
	}

	public void setSeriesId(int seriesId) {
		this.seriesId = seriesId;
	}

	public String getSeriesName() {
		return seriesName;
	}

	public void setSeriesName(String seriesName) {
		this.seriesName = seriesName;
	}

	public int getSpecId() {
		return specId;
	}

	public void setSpecId(int specId) {
		this.specId = specId;
	}

	public String getSpecname() {
		return specname;
	}

	public void setSpecname(String specname) {
		this.specname = specname;
	}

	public String getRecommendDesc() {
		return recommendDesc;
	}

	public void setRecommendDesc(String recommendDesc) {
		this.recommendDesc = recommendDesc;
	}

	public String getRecommendImg() {
		return recommendImg;
	}

	public void setRecommendImg(String recommendImg) {
		this.recommendImg = recommendImg;
	}
}
