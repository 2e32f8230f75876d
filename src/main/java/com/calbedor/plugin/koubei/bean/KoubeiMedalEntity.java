/*
 * Holder for a medal's int type and its name; the name can be set but has no getter here.
 */
package com.calbedor.plugin.koubei.bean;

public class KoubeiMedalEntity {
	private int type;
	private String name;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setName(String name) {
		this.name = name;
	}
}
