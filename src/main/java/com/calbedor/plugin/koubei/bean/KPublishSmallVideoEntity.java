/*
 * Mutable holder for the settings of a small-video publish: series and spec ids, a type, a
 * category id and name, a dealer flag and a description, plus a public video description entity.
 */
package com.calbedor.plugin.koubei.bean;

public class KPublishSmallVideoEntity {
	private int seriesId;
	private int specId;
	private int type;
	private String categoryId;
	private String categoryName;
	/**
	 * Kept as an int rather than a boolean, so the setter accepts any value.
	 */
	private int allowToDealer;
	private String description;

	public int getSeriesId() {
		return seriesId;
	}

	public void setSeriesId(int seriesId) {
		this.seriesId = seriesId;
	}

	public int getSpecId() {
		return specId;
	}

	public void setSpecId(int specId) {
		this.specId = specId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public int getAllowToDealer() {
		return allowToDealer;
	}

	public void setAllowToDealer(int allowToDealer) {
		this.allowToDealer = allowToDealer;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Public and without an accessor, unlike the other fields. It starts null, so a reader must
	 * check it or set it first.
	 */
	public KSceneVideoDesEntity videoDesEntity;
}
