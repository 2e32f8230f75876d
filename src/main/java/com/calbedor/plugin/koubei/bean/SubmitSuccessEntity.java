/*
 * Mutable holder for what a successful submission shows: a title, three message strings and a list
 * of KAppBanner promotions.
 */
package com.calbedor.plugin.koubei.bean;

import java.util.ArrayList;

public class SubmitSuccessEntity {
	/**
	 * Starts null until set. The getter returns the stored list itself, so callers must check for
	 * null, and their edits change this entity.
	 */
	private ArrayList<KAppBanner> promotions;
	private String title;
	private String message1;
	private String message2;
	private String message3;

	public ArrayList<KAppBanner> getPromotions() {
		return promotions;
	}

	public void setPromotions(ArrayList<KAppBanner> promotions) {
		this.promotions = promotions;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMessage1() {
		return message1;
	}

	public void setMessage1(String message1) {
		this.message1 = message1;
	}

	public String getMessage2() {
		return message2;
	}

	public void setMessage2(String message2) {
		this.message2 = message2;
	}

	public String getMessage3() {
		return message3;
	}

	public void setMessage3(String message3) {
		this.message3 = message3;
	}
}
