/*
 * Holds the data for one car series as shown on a series page: ids, names and image, price range,
 * counts of related content, share info, a guest entry, filter conditions, and a response code
 * with a message. It is a plain holder filled through setters. Apart from getConditionList, which
 * creates its list on first use, no method derives or checks anything. Most fields start with
 * defaults (0, empty string, false), so unset values read as those rather than null. The
 * capitalized String fields, pricebetween, keyword, factoryName, specTypes, shareInfo, mPartyGuest
 * and conditionList start as null.
 */
package com.calbedor.plugin.koubei.bean;

import com.calbedor.mainlib.business.view.branddrawer.bean.ConditionEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SeriesEntity extends BaseEntity implements Serializable {
    /**
     * This field is separate from Id. getSeriesId and setSeriesId use this field, while getId and
     * setId use Id, and nothing here copies one to the other, so a caller that sets only one reads
     * 0 from the other.
     */
    private int seriesId;

    private int Id;
    private String Name;
    private int ClubId;
    /**
     * Kept as a String, unlike the int ids around it, so getBrandId returns null until it is set.
     */
    private String BrandId;

    private String ImgUrl;
    private String BrandName;
    private String Level;
    private String pricebetween;
    private int ordercount;
    private String keyword;
    private String factoryName;//厂商
    private int position = 0;
    private int stopSellCarNum = 0;//在售停售数
    private String bbsType = "";

    /**
     * Starts at -1, so an instance that is never given a code reports -1 from both getReturncode
     * and getReturnCode.
     */
    private int returncode = -1;
    private String message = "";
    private int canaskprice = 0;
    /**
     * The LinkedHashMap keeps entries in insertion order, so fields come back in the order they
     * were put. setBaseInfos replaces it with the given map, and that map then decides the
     * ordering.
     */
    private Map<String, String> baseInfos = new LinkedHashMap<String, String>();//存口碑页面需要展示的字段
    private ShareInfoEntity shareInfo = null;
    /**
     * Null until setSpecTypes is called. The getter hands out the array itself, so edits made by a
     * caller change what this object holds.
     */
    private String[][] specTypes = null;//存放无数据关联配置类型
    /**
     * Kept as a String that starts empty; no numeric parsing happens in this class.
     */
    private String koubeiScore = "";
    private int count = 0;
    private int bbsId = 0;
    private int hotspecid = 0;
    private String hotSpecName = "";
    /**
     * The boolean flags in this class (isshowkoubei, isCarMallShow, isFilter) start false and are
     * changed only by their setters.
     */
    private boolean isshowkoubei = false;
    private String displacement = "";
    private boolean isCarMallShow = false;
    private String carMallUrl = "";
    private PartyGuest mPartyGuest = null;

    /**
     * The int counts in this group start at 0 and are stored as given. The setters do no range
     * checks, so negative values pass through.
     */
    private int imgCount = 0;
    private String lowprice = "";
    private int koubeiCount = 0;
    private int dealerCount = 0;
    private int clubCount = 0;
    private int usedCarCount = 0;
    private int newsCount = 0;
    private int videoCount = 0;
    private int explainCount = 0;
    private int attentionspecid = 0;

    private boolean isFilter = false;
    private int koubeiRank = 0;
    /**
     * Has no setter. It is created empty on the first getConditionList call and filled by adding
     * to the list that call returns.
     */
    private List<ConditionEntity> conditionList;

    public int getKoubeiRank() {
        return koubeiRank;
    }

    public void setKoubeiRank(int koubeiRank) {
        this.koubeiRank = koubeiRank;
    }

    public boolean isFilter() {
        return isFilter;
    }

    public void setFilter(boolean filter) {
        isFilter = filter;
    }

    public List<ConditionEntity> getConditionList() {
        // Because the list is created lazily, getConditionList never returns null, and every later
        // call returns the same list, so items added through one call are seen by the next.
        if (null == conditionList) {
            conditionList = new ArrayList<>();
        }
        return conditionList;
    }

    public String getDisplacement() {
        return displacement;
    }

    public String getHotSpecName() {
        return hotSpecName;
    }

    public void setHotSpecName(String hotSpecName) {
        this.hotSpecName = hotSpecName;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public int getBbsId() {
        return bbsId;
    }

    public void setBbsId(int bbsId) {
        this.bbsId = bbsId;
    }

    public int getHotspecid() {
        return hotspecid;
    }

    public void setHotspecid(int hotspecid) {
        this.hotspecid = hotspecid;
    }

    public boolean isIsshowkoubei() {
        return isshowkoubei;
    }

    public void setIsshowkoubei(boolean isshowkoubei) {
        this.isshowkoubei = isshowkoubei;
    }

    /**
     * Reads the same field as getReturnCode, so either name returns the one value set by
     * setReturncode.
     */
    public int getReturncode() {
        return returncode;
    }

    public int getKoubeiCount() {
        return koubeiCount;
    }

    public void setKoubeiCount(int koubeiCount) {
        this.koubeiCount = koubeiCount;
    }

    public int getImgCount() {
        return imgCount;
    }

    public void setImgCount(int imgCount) {
        this.imgCount = imgCount;
    }

    public int getReturnCode() {
        return returncode;
    }

    public void setReturncode(int returncode) {
        this.returncode = returncode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getBbsType() {
        return bbsType;
    }

    public String[][] getSpecTypes() {
        return specTypes;
    }

    public void setSpecTypes(String[][] specTypes) {
        this.specTypes = specTypes;
    }

    public void setBbsType(String bbsType) {
        this.bbsType = bbsType;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getKoubeiScore() {
        return koubeiScore;
    }

    public void setKoubeiScore(String koubeiScore) {
        this.koubeiScore = koubeiScore;
    }

    public int getStopSellCarNum() {
        return stopSellCarNum;
    }

    public void setStopSellCarNum(int stopSellCarNum) {
        this.stopSellCarNum = stopSellCarNum;
    }

    /**
     * Writes the same ClubId field as setClub, so either setter gives the value that getClubId
     * returns.
     */
    public void setClubId(int clubId) {
        ClubId = clubId;
    }

    /**
     * Replaces the map reference. Passing null makes getBaseInfos return null, and passing an
     * unordered map loses insertion order.
     */
    public void setBaseInfos(Map<String, String> baseInfos) {
        this.baseInfos = baseInfos;
    }

    public Map<String, String> getBaseInfos() {
        return baseInfos;
    }

    public int getClubId() {
        return ClubId;
    }

    public void setClub(int clubId) {
        this.ClubId = clubId;
    }


    /**
     * Overrides BaseEntity and reads Id, not seriesId.
     */
    @Override
    public int getId() {
        return Id;
    }

    @Override
    public void setId(int id) {
        this.Id = id;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.ImgUrl = imgUrl;
    }


    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        this.BrandName = brandName;
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String level) {
        this.Level = level;
    }

    public String getPricebetween() {
        return pricebetween;
    }

    public void setPricebetween(String pricebetween) {
        this.pricebetween = pricebetween;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public boolean isCarMallShow() {
        return isCarMallShow;
    }

    public void setCarMallShow(boolean carMallShow) {
        isCarMallShow = carMallShow;
    }

    public String getCarMallUrl() {
        return carMallUrl;
    }

    public void setCarMallUrl(String carMallUrl) {
        this.carMallUrl = carMallUrl;
    }

    public int getOrdercount() {
        return ordercount;
    }

    public void setOrdercount(int ordercount) {
        this.ordercount = ordercount;
    }


    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public String getBrandId() {
        return BrandId;
    }

    public void setBrandId(String brandId) {
        BrandId = brandId;
    }

    public String getLowprice() {
        return lowprice;
    }

    public void setLowprice(String lowprice) {
        this.lowprice = lowprice;
    }


    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Null until setShareInfo is called.
     */
    public ShareInfoEntity getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfoEntity shareInfo) {
        this.shareInfo = shareInfo;
    }

    public int getDealerCount() {
        return dealerCount;
    }

    public void setDealerCount(int dealerCount) {
        this.dealerCount = dealerCount;
    }

    public int getClubCount() {
        return clubCount;
    }

    public void setClubCount(int clubCount) {
        this.clubCount = clubCount;
    }

    public int getUsedCarCount() {
        return usedCarCount;
    }

    public void setUsedCarCount(int usedCarCount) {
        this.usedCarCount = usedCarCount;
    }

    public int getNewsCount() {
        return newsCount;
    }

    public void setNewsCount(int newsCount) {
        this.newsCount = newsCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public int getExplainCount() {
        return explainCount;
    }

    public void setExplainCount(int explainCount) {
        this.explainCount = explainCount;
    }

    /**
     * Guest entry attached through setmPartyGuest. Each field starts as an empty string, so the
     * getters return empty text rather than null unless a setter is given null.
     */
    public static class PartyGuest implements Serializable {
        private String title = "";
        private String shorttitle = "";
        private String sign = "";
        private String typesign = "";
        private String url = "";
        private String signurl = "";
        private String telnumber = "";

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShorttitle() {
            return shorttitle;
        }

        public void setShorttitle(String shorttitle) {
            this.shorttitle = shorttitle;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getTypesign() {
            return typesign;
        }

        public void setTypesign(String typesign) {
            this.typesign = typesign;
        }

        public String getTelnumber() {
            return telnumber;
        }

        public void setTelnumber(String telnumber) {
            this.telnumber = telnumber;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getSignurl() {
            return signurl;
        }

        public void setSignurl(String signurl) {
            this.signurl = signurl;
        }
    }

    /**
     * Returns null until setmPartyGuest has been called, since the field starts as null.
     */
    public PartyGuest getmPartyGuest() {
        return mPartyGuest;
    }

    public void setmPartyGuest(PartyGuest mPartyGuest) {
        this.mPartyGuest = mPartyGuest;
    }

    public int getAttentionspecid() {
        return attentionspecid;
    }

    public void setAttentionspecid(int attentionspecid) {
        this.attentionspecid = attentionspecid;
    }

    /**
     * An int that starts at 0 and is returned exactly as set.
     */
    public int getCanaskprice() {
        return canaskprice;
    }

    public void setCanaskprice(int canaskprice) {
        this.canaskprice = canaskprice;
    }

}
