/*
 * Holds one ranking-list result: a category id, a return code, and four lists of level filters,
 * series entries, order options and region options. The constructor creates all four lists empty,
 * so the list getters never return null unless a setter passes null in. The getters hand back the
 * live lists, so adding to a returned list changes this entity.
 */
package com.calbedor.plugin.koubei.bean;

import java.util.ArrayList;

public class KRankingListEntity {
	//返回分类id
	private int categoryid;
	//车型筛选列表
	private ArrayList<KRankingLevelEntity> mLevelArrayList;
	//车型列表
	private ArrayList<SeriesEntity> mSeriesArrayList;
	//其他筛选列表
	private ArrayList<com.calbedor.mainlib.common.bean.ChooseEntity> mOrderArrayList;
	private ArrayList<com.calbedor.mainlib.common.bean.ChooseEntity> mRegionArrayList;

	/**
	 * Starts at -1 rather than the int default 0, so an instance whose code was never set reads
	 * differently from one set to 0.
	 */
	private int returnCode = -1;

	public KRankingListEntity() {
		mLevelArrayList = new ArrayList<>();
		mSeriesArrayList = new ArrayList<>();
		mOrderArrayList = new ArrayList<>();
		mRegionArrayList = new ArrayList<>();
	}

	public int getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(int returnCode) {
		this.returnCode = returnCode;
	}

	public int getCategoryid() {
		return categoryid;
	}

	public void setCategoryid(int categoryid) {
		this.categoryid = categoryid;
	}

	public ArrayList<KRankingLevelEntity> getLevelArrayList() {
		return mLevelArrayList;
	}

	public void setLevelArrayList(ArrayList<KRankingLevelEntity> levelArrayList) {
		mLevelArrayList = levelArrayList;
	}

	public ArrayList<SeriesEntity> getSeriesArrayList() {
		return mSeriesArrayList;
	}

	public void setSeriesArrayList(ArrayList<SeriesEntity> seriesArrayList) {
		mSeriesArrayList = seriesArrayList;
	}

	public ArrayList<com.calbedor.mainlib.common.bean.ChooseEntity> getOrderArrayList() {
		return mOrderArrayList;
	}

	public void setOrderArrayList(ArrayList<com.calbedor.mainlib.common.bean.ChooseEntity> orderArrayList) {
		mOrderArrayList = orderArrayList;
	}

	public ArrayList<com.calbedor.mainlib.common.bean.ChooseEntity> getRegionArrayList() {
		return mRegionArrayList;
	}

	public void setRegionArrayList(ArrayList<com.calbedor.mainlib.common.bean.ChooseEntity> regionArrayList) {
		mRegionArrayList = regionArrayList;
	}
}
