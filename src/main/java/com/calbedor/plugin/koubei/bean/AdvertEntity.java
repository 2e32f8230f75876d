package com.calbedor.plugin.koubei.bean;

/**
 * Holds an advert record. The eleven private fields can only be written through setters, since
 * none have getters, while four public fields are read and written directly.
 */
public class AdvertEntity {
	private String title;
	private String pubTime;
	private String imgpath;
	private String url;
	private int jumptype;
	private String shortTitle;
	private int isshow;
	private String adtype;
	private String posindex;
	private String pvid;
	private String dspname;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setPubTime(String pubTime) {
		this.pubTime = pubTime;
	}

	public void setImgpath(String imgpath) {
		this.imgpath = imgpath;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setJumptype(int jumptype) {
		this.jumptype = jumptype;
	}

	public void setShortTitle(String shortTitle) {
		this.shortTitle = shortTitle;
	}

	public void setIsshow(int isshow) {
		this.isshow = isshow;
	}

	public void setAdtype(String adtype) {
		this.adtype = adtype;
	}

	public void setPosindex(String posindex) {
		this.posindex = posindex;
	}

	public void setPvid(String pvid) {
		this.pvid = pvid;
	}

	public void setDspname(String dspname) {
		this.dspname = dspname;
	}

	/**
	 * Public fields with no accessors; code sets and reads them directly.
	 */
	public int areaId;
	public boolean isHaveAd;
	public String thirdAdUrl;
	public String rdPostUrl;
}
