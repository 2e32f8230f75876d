/*
 * Groups the home frame sections: focus images, toolbar entries, feed bar strings and promotion
 * banners. The constructor starts all four lists empty, so the getters return non-null lists until
 * a setter stores null. The setters keep the caller's list itself, so later changes the caller
 * makes to that list show through the getters.
 */
package com.calbedor.plugin.koubei.bean;

import java.util.ArrayList;

public class KHomeFrameEntity
{
	private ArrayList<KAppFocus> appFocuseList;// 焦点图集合列表
	private ArrayList<KToolBarEntity> toolBarList;// 说客头导航栏集合列表
	private ArrayList<String> feedbarList;// 说客推荐区域集合列表
	private ArrayList<KAppBanner> promotionBanner;// 顶部推广显示信息
	
	public KHomeFrameEntity() {
		// super() only runs Object's constructor; the lists are created right after it.
		super();
		
		appFocuseList = new ArrayList<KAppFocus>();
		toolBarList = new ArrayList<KToolBarEntity>();
		feedbarList = new ArrayList<String>();
		promotionBanner = new ArrayList<KAppBanner>();
	}
	public ArrayList<KAppFocus> getAppFocuseList() {
		return appFocuseList;
	}
	public void setAppFocuseList(ArrayList<KAppFocus> appFocuseList) {
		this.appFocuseList = appFocuseList;
	}
	public ArrayList<KToolBarEntity> getToolBarList() {
		return toolBarList;
	}
	public void setToolBarList(ArrayList<KToolBarEntity> toolBarList) {
		this.toolBarList = toolBarList;
	}
	public ArrayList<String> getFeedbarList() {
		return feedbarList;
	}
	public void setFeedbarList(ArrayList<String> feedbarList) {
		this.feedbarList = feedbarList;
	}
	public ArrayList<KAppBanner> getPromotionBanner() {
		return promotionBanner;
	}
	public void setPromotionBanner(ArrayList<KAppBanner> promotionBanner) {
		this.promotionBanner = promotionBanner;
	}
}
