/*
 * Serializable pair of an id and a name, set in the constructor and only read afterwards, since
 * this class offers no setters for them.
 */
package com.calbedor.plugin.koubei.bean;

import java.io.Serializable;

public class KoubeiSpecDealerEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String name;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public KoubeiSpecDealerEntity(int id, String name) {
		this.id = id;
		this.name = name;
	}
}
