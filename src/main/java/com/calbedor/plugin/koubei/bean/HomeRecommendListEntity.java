/*
 * Holds one page of recommended items plus bsdata, pvid and a count. The list starts empty, but
 * setRecommendEntities stores its argument as it is, so passing null makes getRecommendEntities
 * return null. number is not tied to the list size.
 */
package com.calbedor.plugin.koubei.bean;

import java.util.ArrayList;

public class HomeRecommendListEntity {
	private String bsdata;
	private String pvid;
	private int number;
	private ArrayList<HomeRecommendEntity> mRecommendEntities = new ArrayList<HomeRecommendEntity>();

	public String getBsdata() {
		return bsdata;
	}

	public void setBsdata(String bsdata) {
		this.bsdata = bsdata;
	}

	public String getPvid() {
		return pvid;
	}

	public void setPvid(String pvid) {
		this.pvid = pvid;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public ArrayList<HomeRecommendEntity> getRecommendEntities() {
		return mRecommendEntities;
	}

	public void setRecommendEntities(ArrayList<HomeRecommendEntity> recommendEntities) {
		mRecommendEntities = recommendEntities;
	}

	
}
