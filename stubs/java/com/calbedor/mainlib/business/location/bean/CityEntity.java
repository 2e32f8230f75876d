// Stand-in for the host app's city bean.
package com.calbedor.mainlib.business.location.bean;

public class CityEntity {
	private String id;
	private String name;
	private String provinceId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public String getFirstLetter() {
		return "";
	}

	public String getNameShow() {
		return name;
	}
}
