/*
 * A history record of setter-only fields.
 */
package com.calbedor.plugin.koubei.bean;

/**
 * One row of the histories table.
 */
public class HistoryEntity {
	/**
	 * Eleven fields, all written through setters with no getters. attr1 to attr5 are free-form
	 * strings whose meaning depends on the caller.
	 */
	private int id;
	private String title;
	private int attriId;
	private int attritype;
	private String bbsType;
	private String time;
	private String attr1;
	private String attr2;
	private String attr3;
	private String attr4;
	private String attr5;

	public void setId(int id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setAttriId(int attriId) {
		this.attriId = attriId;
	}

	public void setAttritype(int attritype) {
		this.attritype = attritype;
	}

	public void setBbsType(String bbsType) {
		this.bbsType = bbsType;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setAttr1(String attr1) {
		this.attr1 = attr1;
	}

	public void setAttr2(String attr2) {
		this.attr2 = attr2;
	}

	public void setAttr3(String attr3) {
		this.attr3 = attr3;
	}

	public void setAttr4(String attr4) {
		this.attr4 = attr4;
	}

	public void setAttr5(String attr5) {
		this.attr5 = attr5;
	}
}
