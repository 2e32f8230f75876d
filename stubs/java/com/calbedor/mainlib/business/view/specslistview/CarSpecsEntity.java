// Stand-in for the host app's spec bean.
package com.calbedor.mainlib.business.view.specslistview;

public class CarSpecsEntity {
	private int id;
	private String name;
	private String brandId;
	private String seriesId;
	private int isElectric;
	private int isHot;
	private String price;
	private String description;
	private String structure;
	private String paramIsShow;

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

	public String getSeriesId() {
		return seriesId;
	}

	public void setSeriesId(String id) {
		seriesId = id;
	}

	public int getIsElectric() {
		return isElectric;
	}

	public void setIsElectric(int e) {
		isElectric = e;
	}

	public void setIsHot(int h) {
		isHot = h;
	}

	public void setPrice(String p) {
		price = p;
	}

	public void setDescription(String d) {
		description = d;
	}

	public void setStructure(String s) {
		structure = s;
	}

	public void setParamIsShow(String s) {
		paramIsShow = s;
	}
}
