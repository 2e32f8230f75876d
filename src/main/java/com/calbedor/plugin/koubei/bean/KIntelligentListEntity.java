/*
 * Holds one page response: a return code that stays -1 until set, page index, page size and total
 * page count, bsdata, pvid, a number, and three lists. The constructor creates all three lists
 * empty, and the setters store lists as given, including null.
 */
package com.calbedor.plugin.koubei.bean;

import java.util.ArrayList;

public class KIntelligentListEntity {
	/**
	 * Starting at -1 keeps an unset code apart from the int default 0.
	 */
	private int returnCode = -1;

	/**
	 * The paging ints start at 0 and are not checked against each other or against list sizes, so
	 * pageIndex can exceed totalPage.
	 */
	private int pageIndex;
	private int pageSize;
	private int totalPage;

	private String bsdata;
	private String pvid;
	/**
	 * number is stored as given and is not tied to the size of any list.
	 */
	private int number;

	private ArrayList<KAppBanner> appBannerList;// 平台Banner集合列表
	private ArrayList<KAppFocus> appFocuseList;// 平台焦点图集合列表
	private ArrayList<KIntelligentEntity> intelligentList;// 平台智能交车列表

	public KIntelligentListEntity() {
		super();

		appBannerList = new ArrayList<KAppBanner>();
		appFocuseList = new ArrayList<KAppFocus>();
		intelligentList = new ArrayList<KIntelligentEntity>();
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(int returnCode) {
		this.returnCode = returnCode;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	public ArrayList<KAppBanner> getAppBannerList() {
		return appBannerList;
	}

	public void setAppBannerList(ArrayList<KAppBanner> appBannerList) {
		this.appBannerList = appBannerList;
	}

	public ArrayList<KAppFocus> getAppFocuseList() {
		return appFocuseList;
	}

	public void setAppFocuseList(ArrayList<KAppFocus> appFocuseList) {
		this.appFocuseList = appFocuseList;
	}

	public ArrayList<KIntelligentEntity> getIntelligentList() {
		return intelligentList;
	}

	public void setIntelligentList(ArrayList<KIntelligentEntity> intelligentList) {
		this.intelligentList = intelligentList;
	}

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
}
