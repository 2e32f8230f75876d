/*
 * Adds one helpful count, starting at 0, to CommonResultEntity, stored and returned through its
 * getter and setter.
 */
package com.calbedor.plugin.koubei.bean;

public class KoubeiHelpfulResultEntity extends CommonResultEntity {

	private static final long serialVersionUID = 1L;

	private int helpful_count = 0;

	public int getHelpful_count() {
		return helpful_count;
	}

	public void setHelpful_count(int helpful_count) {
		this.helpful_count = helpful_count;
	}

}
