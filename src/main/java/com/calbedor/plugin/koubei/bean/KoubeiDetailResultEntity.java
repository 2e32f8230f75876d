/*
 * Carries the data of one detail result as a mutable bean: a result code, author and vehicle
 * fields, rating scores, and several lists of attached items such as pictures, appendings, menus
 * and content sections. Each field is reached only through a plain getter and setter pair, with no
 * checks or derived values, so whatever a caller stores comes back unchanged. Every list starts as
 * an empty ArrayList and a few strings start as empty text, so those can be read right away, while
 * the other strings and object fields start null.
 */
package com.calbedor.plugin.koubei.bean;

import java.util.ArrayList;

/**
 * Has only the implicit no-argument constructor, so each field holds its initializer or Java
 * default until a setter runs; initializers declared further down, such as qualityContents, still
 * run before any setter can be called.
 */
public class KoubeiDetailResultEntity {
	/**
	 * Starts at -1 rather than Java's 0, so an entity whose code was never set reads back -1 and
	 * differs from one explicitly given 0.
	 */
	private int returnCode = -1;
	/**
	 * Null until setShareInfoEntity runs; the getter does not create a default object.
	 */
	private ShareInfoEntity shareInfoEntity;
	/**
	 * The explicit 0 equals Java's int default, so it changes nothing; the same holds for specId,
	 * brandid, medalid, commentcount and helpfulcount.
	 */
	private int seriesId = 0;
	private String seriesName;
	private int id;
	private int memberid;
	private String membername;
	private String membericon;
	private int carownerlevels;
	/**
	 * Kept as an int, not a boolean, so any numeric value a caller stores comes back unchanged; no
	 * range is enforced, and isbattery works the same way.
	 */
	private int isauth;
	private int specId = 0;
	private String specName;
	private int brandid = 0;

	private String reportdate;

	/**
	 * Read through isRecommend, not a get method, and false until set.
	 */
	private boolean recommend;

	private int commentcount = 0;
	private int helpfulcount = 0;
	/**
	 * Starts as empty text instead of null, so the getter returns "" when unset; carBoughtDate,
	 * carBoughtAddress, carPurposes and carActualoilcomsumption do the same, while seriesName,
	 * title, content and the other strings start null.
	 */
	private String carBoughtPrice = "";
	private String carBoughtDate = "";
	private String carBoughtAddress = "";
	private String carconsumption;
	private int isbattery;
	private String title;
	private String coverphoto;// 封面

	/**
	 * Held as a String, unlike the int comment and helpful counts, so it is stored and returned as
	 * text with no numeric parsing.
	 */
	private String visitCount;

	// 用车信息
	private int carDrivenkiloms;
	private String carPurposes = "";
	// 评分
	private int carSpace;
	private int carPower;
	private int carManeuverability;
	private String carActualoilcomsumption = "";
	private int consumptionscore;
	private int carComfortabelness;
	private int carApperance;
	private int carInternal;
	private int carCostefficient;
	// 图文数据
	private ArrayList<KSceneImgDesEntity> piclist = new ArrayList<KSceneImgDesEntity>();

	/**
	 * Like every list in this class, starts empty so its getter returns null only if a caller has
	 * passed null to the setter.
	 */
	private ArrayList<KoubeiAppendEntity> appendings = new ArrayList<KoubeiAppendEntity>();
	private ArrayList<KoubeiSeriesEntity> series = new ArrayList<KoubeiSeriesEntity>();
	private ArrayList<KoubeiDetailContentEntity> detailContents = new ArrayList<KoubeiDetailContentEntity>();
	private ArrayList<KRecommendRepEntity> recommendReps = new ArrayList<KRecommendRepEntity>();
	private ArrayList<KDetailMenuEntity> menuList = new ArrayList<KDetailMenuEntity>();
	private int medalid = 0;
	private String content;

	/**
	 * The explicit false equals the boolean default; its getter is named isHasExcellentAppend.
	 */
	private boolean hasExcellentAppend = false;

	/** vip会员口碑 */
	private boolean isVipReputation;
	/** vip车主 */
	private boolean isVipCarOwner;
	/** 新能源口碑 */
	private boolean newEnergyExpert;

	/** 新能源口碑 */
	private boolean newEnergyExpertRep;

	/** vip逻辑视频 */
	private VipReputationVideoEntity mVipReputationVideoEntity;
	/** 是否显示口碑红包 */
	private boolean showRedPacket;
	/** 是否展示热门评论 */
	private boolean showhotCommentList;

	public ShareInfoEntity getShareInfoEntity() {
		return shareInfoEntity;
	}

	public void setShareInfoEntity(ShareInfoEntity shareInfoEntity) {
		this.shareInfoEntity = shareInfoEntity;
	}

