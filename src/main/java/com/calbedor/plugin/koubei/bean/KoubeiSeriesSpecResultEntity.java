/*
 * Carries one page of a koubei list result for a series or spec: ids and names, total counts,
 * year-grouped spec lists, rating levels and averages, consumption figures, paging flags, the list
 * entries, a banner, share info, a small-video block and two ranking blocks. Every method is a
 * plain getter or setter with no logic, so consumers read whatever a parser or caller stored.
 * returnCode starts at -1, so an object whose returnCode was never set reads as a failure rather
 * than a success. All lists start empty and object fields start null.
 */
package com.calbedor.plugin.koubei.bean;

import java.util.ArrayList;

/**
 * 口碑论坛-口碑列表数据
 */
public class KoubeiSeriesSpecResultEntity {
	//返回参数，0成功、其他失败,默认-1，非接口返回参数
	private int returnCode = -1;
	/**
	 * brandId and seriesId start at 0, the same default an int field gets anyway, so an unset id
	 * and an id of 0 read the same.
	 */
	private int brandId = 0;
	private int seriesId = 0;
	//口碑TAB页面第一页的口碑的specId(车系默认下，specId=0)	
	private int specId = 0;
	private  int powerTypeFeelingid;
	//口碑TAB页面第一页的口碑的车系名称,口碑接口返回的如果是多个specId则只返回车系名称	
	private String seriesName; 
	//口碑TAB页面第一页的口碑的车型名称（口碑接口返回车系名称）	
	private String specName;
	//口碑成交车型评论数量，默认0
    private int totalcount;
    //口碑成交车型评论数量描述字符串
    private String totalCountString;
    //车系-推荐车型列表	
    private ArrayList<KoubeiSpecGroupEntity> specgroup = new ArrayList<KoubeiSpecGroupEntity>();
    //口碑等级:0推荐,1超赞,2不错,3一般,4很差
    private ArrayList<KoubeiStructuredEntity> structuredlist = new ArrayList<KoubeiStructuredEntity>();
    /**
     * These rating and consumption fields have no initializers: the Strings start null and the
     * ints start 0 until set.
     */
    private String average;
    private int averagenum;
	private int levelrank;	 
	//口碑等级：该等级的口碑数量
	private int levelseriescount = 0;	
	private String levelid;
	private String levelname; 
	private String oilconsumption; 
	private String electricconsumption;
	private int consumptionnum;
	//是否为新能源车口碑，0：燃油口碑，1：新能源口碑
	private int isbattery;
	//是否有下一页，0：没有，1：有
	private int isloadmore;
	//是否有询底价，0：没有，1：有
	private int isinquiry;
	//分页大小
	private int pageSize;
	//分页页码
	private int pageIndex;
	//口碑列表
    private ArrayList<KoubeiSeriesSpecListEntity> list=new ArrayList<KoubeiSeriesSpecListEntity>();
    //推广banner
	private KAppBanner appBanner;
	//分享信息
	private ShareInfoEntity shareInfoEntity;
	//小视频结构体
	private SmallVideoGroupIntellListEntity smallVideoEntity;
	//搜索栏AK指数
	private int akIndex;
	//搜索栏AK指数排名
    private String akIndexRankingTitle;
	//搜索栏AK指数list
	private ArrayList<AkIndexRankingItemEntity> mAkIndexEntityArrayList = new ArrayList<>();
	//口碑分数排名
	private String scoreRankingTitle;
	//口碑分数排名list
	private ArrayList<KoubeiScoreRankingItemEntity> mScoreRankingEntityArrayList = new ArrayList<>();
	/**
	 * Two getters return levelname: this one and getlevelname further down, which differ only in
	 * the case of the l; both give the value set by setLevelname.
	 */
	public String getLevelname() {
		return levelname;
	}

	/**
	 * pageIndex and pageSize are stored as given; nothing here checks that either is positive or
	 * derives an offset from them.
	 */
	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(int returnCode) {
		this.returnCode = returnCode;
	}

	public int getBrandId() {
		return brandId;
	}

	public void setBrandId(int brandId) {
		this.brandId = brandId;
	}

	public int getSeriesId() {
		return seriesId;
	}

	public void setSeriesId(int seriesId) {
		this.seriesId = seriesId;
	}
	
	public int getSpecId() {
		return specId;
	}

	public void setSpecId(int specId) {
		this.specId = specId;
	}

	public String getSeriesName() {
		return seriesName;
	}

	public void setSeriesName(String seriesName) {
		this.seriesName = seriesName;
	}
	
	public String getSpecName() {
		return specName;
	}

	public void setSpecName(String specName) {
		this.specName = specName;
	}

	public int getTotalcount() {
		return totalcount;
	}

	public void setTotalcount(int totalcount) {
		this.totalcount = totalcount;
	}

	
	/**
	 * setTotalcount does not update totalCountString, nor the reverse; each holds only what was
	 * last set on it.
	 */
	public String getTotalCountString() {
		return totalCountString;
	}

	public void setTotalCountString(String totalCountString) {
		this.totalCountString = totalCountString;
	}

	public ArrayList<KoubeiSpecGroupEntity> getSpecgroup() {
		return specgroup;
	}

	public void setSpecgroup(ArrayList<KoubeiSpecGroupEntity> specgroup) {
		this.specgroup = specgroup;
	}
	
	public ArrayList<KoubeiStructuredEntity> getStructuredlist() {
		return structuredlist;
	}

