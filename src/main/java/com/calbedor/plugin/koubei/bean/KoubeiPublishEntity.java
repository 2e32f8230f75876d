/*
 * Holds everything one koubei entry carries while it is composed and published: car and spec ids,
 * purchase details, eight scored aspects each with a text, attached image and video descriptions,
 * and a KoubeiPublishSceneEntity. The constructor fills text fields with empty strings, sets the
 * numeric fields that need it to -1, creates a fresh scene object and stamps draftId from the
 * clock. Most fields sit behind plain getters and setters, while the per-aspect media lists and
 * the cover are public and used directly. getFeelContentLength and getNoSceneContentLength total
 * trimmed text lengths through count, and toString walks every list through three string-joining
 * helpers.
 */
package com.calbedor.plugin.koubei.bean;

import java.util.ArrayList;

public class KoubeiPublishEntity {
    /**
     * Numeric id kept apart from draftId; it stays 0 until setId is called, since the constructor
     * never touches it.
     */
    private long id;
    /**
     * Set by the constructor to the decimal text of System.currentTimeMillis(), so a clock reading
     * of 1234 gives "1234"; two entities built within the same millisecond get the same value
     * unless setDraftId changes one.
     */
    private String draftId;

    //基本字段
    private int brandid;
    private int seriesid;
    private int specid;
    private String seriesname;
    private String specname;
    private int provinceId;
    private int cityId;
    private String cityName;
    private String purposeIds;
    private String purposeNames;
    private float luochePrice;
    /**
     * Starts at -1 instead of Java's default 0, and the constructor sets -1 again, so a value that
     * was never set reads -1 rather than 0.
     */
    private int xingShiGongLi = -1;//行驶公里
    private String buyTime;//购买时间

    //完善字段
    private int dealerid;
    private String dealername;
    private int manYiValue;//满意度
    /**
     * Float starting at -1 like xingShiGongLi, so an unset value reads -1.0f rather than 0.0f.
     */
    private float oilUse = -1;//油耗
    /**
     * Same -1 start as oilUse; the two are stored independently and nothing here ties one to the
     * other.
     */
    private float electricityUse = -1;//电耗
    private int routineCruising;//常规续航
    private int winterCruising;//冬季续航

    private int powertypefeelingid;//新能源感受
    private boolean electricity = false;

    //使用感受
    private String feelContent = "";
    private String feelGood = "";
    private String feelNotGood = "";
    private String chooseReason = "";
    /**
     * Each aspect has an int score left at 0 until set and a text that starts empty; the eight
     * aspect prefixes match the eight image and eight video description lists declared after the
     * setters.
     */
    private int spaceValue;//空间评分
    private String spaceContent = "";
    private int dongLiValue;//动力评分
    private String dongLiContent = "";
    private int caoKongValue;//操控评分
    private String caoKongContent = "";
    private int oilUseValue;//油耗评分
    private String oilUseContent = "";
    private int shuShiValue;//舒适评分
    private String shuShiContent = "";
    private int waiGuanValue;//外观评分
    private String waiGuanContent = "";
    private int neiShiValue;//内饰评分
    private String neiShiContent = "";
    private int xinJiaBiValue;//性价比评分
    private String xinJiaBiContent = "";
    private boolean selectCity = false;
    /**
     * Live list returned by getImages; callers that add to it change this entity directly, and
     * toString prints it in ArrayList's own bracketed format.
     */
    private ArrayList<String> images = new ArrayList<>();
    /**
     * Created in the constructor rather than at declaration; toString passes it to sceneToString,
     * which reads its feelings list, so it must be non-null for toString to work.
     */
    private KoubeiPublishSceneEntity mSceneEntity;
    //发布入口来源
    private int from;
    /**
     * Stays 0 until setTimelength; it is a long, so values past int range fit.
     */
    private long timelength = 0;
    /**
     * Int value starting at 1 rather than 0, so a new entity reads 1 until setFollowchejiahao
     * stores something else.
     */
    private int followchejiahao = 1;//是否将同步至车家号
    private String channelid;//频道id

    private String newPublishVideoIcon;