	public int getBrandid() {
		return brandid;
	}

	public void setBrandid(int brandid) {
		this.brandid = brandid;
	}

	public int getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(int returnCode) {
		this.returnCode = returnCode;
	}

	public int getSeriesId() {
		return seriesId;
	}

	public void setSeriesId(int seriesId) {
		this.seriesId = seriesId;
	}

	public String getSeriesName() {
		return seriesName;
	}

	public void setSeriesName(String seriesName) {
		this.seriesName = seriesName;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getMemberid() {
		return memberid;
	}

	public void setMemberid(int memberid) {
		this.memberid = memberid;
	}

	public String getMembername() {
		return membername;
	}

	public void setMembername(String membername) {
		this.membername = membername;
	}

	public String getMembericon() {
		return membericon;
	}

	public void setMembericon(String membericon) {
		this.membericon = membericon;
	}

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

	public int getSpecId() {
		return specId;
	}

	public void setSpecId(int specId) {
		this.specId = specId;
	}

	public String getSpecName() {
		return specName;
	}

	public void setSpecName(String specName) {
		this.specName = specName;
	}

	public String getReportdate() {
		return reportdate;
	}

	public void setReportdate(String reportdate) {
		this.reportdate = reportdate;
	}

	public int getCommentcount() {
		return commentcount;
	}

	public void setCommentcount(int commentcount) {
		this.commentcount = commentcount;
	}

	public int getHelpfulcount() {
		return helpfulcount;
	}

	public void setHelpfulcount(int helpfulcount) {
		this.helpfulcount = helpfulcount;
	}

	public String getCarBoughtPrice() {
		return carBoughtPrice;
	}

	public void setCarBoughtPrice(String carBoughtPrice) {
		this.carBoughtPrice = carBoughtPrice;
	}

	public String getCarBoughtDate() {
		return carBoughtDate;
	}

	public void setCarBoughtDate(String carBoughtDate) {
		this.carBoughtDate = carBoughtDate;
	}

	public String getCarBoughtAddress() {
		return carBoughtAddress;
	}

	public void setCarBoughtAddress(String carBoughtAddress) {
		this.carBoughtAddress = carBoughtAddress;
	}

	public String getCarconsumption() {
		return carconsumption;
	}

	public void setCarconsumption(String carconsumption) {
		this.carconsumption = carconsumption;
	}
	
	public int getIsbattery() {
		return isbattery;
	}

	public void setIsbattery(int isbattery) {
		this.isbattery = isbattery;
	}

	public int getCarDrivenkiloms() {
		return carDrivenkiloms;
	}

	public void setCarDrivenkiloms(int carDrivenkiloms) {
		this.carDrivenkiloms = carDrivenkiloms;
	}

	public String getCarPurposes() {
		return carPurposes;
	}

	public void setCarPurposes(String carPurposes) {
		this.carPurposes = carPurposes;
	}

	public int getCarSpace() {
		return carSpace;
	}

	public void setCarSpace(int carSpace) {
		this.carSpace = carSpace;
	}

	public int getCarPower() {
		return carPower;
	}

	public void setCarPower(int carPower) {
		this.carPower = carPower;
	}

	public int getCarManeuverability() {
		return carManeuverability;
	}

	public void setCarManeuverability(int carManeuverability) {
		this.carManeuverability = carManeuverability;
	}

	public String getCarActualoilcomsumption() {
		return carActualoilcomsumption;
	}

	public void setCarActualoilcomsumption(String carActualoilcomsumption) {
		this.carActualoilcomsumption = carActualoilcomsumption;
	}

	public int getConsumptionscore() {
		return consumptionscore;
	}

	public void setConsumptionscore(int consumptionscore) {
		this.consumptionscore = consumptionscore;
	}

	public int getCarComfortabelness() {
		return carComfortabelness;
	}

	public void setCarComfortabelness(int carComfortabelness) {
		this.carComfortabelness = carComfortabelness;
	}

	public int getCarApperance() {
		return carApperance;
	}

	public void setCarApperance(int carApperance) {
		this.carApperance = carApperance;
	}

	public int getCarInternal() {
		return carInternal;
	}

	public void setCarInternal(int carInternal) {
		this.carInternal = carInternal;
	}

	public int getCarCostefficient() {
		return carCostefficient;
	}

	public void setCarCostefficient(int carCostefficient) {
		this.carCostefficient = carCostefficient;
	}

	/**
	 * Returns the live list, not a copy, so items added or removed through the returned reference
	 * change this entity; the other list getters behave the same.
	 */
	public ArrayList<KSceneImgDesEntity> getPiclist() {
		return piclist;
	}

	/**
	 * Stores the caller's reference as is, so later changes to that list show here and null is
	 * kept as null; the other list setters behave the same.
	 */
	public void setPiclist(ArrayList<KSceneImgDesEntity> piclist) {
		this.piclist = piclist;
	}

	public ArrayList<KoubeiAppendEntity> getAppendings() {
		return appendings;
	}

	public void setAppendings(ArrayList<KoubeiAppendEntity> appendings) {
		this.appendings = appendings;
	}

	public int getMedalid() {
		return medalid;
	}

	public void setMedalid(int medalid) {
		this.medalid = medalid;
	}

	public boolean isRecommend() {
		return recommend;
	}

	public void setRecommend(boolean recommend) {
		this.recommend = recommend;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public ArrayList<KoubeiSeriesEntity> getSeries() {
		return series;
	}

	public void setSeries(ArrayList<KoubeiSeriesEntity> series) {
		this.series = series;
	}

	public ArrayList<KoubeiDetailContentEntity> getDetailContents() {
		return detailContents;
	}

	public void setDetailContents(ArrayList<KoubeiDetailContentEntity> detailContents) {
		this.detailContents = detailContents;
	}

	public String getVisitCount() {
		return visitCount;
	}

	public void setVisitCount(String visitCount) {
		this.visitCount = visitCount;
	}

	public String getCoverphoto() {
		return coverphoto;
	}

	public void setCoverphoto(String coverphoto) {
		this.coverphoto = coverphoto;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public ArrayList<KRecommendRepEntity> getRecommendReps() {
		return recommendReps;
	}

	public void setRecommendReps(ArrayList<KRecommendRepEntity> recommendReps) {
		this.recommendReps = recommendReps;
	}

	public ArrayList<KDetailMenuEntity> getMenuList() {
		return menuList;
	}

	public void setMenuList(ArrayList<KDetailMenuEntity> menuList) {
		this.menuList = menuList;
	}

	public boolean isHasExcellentAppend() {
		return hasExcellentAppend;
	}

	public void setHasExcellentAppend(boolean hasExcellentAppend) {
		this.hasExcellentAppend = hasExcellentAppend;
	}

	/**
	 * The field is named isVipReputation, but the accessors are isVipReputation and
	 * setVipReputation, so the bean property is vipReputation; isVipCarOwner follows the same
	 * pattern.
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
	 * Reads the m-prefixed field, which starts null, unlike the lists, and stays null until
	 * setVipReputationVideoEntity runs.
	 */
	public VipReputationVideoEntity getVipReputationVideoEntity() {
		return mVipReputationVideoEntity;
	}

	public void setVipReputationVideoEntity(VipReputationVideoEntity vipReputationVideoEntity) {
		mVipReputationVideoEntity = vipReputationVideoEntity;
	}

	public boolean isShowRedPacket() {
		return showRedPacket;
	}

	public void setShowRedPacket(boolean showRedPacket) {
		this.showRedPacket = showRedPacket;
	}

	/**
	 * 质感评分
	 */
	private ArrayList<KoubeiQualityContentEntity> qualityContents = new ArrayList<KoubeiQualityContentEntity>();

	/**
	 * 获取质感评分
	 */
	public ArrayList<KoubeiQualityContentEntity> getQualityContents() {
		return qualityContents;
	}

	/**
	 * 设置质感评分
	 * 
	 * @param qualityContents
	 */
	public void setQualityContents(ArrayList<KoubeiQualityContentEntity> qualityContents) {
		this.qualityContents = qualityContents;
	}

	/**
	 * Element type is BaseContentEntity, so it can hold that class or its subclasses; nothing in
	 * this class fills it from detailContents or qualityContents, so a caller has to set or
	 * populate it itself.
	 */
	private ArrayList<BaseContentEntity> allContents = new ArrayList<BaseContentEntity>();

	public ArrayList<BaseContentEntity> getAllContents() {
		return allContents;
	}

	public void setAllContents(ArrayList<BaseContentEntity> allContents) {
		this.allContents = allContents;
	}

	/**
	 * Separate from menuList even though both hold KDetailMenuEntity; neither is derived from the
	 * other.
	 */
	private ArrayList<KDetailMenuEntity> qualityMenuList = new ArrayList<KDetailMenuEntity>();

	public ArrayList<KDetailMenuEntity> getQualityMenuList() {
		return qualityMenuList;
	}

	public void setQualityMenuList(ArrayList<KDetailMenuEntity> qualityMenuList) {
		this.qualityMenuList = qualityMenuList;
	}

	/**
	 * Starts false, as do the other boolean flags here, since the field has no initializer.
	 */
	public boolean isShowhotCommentList() {
		return showhotCommentList;
	}

	public void setShowhotCommentList(boolean showhotCommentList) {
		this.showhotCommentList = showhotCommentList;
	}
}
