/*
 * A banner, the base that KAppFocus extends.
 */
package com.calbedor.plugin.koubei.bean;

/**
 * It carries an id, image URL, link URL, URL scheme and title. The title has a setter only.
 */
public class KAppBanner {
	private int id;
	/**
	 * A boxed Float, so it is null when no proportion was set, and unboxing it as a float would
	 * throw.
	 */
	private Float imgWidthHeightProportion;
	/**
	 * The snake_case names are kept as they are in the field and accessor names.
	 */
	private String img_url;
	private String url;
	private String url_scheme;
	private String title;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Float getImgWidthHeightProportion() {
		return imgWidthHeightProportion;
	}

	public void setImgWidthHeightProportion(Float imgWidthHeightProportion) {
		this.imgWidthHeightProportion = imgWidthHeightProportion;
	}

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl_scheme() {
		return url_scheme;
	}

	public void setUrl_scheme(String url_scheme) {
		this.url_scheme = url_scheme;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