    /**
     * Field initializers run before this body, so most of these assignments repeat values already
     * set; the only work done solely here is creating mSceneEntity, replacing images with another
     * empty list, and stamping draftId.
     */
    public KoubeiPublishEntity() {
        xingShiGongLi = -1;
        mSceneEntity = new KoubeiPublishSceneEntity();
        oilUse = -1;
        electricityUse = -1;
        feelContent = "";
        feelGood = "";
        feelNotGood = "";
        chooseReason = "";
        spaceContent = "";
        dongLiContent = "";
        caoKongContent = "";
        oilUseContent = "";
        shuShiContent = "";
        waiGuanContent = "";
        neiShiContent = "";
        xinJiaBiContent = "";
        images = new ArrayList<>();

        draftId ="" + System.currentTimeMillis();
    }
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
    public String getDraftId() {
        return draftId;
    }

    public void setDraftId(String draftId) {
        this.draftId = draftId;
    }

    public int getBrandid() {
        return brandid;
    }

    public void setBrandid(int brandid) {
        this.brandid = brandid;
    }

    public int getSpecid() {
        return specid;
    }

    public void setSpecid(int specid) {
        this.specid = specid;
    }

    public void setSeriesid(int seriesid) {
        this.seriesid = seriesid;
    }

    public float getLuochePrice() {
        return luochePrice;
    }

    public void setLuochePrice(float luochePrice) {
        this.luochePrice = luochePrice;
    }

    public int getXingShiGongLi() {
        return xingShiGongLi;
    }

