package com.calbedor.plugin.koubei.bean;

/**
 * Adds an integer id to QuickIndexBaseEntity.
 */
public class BaseEntity extends QuickIndexBaseEntity {
	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
