/*
 * Mutable holder for a named group with an id, an int hide flag and a list of summary entities.
 */
package com.calbedor.plugin.koubei.bean;

import java.util.ArrayList;

public class KoubeiStructuredEntity {
	/**
	 * Starts empty and has no setter. The getter returns this list itself, so callers fill it in
	 * place.
	 */
	private ArrayList<KoubeiSummaryEntity> summaryList = new ArrayList<>();
	private int isHide;
	private int id;
	private String name;

	public ArrayList<KoubeiSummaryEntity> getSummaryList() {
		return summaryList;
	}

	public int getIsHide() {
		return isHide;
	}

	public void setIsHide(int isHide) {
		this.isHide = isHide;
	}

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
}
