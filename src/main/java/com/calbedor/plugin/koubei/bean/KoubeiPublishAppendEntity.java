/*
 * Holds the data of one append entry: mileage and maintenance numbers, several text sections, a
 * scene entity, and public image and video lists for the oil, maintenance, fault and complaint
 * sections. Besides plain getters and setters, it computes a content length: getFeelContentLength
 * sums the trimmed lengths of five text sections through count, and getTotalContentLength adds
 * sceneCount to that sum. sceneCount is only the value a caller last set, so the total reflects
 * that stored number, not the scene entity's contents.
 */
package com.calbedor.plugin.koubei.bean;

import java.util.ArrayList;

public class KoubeiPublishAppendEntity {

	private int id;
	private int appendid;

	private String title;

	private int drivenkiloms;// 行驶里程
	private int freemaintaincount;// 免费保养
	private int payedmaintaincount;// 收费保养
	private String totalcost;// 总花费

	private String batteryconsumption;// 电池使用时长和电池衰减率
	private String oilconsumption;// 油耗
	private String batterycontent;// 电耗追加
	private String oilcontent;// 油耗追加
	private String faultcontent;// 故障追加
	private String maintainencecontent;// 保养追加
	private String tucaocontent;// 吐槽追加

	private String specName;
	private int powerTypeFeelingid;// 车辆能源类型

	/**
	 * Starts as a freshly constructed KoubeiAppendSceneEntity instead of null, so the getter
	 * returns an object even if the setter was never called; passing null to the setter replaces
	 * it with null.
	 */
	private KoubeiAppendSceneEntity mAppendSceneEntity = new KoubeiAppendSceneEntity();

	private int sceneCount;// 里程全息图总数

	/**
	 * These eight lists are public and start empty; they have no accessors, so callers read and
	 * change them directly, and none of them counts toward getTotalContentLength.
	 */
	public ArrayList<KSceneImgDesEntity> oilImgDescList = new ArrayList<>();
	public ArrayList<KSceneImgDesEntity> maintenanceImgDescList = new ArrayList<>();
	public ArrayList<KSceneImgDesEntity> faultImgDescList = new ArrayList<>();
	public ArrayList<KSceneImgDesEntity> complainImgDescList = new ArrayList<>();
	public ArrayList<KSceneVideoDesEntity> oilVideoDescList = new ArrayList<>();
	public ArrayList<KSceneVideoDesEntity> maintenanceVideoDescList = new ArrayList<>();
	public ArrayList<KSceneVideoDesEntity> faultVideoDescList = new ArrayList<>();
	public ArrayList<KSceneVideoDesEntity> complainVideoDescList = new ArrayList<>();

	/**
	 * 频道信息
	 */
	private String channelid;

	private float score;
	private int endurancemileage;// 续航里程

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getAppendid() {
		return appendid;
	}

	public void setAppendid(int appendid) {
		this.appendid = appendid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getDrivenkiloms() {
		return drivenkiloms;
	}

	public void setDrivenkiloms(int drivenkiloms) {
		this.drivenkiloms = drivenkiloms;
	}

	public int getFreemaintaincount() {
		return freemaintaincount;
	}

	public void setFreemaintaincount(int freemaintaincount) {
		this.freemaintaincount = freemaintaincount;
	}

	public int getPayedmaintaincount() {
		return payedmaintaincount;
	}

	public void setPayedmaintaincount(int payedmaintaincount) {
		this.payedmaintaincount = payedmaintaincount;
	}

	public String getTotalcost() {
		return totalcost;
	}

	public void setTotalcost(String totalcost) {
		this.totalcost = totalcost;
	}

	public String getBatteryconsumption() {
		return batteryconsumption;
	}

	public void setBatteryconsumption(String batteryconsumption) {
		this.batteryconsumption = batteryconsumption;
	}

	public String getOilconsumption() {
		return oilconsumption;
	}

	public void setOilconsumption(String oilconsumption) {
		this.oilconsumption = oilconsumption;
	}

	public String getBatterycontent() {
		return batterycontent;
	}

	public void setBatterycontent(String batterycontent) {
		this.batterycontent = batterycontent;
	}

	public String getOilcontent() {
		return oilcontent;
	}

	public void setOilcontent(String oilcontent) {
		this.oilcontent = oilcontent;
	}

	public String getFaultcontent() {
		return faultcontent;
	}

	public void setFaultcontent(String faultcontent) {
		this.faultcontent  = faultcontent ;
	}

	public String getMaintainencecontent() {
		return maintainencecontent;
	}

	public void setMaintainencecontent(String maintainencecontent) {
		this.maintainencecontent = maintainencecontent;
	}

	public String getTucaocontent() {
		return tucaocontent;
	}

	public void setTucaocontent(String tucaocontent) {
		this.tucaocontent = tucaocontent;
	}

	public String getSpecName() {
		return specName;
	}

	public void setSpecName(String specName) {
		this.specName = specName;
	}

	public int getPowerTypeFeelingid() {
		return powerTypeFeelingid;
	}

	public void setPowerTypeFeelingid(int powerTypeFeelingid) {
		this.powerTypeFeelingid = powerTypeFeelingid;
	}

	public KoubeiAppendSceneEntity getAppendSceneEntity() {
		return mAppendSceneEntity;
	}

	public void setAppendSceneEntity(KoubeiAppendSceneEntity appendSceneEntity) {
		mAppendSceneEntity = appendSceneEntity;
	}

	public int getSceneCount() {
		return sceneCount;
	}

	public void setSceneCount(int sceneCount) {
		this.sceneCount = sceneCount;
	}

	public String getChannelid() {
		return channelid;
	}

	public void setChannelid(String channelid) {
		this.channelid = channelid;
	}

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public int getEndurancemileage() {
		return endurancemileage;
	}

	public void setEndurancemileage(int endurancemileage) {
		this.endurancemileage = endurancemileage;
	}

	/**
	 * Adds sceneCount to the text length, e.g. battery text "ab", fault text " c " and sceneCount
	 * 3 give 2 + 1 + 3 = 6.
	 */
	public int getTotalContentLength() {
		int totalCount = getFeelContentLength() + getSceneCount();
		return totalCount;
	}

	public int getFeelContentLength() {
		// Only the battery, oil, fault, maintenance and complaint texts are counted; title,
		// totalcost and the two consumption strings add nothing.
		int totalCount = count(this.batterycontent, this.oilcontent, this.faultcontent, this.maintainencecontent, this.tucaocontent);
		return totalCount;
	}

	/**
	 * Skips null entries so an unset section adds 0, and measures each string after trim(), so "
	 * ab " adds 2 and "   " adds 0; length is in UTF-16 chars, so a character outside the Basic
	 * Multilingual Plane adds 2.
	 */
	private int count(String... strs) {
		int count = 0;
		for (String str : strs) {
			if (str != null) {
				count += str.trim().length();
			}
		}
		return count;
	}
}
