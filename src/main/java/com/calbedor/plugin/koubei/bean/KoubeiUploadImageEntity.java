/*
 * Holder for the reply to one image upload: the image URL and key, its height and width, and a
 * return code and message that can be set but have no getters here.
 */
package com.calbedor.plugin.koubei.bean;

public class KoubeiUploadImageEntity {
	private String imageUrl;
	private String imgKey;
	/**
	 * This and width are plain ints with no checks; both stay zero until set.
	 */
	private int height;
	private int width;
	private int returnCode;
	private String msg;

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getImgKey() {
		return imgKey;
	}

	public void setImgKey(String imgKey) {
		this.imgKey = imgKey;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setReturnCode(int returnCode) {
		this.returnCode = returnCode;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