	public void setStructuredlist(ArrayList<KoubeiStructuredEntity> structuredlist) {
		this.structuredlist = structuredlist;
	}

	public String getAverage() {
		return average;
	}

	public void setAverage(String average) {
		this.average = average;
	}

	public int getAveragenum() {
		return averagenum;
	}

	public void setAveragenum(int averagenum) {
		this.averagenum = averagenum;
	}
	
	public int getLevelrank() {
		return levelrank;
	}

	public void setLevelrank(int levelrank) {
		this.levelrank = levelrank;
	}
	
	public int getLevelseriescount() {
		return levelseriescount;
	}

	public void setLevelseriescount(int levelseriescount) {
		this.levelseriescount = levelseriescount;
	}
	
	public String getLevelid() {
		return levelid;
	}

	public void setLevelid(String levelid) {
		this.levelid = levelid;
	}

	public String getlevelname() {
		return levelname;
	}

	public void setLevelname(String levelname) {
		this.levelname = levelname;
	}
	
	public String getOilconsumption() {
		return oilconsumption;
	}

	public void setOilconsumption(String oilconsumption) {
		this.oilconsumption = oilconsumption;
	}
	
	public String getElectricconsumption() {
		return electricconsumption;
	}

	public void setElectricconsumption(String electricconsumption) {
		this.electricconsumption = electricconsumption;
	}
	
	public int getConsumptionnum() {
		return consumptionnum;
	}

	public void setConsumptionnum(int consumptionnum) {
		this.consumptionnum = consumptionnum;
	}

	/**
	 * Here isbattery is an int flag for the whole page, while each list entry carries its own
	 * boolean isbattery; the two are not kept in step.
	 */
	public int getIsbattery() {
		return isbattery;
	}

	public void setIsbattery(int isbattery) {
		this.isbattery = isbattery;
	}

	/**
	 * Paging flag kept as an int; no boolean accessor is derived from it, so callers compare the
	 * number themselves.
	 */
	public int getIsloadmore() {
		return isloadmore;
	}

	public void setIsloadmore(int isloadmore) {
		this.isloadmore = isloadmore;
	}

	public int getIsinquiry() {
		return isinquiry;
	}

	public void setIsinquiry(int isinquiry) {
		this.isinquiry = isinquiry;
	}

	/**
	 * Returns the stored list, so appends by the caller land in this object; after setList(null)
	 * it returns null, unlike LiveListEntity.getList, which replaces a null list.
	 */
	public ArrayList<KoubeiSeriesSpecListEntity> getList() {
		return list;
	}

	public void setList(ArrayList<KoubeiSeriesSpecListEntity> list) {
		this.list = list;
	}

	/**
	 * Null unless set, as are shareInfoEntity and smallVideoEntity, so callers must check before
	 * use.
	 */
	public KAppBanner getAppBanner() {
		return appBanner;
	}

	public void setAppBanner(KAppBanner appBanner) {
		this.appBanner = appBanner;
	}

	public int getPowerTypeFeelingid() {
		return powerTypeFeelingid;
	}

	public void setPowerTypeFeelingid(int powerTypeFeelingid) {
		this.powerTypeFeelingid = powerTypeFeelingid;
	}

	public ShareInfoEntity getShareInfoEntity() {
		return shareInfoEntity;
	}

	public void setShareInfoEntity(ShareInfoEntity shareInfoEntity) {
		this.shareInfoEntity = shareInfoEntity;
	}

	public SmallVideoGroupIntellListEntity getSmallVideoEntity() {
		return smallVideoEntity;
	}

	public void setSmallVideoEntity(SmallVideoGroupIntellListEntity smallVideoEntity) {
		this.smallVideoEntity = smallVideoEntity;
	}

	public int getAkIndex() {
		return akIndex;
	}

	public void setAkIndex(int akIndex) {
		this.akIndex = akIndex;
	}

	public String getAkIndexRankingTitle() {
		return akIndexRankingTitle;
	}

	public void setAkIndexRankingTitle(String akIndexRankingTitle) {
		this.akIndexRankingTitle = akIndexRankingTitle;
	}

	/**
	 * The accessors drop the m prefix of mAkIndexEntityArrayList; the getter returns the field's
	 * list itself, empty until something is added or the list is replaced.
	 */
	public ArrayList<AkIndexRankingItemEntity> getAkIndexEntityArrayList() {
		return mAkIndexEntityArrayList;
	}

	public void setAkIndexEntityArrayList(ArrayList<AkIndexRankingItemEntity> akIndexEntityArrayList) {
		mAkIndexEntityArrayList = akIndexEntityArrayList;
	}

	public String getScoreRankingTitle() {
		return scoreRankingTitle;
	}

	public void setScoreRankingTitle(String scoreRankingTitle) {
		this.scoreRankingTitle = scoreRankingTitle;
	}

	/**
	 * Same pattern as the AK index list: returns the stored list, empty by default, and the setter
	 * replaces the reference.
	 */
	public ArrayList<KoubeiScoreRankingItemEntity> getScoreRankingEntityArrayList() {
		return mScoreRankingEntityArrayList;
	}

	public void setScoreRankingEntityArrayList(ArrayList<KoubeiScoreRankingItemEntity> scoreRankingEntityArrayList) {
		mScoreRankingEntityArrayList = scoreRankingEntityArrayList;
	}
}
