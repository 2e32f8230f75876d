/*
 * Mutable holder for one toolbar entry: an image URL, a title and a URL scheme string, stored and
 * returned unchanged with no validation.
 */
package com.calbedor.plugin.koubei.bean;

public class KToolBarEntity {
	private String imgUrl;
	private String title;
	private String urlScheme;

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrlScheme() {
		return urlScheme;
	}

	public void setUrlScheme(String urlScheme) {
		this.urlScheme = urlScheme;
	}
}