    public void setXingShiGongLi(int xingShiGongLi) {
        this.xingShiGongLi = xingShiGongLi;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public int getDealerid() {
        return dealerid;
    }

    public void setDealerid(int dealerid) {
        this.dealerid = dealerid;
    }

    public int getManYiValue() {
        return manYiValue;
    }

    public void setManYiValue(int manYiValue) {
        this.manYiValue = manYiValue;
    }

    public float getOilUse() {
        return oilUse;
    }

    public void setOilUse(float oilUse) {
        this.oilUse = oilUse;
    }

    public float getElectricityUse() {
        return electricityUse;
    }

    public void setElectricityUse(float electricityUse) {
        this.electricityUse = electricityUse;
    }

    public int getRoutineCruising() {
        return routineCruising;
    }

    public void setRoutineCruising(int routineCruising) {
        this.routineCruising = routineCruising;
    }

    public int getWinterCruising() {
        return winterCruising;
    }

    public void setWinterCruising(int winterCruising) {
        this.winterCruising = winterCruising;
    }

    public int getSeriesid() {
        return seriesid;
    }

    public String getSeriesname() {
        return seriesname;
    }

    public void setSeriesname(String seriesname) {
        this.seriesname = seriesname;
    }

    public String getSpecname() {
        return specname;
    }

    public void setSpecname(String specname) {
        this.specname = specname;
    }

    public String getFeelContent() {
        return feelContent;
    }

    public void setFeelContent(String feelContent) {
        this.feelContent = feelContent;
    }

    public String getFeelGood() {
        return feelGood;
    }

    public void setFeelGood(String feelGood) {
        this.feelGood = feelGood;
    }

    public String getFeelNotGood() {
        return feelNotGood;
    }

    public void setFeelNotGood(String feelNotGood) {
        this.feelNotGood = feelNotGood;
    }

    public String getChooseReason() {
        return chooseReason;
    }

    public void setChooseReason(String chooseReason) {
        this.chooseReason = chooseReason;
    }

    public String getSpaceContent() {
        return spaceContent;
    }

    public void setSpaceContent(String spaceContent) {
        this.spaceContent = spaceContent;
    }

    public int getSpaceValue() {
        return spaceValue;
    }

    public void setSpaceValue(int spaceValue) {
        this.spaceValue = spaceValue;
    }

    public int getDongLiValue() {
        return dongLiValue;
    }

    public void setDongLiValue(int dongLiValue) {
        this.dongLiValue = dongLiValue;
    }

    public int getCaoKongValue() {
        return caoKongValue;
    }

    public void setCaoKongValue(int caoKongValue) {
        this.caoKongValue = caoKongValue;
    }

    public int getOilUseValue() {
        return oilUseValue;
    }

    public void setOilUseValue(int oilUseValue) {
        this.oilUseValue = oilUseValue;
    }

    public int getShuShiValue() {
        return shuShiValue;
    }

    public void setShuShiValue(int shuShiValue) {
        this.shuShiValue = shuShiValue;
    }

    public int getWaiGuanValue() {
        return waiGuanValue;
    }

    public void setWaiGuanValue(int waiGuanValue) {
        this.waiGuanValue = waiGuanValue;
    }

    public int getNeiShiValue() {
        return neiShiValue;
    }

    public void setNeiShiValue(int neiShiValue) {
        this.neiShiValue = neiShiValue;
    }

    public int getXinJiaBiValue() {
        return xinJiaBiValue;
    }

    public void setXinJiaBiValue(int xinJiaBiValue) {
        this.xinJiaBiValue = xinJiaBiValue;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    @Deprecated
    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDealername() {
        return dealername;
    }

    public void setDealername(String dealername) {
        this.dealername = dealername;
    }

    public String getPurposeIds() {
        return purposeIds;
    }

    public void setPurposeIds(String purposeIds) {
        this.purposeIds = purposeIds;
    }

    public String getPurposeNames() {
        return purposeNames;
    }

    public void setPurposeNames(String purposeNames) {
        this.purposeNames = purposeNames;
    }

    public String getDongLiContent() {
        return dongLiContent;
    }

    public void setDongLiContent(String dongLiContent) {
        this.dongLiContent = dongLiContent;
    }

    public String getCaoKongContent() {
        return caoKongContent;
    }

    public void setCaoKongContent(String caoKongContent) {
        this.caoKongContent = caoKongContent;
    }

    public String getOilUseContent() {
        return oilUseContent;
    }

    public void setOilUseContent(String oilUseContent) {
        this.oilUseContent = oilUseContent;
    }

    public String getShuShiContent() {
        return shuShiContent;
    }

    public void setShuShiContent(String shuShiContent) {
        this.shuShiContent = shuShiContent;
    }

    public String getWaiGuanContent() {
        return waiGuanContent;
    }

    public void setWaiGuanContent(String waiGuanContent) {
        this.waiGuanContent = waiGuanContent;
    }

    public String getNeiShiContent() {
        return neiShiContent;
    }

    public void setNeiShiContent(String neiShiContent) {
        this.neiShiContent = neiShiContent;
    }

    public String getXinJiaBiContent() {
        return xinJiaBiContent;
    }

    public void setXinJiaBiContent(String xinJiaBiContent) {
        this.xinJiaBiContent = xinJiaBiContent;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getPowertypefeelingid() {
        return powertypefeelingid;
    }

    public void setPowertypefeelingid(int powertypefeelingid) {
        this.powertypefeelingid = powertypefeelingid;
    }

    public boolean isSelectCity() {
        return selectCity;
    }

    public void setSelectCity(boolean selectCity) {
        this.selectCity = selectCity;
    }

    /**
     * Returns the live scene object, so changes made through it reach this entity without a setter
     * call.
     */
    public KoubeiPublishSceneEntity getSceneEntity() {
        return mSceneEntity;
    }

    /**
     * Replaces the scene object; storing null leaves the getters working but makes toString throw
     * NullPointerException inside sceneToString.
     */
    public void setSceneEntity(KoubeiPublishSceneEntity sceneEntity) {
        this.mSceneEntity = sceneEntity;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public long getTimelength() {
        return timelength;
    }

    public void setTimelength(long timelength) {
        this.timelength = timelength;
    }

    public int getFollowchejiahao() {
        return followchejiahao;
    }

    public void setFollowchejiahao(int followchejiahao) {
        this.followchejiahao = followchejiahao;
    }

    public String getChannelid() {
        return channelid;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public String getNewPublishVideoIcon() {
        return newPublishVideoIcon;
    }

    public void setNewPublishVideoIcon(String newPublishVideoIcon) {
        this.newPublishVideoIcon = newPublishVideoIcon;
    }

    //图片
    public ArrayList<KSceneImgDesEntity> spaceImgDescList = new ArrayList<>();
    public ArrayList<KSceneImgDesEntity> dongLiImgDescList = new ArrayList<>();
    public ArrayList<KSceneImgDesEntity> caoKongImgDescList = new ArrayList<>();
    public ArrayList<KSceneImgDesEntity> oilImgDescList = new ArrayList<>();
    public ArrayList<KSceneImgDesEntity> shuShiImgDescList = new ArrayList<>();
    public ArrayList<KSceneImgDesEntity> waiGuanImgDescList = new ArrayList<>();
    public ArrayList<KSceneImgDesEntity> neiShiImgDescList = new ArrayList<>();
    public ArrayList<KSceneImgDesEntity> xinJiaBiImgDescList = new ArrayList<>();

    //视频
    public ArrayList<KSceneVideoDesEntity> spaceVideoDescList = new ArrayList<>();
    public ArrayList<KSceneVideoDesEntity> dongLiVideoDescList = new ArrayList<>();
    public ArrayList<KSceneVideoDesEntity> caoKongVideoDescList = new ArrayList<>();
    public ArrayList<KSceneVideoDesEntity> oilVideoDescList = new ArrayList<>();
    public ArrayList<KSceneVideoDesEntity> shuShiVideoDescList = new ArrayList<>();
    public ArrayList<KSceneVideoDesEntity> waiGuanVideoDescList = new ArrayList<>();
    public ArrayList<KSceneVideoDesEntity> neiShiVideoDescList = new ArrayList<>();
    public ArrayList<KSceneVideoDesEntity> xinJiaBiVideoDescList = new ArrayList<>();

    //koubei
    public KSceneImgDesEntity coverImgDesEntity = new KSceneImgDesEntity();
    /**
     * Printed last by toString through imgListToString, after the cover, so it also must stay
     * non-null.
     */
    public ArrayList<KSceneImgDesEntity> koubeiImgDescList = new ArrayList<>();

    /**
     * Adds up trimmed lengths of eleven fields: feelGood, feelNotGood, chooseReason and the eight
     * aspect texts, but not feelContent. For example feelGood " ab " and spaceContent "xyz" with
     * all else empty give 2 + 3 = 5. Length is String.length(), so each UTF-16 unit counts once
     * and a character outside the Basic Multilingual Plane counts twice.
     */
    public int getFeelContentLength() {
        /*
         * 全部字数统计
         */
        return count( feelGood, feelNotGood, chooseReason, spaceContent, dongLiContent,
                caoKongContent, oilUseContent, shuShiContent, waiGuanContent, neiShiContent,
                xinJiaBiContent);
    }

    /**
     * Sums only feelGood, feelNotGood and chooseReason, so getFeelContentLength minus this result
     * equals the trimmed total of the eight aspect texts.
     */
    public int getNoSceneContentLength() {

        /*
         * 非场景部分字数统计
         */
        return count( feelGood, feelNotGood, chooseReason);
    }

    /**
     * Skips null entries, trims each other string of leading and trailing characters at or below
     * the space character, and adds the remaining lengths; inner spaces still count. count(" a b
     * ", null, "") gives 3, and with no arguments the result is 0.
     */
    private int count(String... strs){
        int count = 0;
        for (String str: strs){
            if (str !=null){
                count+=str.trim().length();
            }
        }
        return count;
    }

    /**
     * Builds one long string of every field, breaking lines before the scene and list entries;
     * list contents come from the helpers below, which join element strings with no separator, so
     * adjacent entries run together.
     */
    @Override
    public String toString() {
        return "KoubeiPublishEntity{" +
                "id=" + id +
                ", draftId='" + draftId + '\'' +
                ", brandid=" + brandid +
                ", seriesid=" + seriesid +
                ", specid=" + specid +
                ", seriesname='" + seriesname + '\'' +
                ", specname='" + specname + '\'' +
                ", provinceId=" + provinceId +
                ", cityId=" + cityId +
                ", cityName='" + cityName + '\'' +
                ", purposeIds='" + purposeIds + '\'' +
                ", purposeNames='" + purposeNames + '\'' +
                ", luochePrice=" + luochePrice +
                ", xingShiGongLi=" + xingShiGongLi +
                ", buyTime='" + buyTime + '\'' +
                ", dealerid=" + dealerid +
                ", dealername='" + dealername + '\'' +
                ", manYiValue=" + manYiValue +
                ", oilUse=" + oilUse +
                ", electricityUse=" + electricityUse +
                ", routineCruising=" + routineCruising +
                ", winterCruising=" + winterCruising +
                ", feelContent='" + feelContent + '\'' +
                ", feelGood='" + feelGood + '\'' +
                ", feelNotGood='" + feelNotGood + '\'' +
                ", chooseReason='" + chooseReason + '\'' +
                ", spaceValue=" + spaceValue +
                ", spaceContent='" + spaceContent + '\'' +
                ", dongLiValue=" + dongLiValue +
                ", dongLiContent='" + dongLiContent + '\'' +
                ", caoKongValue=" + caoKongValue +
                ", caoKongContent='" + caoKongContent + '\'' +
                ", oilUseValue=" + oilUseValue +
                ", oilUseContent='" + oilUseContent + '\'' +
                ", shuShiValue=" + shuShiValue +
                ", shuShiContent='" + shuShiContent + '\'' +
                ", waiGuanValue=" + waiGuanValue +
                ", waiGuanContent='" + waiGuanContent + '\'' +
                ", neiShiValue=" + neiShiValue +
                ", neiShiContent='" + neiShiContent + '\'' +
                ", xinJiaBiValue=" + xinJiaBiValue +
                ", xinJiaBiContent='" + xinJiaBiContent + '\'' +
                ", electricity=" + electricity +
                ", powertypefeelingid=" + powertypefeelingid +
                ", selectCity=" + selectCity +
                ", images=" + images +
                ", \n mSceneEntity=" + sceneToString(mSceneEntity) +
                ",\n from=" + from +
                ", timelength=" + timelength +
                ", followchejiahao=" + followchejiahao +
                ", channelid='" + channelid + '\'' +
                ", newPublishVideoIcon='" + newPublishVideoIcon + '\'' +
                ", \n spaceImgDescList=" + imgListToString(spaceImgDescList) +
                ", \n dongLiImgDescList=" + imgListToString(dongLiImgDescList) +
                ", \n caoKongImgDescList=" + imgListToString(caoKongImgDescList) +
                ", \n oilImgDescList=" + imgListToString(oilImgDescList) +
                ", \n shuShiImgDescList=" + imgListToString(shuShiImgDescList) +
                ", \n waiGuanImgDescList=" + imgListToString(waiGuanImgDescList) +
                ", \n neiShiImgDescList=" + imgListToString(neiShiImgDescList) +
                ", \n xinJiaBiImgDescList=" + imgListToString(xinJiaBiImgDescList) +
                ", \n \n spaceVideoDescList=" + videoListToString(spaceVideoDescList) +
                ", \n dongLiVideoDescList=" + videoListToString(dongLiVideoDescList) +
                ", \n caoKongVideoDescList=" + videoListToString(caoKongVideoDescList) +
                ", \n oilVideoDescList=" + videoListToString(oilVideoDescList) +
                ", \n shuShiVideoDescList=" + videoListToString(shuShiVideoDescList) +
                ", \n waiGuanVideoDescList=" + videoListToString(waiGuanVideoDescList) +
                ", \n neiShiVideoDescList=" + videoListToString(neiShiVideoDescList) +
                ", \n xinJiaBiVideoDescList=" + videoListToString(xinJiaBiVideoDescList) +
                ", \n coverImgDesEntity=" + coverImgDesEntity +
                ", \n koubeiImgDescList=" + imgListToString(koubeiImgDescList) +
                '}';
    }

    /**
     * Appends each element's toString() in list order with nothing between them; an empty list
     * yields "", while a null list or a null element throws NullPointerException because size()
     * and toString() are called directly.
     */
    public String imgListToString(ArrayList<KSceneImgDesEntity> sceneImgDesEntities){
       StringBuilder sb = new StringBuilder();
        for (int i = 0; i< sceneImgDesEntities.size(); i++){
            KSceneImgDesEntity imgDesEntity = sceneImgDesEntities.get(i);
            sb.append(imgDesEntity.toString());
        }
        return sb.toString();
    }

    /**
     * Same joining rule as imgListToString, applied to video description entries.
     */
    public String videoListToString(ArrayList<KSceneVideoDesEntity> videoDesEntities){
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i< videoDesEntities.size(); i++){
            KSceneVideoDesEntity videoDesEntity = videoDesEntities.get(i);
            sb.append(videoDesEntity.toString());
        }
        return sb.toString();
    }

    /**
     * Joins the toString() of each entry in the scene's public feelings list and ignores its other
     * fields such as isUserScene and powerTypeName; a null scene or null feelings list throws
     * NullPointerException. It uses StringBuffer where the other two helpers use StringBuilder,
     * which changes synchronization only, not output.
     */
    public String sceneToString(KoubeiPublishSceneEntity publishSceneEntity){
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < publishSceneEntity.feelings.size(); i++) {
            KoubeiFeelingEntity feelingEntity = publishSceneEntity.feelings.get(i);
            sb.append(feelingEntity.toString());
        }
        return sb.toString();
    }

}
