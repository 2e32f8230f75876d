// Stand-in for the host app's picture-viewer bean.
package com.calbedor.mainlib.business.ui.picture.bean;

public class PictureEntity {
	private String smallImageUrl;
	private String bigImageUrl;

	public void setSmallImageUrl(String url) {
		smallImageUrl = url;
	}

	public void setBigImageUrl(String url) {
		bigImageUrl = url;
	}

	public String getBigImageUrl() {
		return bigImageUrl;
	}
}
