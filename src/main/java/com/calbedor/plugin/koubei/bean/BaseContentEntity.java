package com.calbedor.plugin.koubei.bean;

/**
 * Pairs an integer type id with a title, through plain getters and setters.
 */
public class BaseContentEntity {
	private int typeid;
	private String title;

	public int getTypeid() {
		return typeid;
	}

	public void setTypeid(int typeid) {
		this.typeid = typeid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
