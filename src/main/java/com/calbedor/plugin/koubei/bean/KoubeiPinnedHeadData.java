/*
 * Pairs an untyped list item with an int type tag, with KOUBEI_TYPE and APPEND_TYPE defined for
 * it; the only constructor sets both and checks neither.
 */
package com.calbedor.plugin.koubei.bean;

public class KoubeiPinnedHeadData {

	public static final int KOUBEI_TYPE = 0;
	public static final int APPEND_TYPE = 1;

	private int type = KOUBEI_TYPE;
	private Object listItem;

	public KoubeiPinnedHeadData(int type, Object listItem) {
		super();
		this.type = type;
		this.listItem = listItem;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public Object getListItem() {
		return listItem;
	}

	public void setListItem(Object listItem) {
		this.listItem = listItem;
	}
}
