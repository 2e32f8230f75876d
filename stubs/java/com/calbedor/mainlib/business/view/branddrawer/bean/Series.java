// Stand-in for the host app's favourite-series bean, read with gson.
package com.calbedor.mainlib.business.view.branddrawer.bean;

public class Series {
	private int id;
	private String name;
	private String level;
	private String price;
	private String imgurl;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getLevel() {
		return level;
	}

	public String getPrice() {
		return price;
	}

	public String getImgurl() {
		return imgurl;
	}
}
