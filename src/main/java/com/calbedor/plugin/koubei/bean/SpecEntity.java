/*
 * Mutable holder for one spec as a quick-index row. It adds series, spec and brand ids and names,
 * its own name and id, price, description and structure strings, and two boolean flags. Only some
 * fields have getters: id, price, description, structure, both flags and the brand fields can be
 * set but are not read back here.
 */
package com.calbedor.plugin.koubei.bean;

public class SpecEntity extends QuickIndexBaseEntity {
	private String seriesname;
	private String specname;
	private int seriesid;
	private int specid;
	/**
	 * Separate from the inherited baseName and from specname; setting one does not change the
	 * others.
	 */
	private String name;
	/**
	 * An int kept apart from the inherited String baseId; neither setter updates the other.
	 */
	private int id;
	private String price;
	private String description;
	private String structure;
	private boolean electric;
	private boolean paramIsShow;
	private int brandid;
	private String brandname;

	public String getSeriesname() {
		return seriesname;
	}

	public void setSeriesname(String seriesname) {
		this.seriesname = seriesname;
	}

	public String getSpecname() {
		return specname;
	}

	public void setSpecname(String specname) {
		this.specname = specname;
	}

	public int getSeriesid() {
		return seriesid;
	}

	public void setSeriesid(int seriesid) {
		this.seriesid = seriesid;
	}

	public int getSpecid() {
		return specid;
	}

	public void setSpecid(int specid) {
		this.specid = specid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setStructure(String structure) {
		this.structure = structure;
	}

	public void setElectric(boolean electric) {
		this.electric = electric;
	}

	public void setParamIsShow(boolean paramIsShow) {
		this.paramIsShow = paramIsShow;
	}

	public void setBrandid(int brandid) {
		this.brandid = brandid;
	}

	public void setBrandname(String brandname) {
		this.brandname = brandname;
	}
}
