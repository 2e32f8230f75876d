/*
 * Holds one koubei list entry: the author's id, name, avatar, level and badges, the car's brand,
 * series and spec, purchase price, place and distance, counters, consumption text, media and
 * content lists, and flags for VIP and new-energy status and for which actions to show. Every
 * member is a plain getter or setter with no checks or derived values, so a value comes back
 * exactly as it was set. The five lists start as empty ArrayLists and the video entity starts as
 * null. Numeric and boolean fields default to 0 and false until set.
 */
package com.calbedor.plugin.koubei.bean;

import java.util.ArrayList;

public class KoubeiSeriesSpecListEntity {
	/**
	 * Differs from its accessors only in the leading capital, so setKoubeiid can assign it without
	 * this, since its parameter koubeiid differs in case.
	 */
	private int Koubeiid;
	private int userId;	//用户id
	private String username;	//用户姓名
	private String userImage;	//用户头像
	private int carownerlevels;	//车主等级1-8，0不显示
	private int isauth;	//车主认证，1认证、0不显示
	private String appendconent;
	private String oil_consumption;
	private String battery_consumption;
	private String posttime;	//口碑时间
	private int viewcount;	//查看数
	private int helpfulcount; //有用数
	private int commentcount;	//回复数
	private int hasphoto;	//是否包含图片，0不含、1含图片
	private int brandid;
	private int seriesid;
	private String seriesname;
	private int specId;
	private int powerTypeFeelingid;
	private String specname;
	private String buyprice;
	private String distance;
	private String buyplace;
	private boolean isbattery;
	//是否为推荐口碑，false-不是；true-是
	private boolean recommend;

	//是否为Vip口碑
	private boolean isVipReputation;
	//是否是Vip车主
	private boolean isVipCarOwner;
	//是否是新能源专家
	private boolean newEnergyExpert;
	//是否新能源专业评测师
	private boolean newEnergyExpertRep;
	//Vip口碑下的视频字段
	private VipReputationVideoEntity mVipReputationVideoEntity;
	//是否显示报名
	private boolean showSignUp;
	//是否显示发布评测
	private boolean showPublishEval;

	//新能源口碑 & 燃油此条字段都有值
	public String getOil_consumption() {
		return oil_consumption;
	}
	/**
	 * Both consumption fields are Strings, so each value is kept as the text given, with no
	 * parsing, rounding or unit handling.
	 */
	public void setOil_consumption(String oil_consumption) {
		this.oil_consumption = oil_consumption;
	}
	//新能源口碑有值，燃油没有值
	public String getBattery_consumption() {
		return battery_consumption;
	}
	public void setBattery_consumption(String battery_consumption) {
		this.battery_consumption = battery_consumption;
	}
	/**
	 * The media, medal and content lists start as empty ArrayLists, so their getters return a
	 * usable list until a setter stores something else, null included.
	 */
	private ArrayList<String> piclist=new ArrayList<String>();
	private ArrayList<String> videolist=new ArrayList<String>();
	/**
	 * Each wrapper tags its own URL as picture or video through its media type, so one list can
	 * carry both kinds in order.
	 */
	private ArrayList<KoubeiSeriesSpecListMediaWrapper> mediaList = new ArrayList<KoubeiSeriesSpecListMediaWrapper>();
	private ArrayList<KoubeiMedalEntity> medals = new ArrayList<KoubeiMedalEntity>();
	private ArrayList<KoubeiContentEntity> contents = new ArrayList<KoubeiContentEntity>();
	public int getKoubeiid() {
		return Koubeiid;
	}
	public void setKoubeiid(int koubeiid) {
		Koubeiid = koubeiid;
	}
	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getUserImage() {
		return userImage;
	}
	public void setUserImage(String userImage) {
		this.userImage = userImage;
	}
	/**
	 * Returns the level as stored; nothing here limits it to the 0 to 8 range given on the field,
	 * so a caller that shows it must handle other values.
	 */
	public int getCarownerlevels() {
		return carownerlevels;
	}
	public void setCarownerlevels(int carownerlevels) {
		this.carownerlevels = carownerlevels;
	}
	public int getIsauth() {
		return isauth;
	}
	public void setIsauth(int isauth) {
		this.isauth = isauth;
	}
	public String getPosttime() {
		return posttime;
	}
	public void setPosttime(String posttime) {
		this.posttime = posttime;
	}
	public int getViewcount() {
		return viewcount;
	}
	public void setViewcount(int viewcount) {
		this.viewcount = viewcount;
	}
	public int getHelpfulcount() {
		return helpfulcount;
	}
	public void setHelpfulcount(int helpfulcount) {
		this.helpfulcount = helpfulcount;
	}
	public int getCommentcount() {
		return commentcount;
	}
	public void setCommentcount(int commentcount) {
		this.commentcount = commentcount;
	}
	public int getHasphoto() {
		return hasphoto;
	}
	public void setHasphoto(int hasphoto) {
		this.hasphoto = hasphoto;
	}
	public int getBrandid() {
		return brandid;
	}
	public void setBrandid(int brandid) {
		this.brandid = brandid;
	}
	public int getSeriesid() {
		return seriesid;
	}
	public void setSeriesid(int seriesid) {
		this.seriesid = seriesid;
	}
	public String getSeriesname() {
		return seriesname;
	}
	public void setSeriesname(String seriesname) {
		this.seriesname = seriesname;
	}
	public int getSpecId() {
		return specId;
	}
	public void setSpecId(int specId) {
		this.specId = specId;
	}
	public String getSpecname() {
		return specname;
	}
	public void setSpecname(String specname) {
		this.specname = specname;
	}
	/**
	 * Returns the stored list itself, not a copy, so adding to the result changes this entity's
	 * list.
	 */
	public ArrayList<String> getPiclist() {
		return piclist;
	}
	/**
	 * Stores the caller's list reference as is; passing null makes getPiclist return null
	 * afterwards.
	 */
	public void setPiclist(ArrayList<String> piclist) {
		this.piclist = piclist;
	}
	public ArrayList<String> getVideolist() {
		return videolist;
	}
	public void setVideolist(ArrayList<String> videolist) {
		this.videolist = videolist;
	}
	
