/*
 * Holder for one quality-problem category: its name, its int id and a list of problem strings.
 */
package com.calbedor.plugin.koubei.bean;

import java.util.ArrayList;

public class KoubeiQualityProblemEntity {
	private String categoryName;
	/**
	 * Starts null until set. The getter returns the stored list itself, so a caller's edits change
	 * this entity.
	 */
	private ArrayList<String> problemlist;
	private int categoryId;

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public ArrayList<String> getProblemlist() {
		return problemlist;
	}

	public void setProblemlist(ArrayList<String> problemlist) {
		this.problemlist = problemlist;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}
}
