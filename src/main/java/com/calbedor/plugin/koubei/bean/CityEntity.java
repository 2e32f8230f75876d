package com.calbedor.plugin.koubei.bean;

import java.io.Serializable;

/**
 * A serializable city record with string ids, including its province id.
 */
public class CityEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private String provinceId;
	private String firstLetter;
	private String nameShow;
	private String id;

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

	/**
	 * First letter and display name have setters only, so they are written but never read through
	 * this class.
	 */
	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}

	public void setNameShow(String nameShow) {
		this.nameShow = nameShow;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