	public ArrayList<KoubeiSeriesSpecListMediaWrapper> getMediaList() {
		return mediaList;
	}
	public void setMediaList(
			ArrayList<KoubeiSeriesSpecListMediaWrapper> mediaList) {
		this.mediaList = mediaList;
	}
	public ArrayList<KoubeiMedalEntity> getMedals() {
		return medals;
	}
	public void setMedals(ArrayList<KoubeiMedalEntity> medals) {
		this.medals = medals;
	}
	public ArrayList<KoubeiContentEntity> getContents() {
		return contents;
	}
	public void setContents(ArrayList<KoubeiContentEntity> contents) {
		this.contents = contents;
	}
	public String getBuyprice() {
		return buyprice;
	}
	public void setBuyprice(String buyprice) {
		this.buyprice = buyprice;
	}
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public String getBuyplace() {
		return buyplace;
	}
	public void setBuyplace(String buyplace) {
		this.buyplace = buyplace;
	}
	/**
	 * Named isbattery, not isIsbattery, while the setter is setIsbattery; callers must use these
	 * exact names.
	 */
	public boolean isbattery() {
		return isbattery;
	}
	public void setIsbattery(boolean isbattery) {
		this.isbattery = isbattery;
	}
	public String getAppendconent() {
		return appendconent;
	}
	public void setAppendconent(String appendconent) {
		this.appendconent = appendconent;
	}
	public int getPowerTypeFeelingid() {
		return powerTypeFeelingid;
	}
	public void setPowerTypeFeelingid(int powerTypeFeelingid) {
		this.powerTypeFeelingid = powerTypeFeelingid;
	}
	public boolean isRecommend() {
		return recommend;
	}
	public void setRecommend(boolean recommend) {
		this.recommend = recommend;
	}

	/**
	 * The field keeps its is prefix while the accessor pair is isVipReputation and
	 * setVipReputation; the setter assigns without this because its parameter is named
	 * vipReputation.
	 */
	public boolean isVipReputation() {
		return isVipReputation;
	}

	public void setVipReputation(boolean vipReputation) {
		isVipReputation = vipReputation;
	}

	public boolean isVipCarOwner() {
		return isVipCarOwner;
	}

	public void setVipCarOwner(boolean vipCarOwner) {
		isVipCarOwner = vipCarOwner;
	}

	public boolean isNewEnergyExpert() {
		return newEnergyExpert;
	}

	public void setNewEnergyExpert(boolean newEnergyExpert) {
		this.newEnergyExpert = newEnergyExpert;
	}

	public boolean isNewEnergyExpertRep() {
		return newEnergyExpertRep;
	}

	public void setNewEnergyExpertRep(boolean newEnergyExpertRep) {
		this.newEnergyExpertRep = newEnergyExpertRep;
	}

	/**
	 * Returns null until setVipReputationVideoEntity is called, since the field has no
	 * initializer.
	 */
	public VipReputationVideoEntity getVipReputationVideoEntity() {
		return mVipReputationVideoEntity;
	}

	public void setVipReputationVideoEntity(VipReputationVideoEntity vipReputationVideoEntity) {
		mVipReputationVideoEntity = vipReputationVideoEntity;
	}

	public boolean isShowSignUp() {
		return showSignUp;
	}

	public void setShowSignUp(boolean showSignUp) {
		this.showSignUp = showSignUp;
	}

	public boolean isShowPublishEval() {
		return showPublishEval;
	}

	public void setShowPublishEval(boolean showPublishEval) {
		this.showPublishEval = showPublishEval;
	}
}
