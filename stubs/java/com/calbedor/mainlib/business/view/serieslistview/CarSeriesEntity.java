// Stand-in for the host app's series bean.
package com.calbedor.mainlib.business.view.serieslistview;

public class CarSeriesEntity {
	private int id;
	private String name;
	private String brandId;
	private String levelName;
	private String price;
	private String imageUrl;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBrandId() {
		return brandId;
	}

	public void setBrandId(String id) {
		brandId = id;
	}

	public void setLevelName(String level) {
		levelName = level;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setImageUrl(String url) {
		imageUrl = url;
	}
}
