/*
 * One page of review results.
 */
package com.calbedor.plugin.koubei.bean;

import java.util.ArrayList;

/**
 * Carries one page of KoubeiEntity items along with paging numbers; only the list can be read
 * back.
 */
public class FaKoubeiListEntity {
	private ArrayList<KoubeiResultEntity.KoubeiEntity> koubeiList;
	private int pageIndex;
	private int rowCount;
	/**
	 * The page index, row count and page count have setters only.
	 */
	private int pageCount;

	public ArrayList<KoubeiResultEntity.KoubeiEntity> getKoubeiList() {
		return koubeiList;
	}

	public void setKoubeiList(ArrayList<KoubeiResultEntity.KoubeiEntity> koubeiList) {
		this.koubeiList = koubeiList;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}
}
