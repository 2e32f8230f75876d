// Stand-in for the host app's picture-to-publish bean: the compressed large and small image paths.
package com.calbedor.mainlib.business.ui.selectimg.bean;

public class PublishEntity {
	public int compressedStatus;
	private String image;
	private String smallImg;

	public String getImage() {
		return image;
	}

	public void setImage(String path) {
		image = path;
	}

	public String getSmallImg() {
		return smallImg;
	}

	public void setSmallImg(String path) {
		smallImg = path;
	}
}
