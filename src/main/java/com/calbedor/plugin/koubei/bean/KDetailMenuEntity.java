/*
 * Plain mutable holder for one menu item: a type, a position index, an id and a name, each read
 * and written through a getter and setter pair with no checks.
 */
package com.calbedor.plugin.koubei.bean;

public class KDetailMenuEntity {
	private int type;
	private int index;
	private int id;
	private String name;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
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
