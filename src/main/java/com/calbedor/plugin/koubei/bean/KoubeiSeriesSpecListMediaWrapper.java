/*
 * Pairs one image URL from a koubei list with an int media type, read and written through plain
 * getters and setters.
 */
package com.calbedor.plugin.koubei.bean;

public class KoubeiSeriesSpecListMediaWrapper {
	//口碑列表图片
	private String imgUrl;
	//媒体类型，1：图片，2：视频
	private int mediaTpye;
	
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public int getMediaTpye() {
		return mediaTpye;
	}
	public void setMediaTpye(int mediaTpye) {
		this.mediaTpye = mediaTpye;
	}
}
