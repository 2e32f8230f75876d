/*
 * Requests one reputation entry by its id and turns the JSON reply into a
 * KoubeiDetailResultEntity. getDetailData builds the query parameters and passes the formatted URL
 * and listener to the inherited getData. parseData overrides the base servant's parsing hook: it
 * fills the scalar fields and then runs the four generate helpers in a fixed order, because the
 * last two merge the lists that the first two build. The result entity is the only shared state
 * and is handed through every helper. parseFeeling, parseScenes, parsePhotos and parseVideos turn
 * each scene object of the reply into feeling, scene, photo and video entities.
 */
package com.calbedor.plugin.koubei.servant;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.bean.KDetailMenuEntity;
import com.calbedor.plugin.koubei.bean.KRecommendRepEntity;
import com.calbedor.plugin.koubei.bean.KSceneImgDesEntity;
import com.calbedor.plugin.koubei.bean.KSceneVideoDesEntity;
import com.calbedor.plugin.koubei.bean.KoubeiDetailContentEntity;
import com.calbedor.plugin.koubei.bean.KoubeiDetailResultEntity;
import com.calbedor.plugin.koubei.bean.KoubeiFeelingEntity;
import com.calbedor.plugin.koubei.bean.KoubeiFeelingTypeEnum;
import com.calbedor.plugin.koubei.bean.KoubeiQualityContentEntity;
import com.calbedor.plugin.koubei.bean.KoubeiQualityProblemEntity;
import com.calbedor.plugin.koubei.bean.KoubeiSceneEntity;
import com.calbedor.plugin.koubei.bean.KoubeiSeriesEntity;
import com.calbedor.plugin.koubei.bean.KoubeiSummaryEntity;
import com.calbedor.plugin.koubei.bean.ShareInfoEntity;
import com.calbedor.plugin.koubei.bean.VipReputationVideoEntity;
import com.calbedor.plugin.koubei.constant.Constant;
import com.calbedor.plugin.koubei.constant.UrlConstant;
import com.calbedor.plugin.koubei.util.EncryptUtil;
import com.calbedor.plugin.koubei.util.StringUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance is tied to one entry id and only ever requests and parses that entry.
 */
public class KoubeiDetailServant extends BaseServant<KoubeiDetailResultEntity> {
    public static final String TAG = "KoubeiDetailServant";
    /**
     * Set once in the constructor and sent as the "eid" parameter on every request.
     */
    private int mkoubeiId;

    public KoubeiDetailServant(int koubeiId) {
        this.mkoubeiId = koubeiId;
    }

    /**
     * With isListCache true, only eid and useCache=1 are sent and no user credentials. With false,
     * useCache=0 is sent together with userid and auth. The parameters are formatted as URL query
     * parameters against UrlConstant.KOUBEI_ALIBIINFOBASE.
     */
    public void getDetailData(boolean isListCache, ResponseListener<KoubeiDetailResultEntity> listener) {
        List<NameValuePair> postParams = new LinkedList<>();
        postParams.add(new BasicNameValuePair("eid",String.valueOf(this.mkoubeiId)));
        if(isListCache){
            postParams.add(new BasicNameValuePair("useCache","1"));
        }else{
            postParams.add(new BasicNameValuePair("useCache","0"));
            // When no user is signed in, userid and auth are still sent, as empty strings rather
            // than being left out.
            postParams.add(new BasicNameValuePair("userid",String.valueOf(UserHelper.getUser() != null?UserHelper.getUser().getUserId():"")));
            postParams.add(new BasicNameValuePair("auth",UserHelper.getUser() != null?UserHelper.getUser().getUserToken():""));
        }

       URLFormatter formatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM, URLFormatter.EParamInfo.NULL, postParams, UrlConstant.KOUBEI_ALIBIINFOBASE);
        String url = formatter.getFormatUrl();

        // The inherited getData performs the request, and the listener passed in here receives the
        // outcome.
        this.getData(url, listener);
    }

    /**
     * Only a returncode of 0 fills the entity. Any other code returns an entity that carries
     * nothing but that code. Fields read with get* are required, so a missing one throws
     * JSONException, which is rethrown as ApiException with code -20002. Fields read with opt*
     * default to 0 or an empty string.
     */
    @Override
    public KoubeiDetailResultEntity parseData(String data) throws Exception {
        KoubeiDetailResultEntity koubeiResultEntity = new KoubeiDetailResultEntity();
        try {
            JSONObject root = new JSONObject(data);
            // A reply without returncode also ends in the ApiException below, because getInt
            // throws JSONException.
            int returnCode = root.getInt("returncode");
            koubeiResultEntity.setReturnCode(returnCode);
            if(returnCode == 0){
                JSONObject result = root.getJSONObject("result");

                koubeiResultEntity.setId(result.getInt("eid"));
                koubeiResultEntity.setBrandid(result.optInt("brandid"));
                koubeiResultEntity.setSeriesId(result.optInt("seriesid"));
                koubeiResultEntity.setSeriesName(result.optString("seriesname"));
                koubeiResultEntity.setSpecId(result.getInt("specid"));

                koubeiResultEntity.setSpecName(result.getString("specname"));
                koubeiResultEntity.setMemberid(result.getInt("userId"));
                koubeiResultEntity.setMembername(result.getString("userName"));
                koubeiResultEntity.setMembericon(result.getString("headImage"));
                koubeiResultEntity.setCarownerlevels(result.getInt("carownerlevels"));
                koubeiResultEntity.setReportdate(result.getString("LastAppendString"));

                koubeiResultEntity.setCommentcount(result.getInt("commentcount"));
                koubeiResultEntity.setHelpfulcount(result.getInt("helpfulcount"));
                koubeiResultEntity.setVisitCount(result.getString("visitcount"));
                koubeiResultEntity.setMedalid(result.getInt("medal"));
                // Flags are stored as integers. Only the value 1 maps to true, and every other
                // value maps to false.
                koubeiResultEntity.setRecommend(result.getInt("recommend") == 1 ? true : false);
                koubeiResultEntity.setTitle(result.getString("summary"));
                koubeiResultEntity.setCoverphoto(result.getString("coverphoto"));
                koubeiResultEntity.setHasExcellentAppend(result.getInt("hasexcellentappend") == 1 ? true : false);
                ShareInfoEntity shareInfoEntity = new ShareInfoEntity();

                // ShareInfo is required, but inside it only Title and Url must be present. The
                // other share fields fall back to empty strings.
                JSONObject shareObj = result.getJSONObject("ShareInfo");
                shareInfoEntity.title = shareObj.getString("Title");
                shareInfoEntity.desc = shareObj.optString("Desc");
                shareInfoEntity.url = shareObj.getString("Url");
                shareInfoEntity.logo = shareObj.optString("Icon");
                shareInfoEntity.miniprogramurl = shareObj.optString("MiniProgramUrl");
                shareInfoEntity.boughtmonths = shareObj.optString("BoughtMonths");
                shareInfoEntity.drivedkilometres = shareObj.optString("DrivedKilometres");
                koubeiResultEntity.setShareInfoEntity(shareInfoEntity);

                koubeiResultEntity.setCarBoughtPrice(result.getString("boughtPrice"));
                koubeiResultEntity.setCarBoughtDate(result.getString("boughtdate"));
                koubeiResultEntity.setCarBoughtAddress(result.getString("boughtAddress"));
                koubeiResultEntity.setCarDrivenkiloms(result.getInt("drivekilometer"));

                // isbattery decides which consumption string fills carconsumption: 1 reads
                // actualBatteryConsumption, and any other value reads actualOilConsumption. The
                // key that is not chosen is never read, so it may be absent.
                koubeiResultEntity.setIsbattery(result.getInt("isbattery"));
                if (koubeiResultEntity.getIsbattery() == 1) {
                    koubeiResultEntity.setCarconsumption(result.getString("actualBatteryConsumption"));
                } else {
                    koubeiResultEntity.setCarconsumption(result.getString("actualOilConsumption"));
                }
                // These flags use optInt, so a missing key gives 0 and therefore false instead of
                // failing the parse.
                koubeiResultEntity.setVipReputation(result.optInt("bigV") == 1 ? true : false);
                koubeiResultEntity.setVipCarOwner(result.optInt("userBigVLevel") == 1 ? true : false);
                koubeiResultEntity.setShowRedPacket(result.optInt("activestart") == 1 ? true : false);
                koubeiResultEntity.setNewEnergyExpertRep(result.optInt("newEnergyEval") == 1 ? true : false);
                koubeiResultEntity.setNewEnergyExpert(result.optInt("newEnergyUser") == 1 ? true : false);
                koubeiResultEntity.setShowhotCommentList( result.optInt("showhot") == 1?true:false);
                // koubeiphotos is required, even if empty. Each element becomes an image entity
                // appended to the list that getPiclist returns.
                JSONArray imgListArray = result.getJSONArray("koubeiphotos");
                for(int i = 0;i < imgListArray.length();i++){
                    JSONObject imgObj = imgListArray.getJSONObject(i);
                    KSceneImgDesEntity imgDesEntity = new KSceneImgDesEntity();
                    imgDesEntity.setDesc(imgObj.getString("description"));
                    imgDesEntity.setBigImageUrl(imgObj.getString("source"));
                    imgDesEntity.setSmallImgUrl(imgObj.getString("url"));
                    imgDesEntity.setWidth(imgObj.getInt("width"));
                    imgDesEntity.setHeight(imgObj.getInt("height"));
                    // In this top-level list, url fills the small image and source fills the big
                    // image, the same mapping parsePhotos uses.
                    koubeiResultEntity.getPiclist().add(imgDesEntity);
                }
                // The order matters. generateAllContentList reads the detail and quality contents
                // that the first two calls store, and generateMenuListData merges the quality
                // menus into the detail menus. The first two helpers catch their own
                // JSONExceptions, so a malformed section does not fail parseData. The entity just
                // keeps whatever those helpers stored before the failure.
                generateDetailContentList(koubeiResultEntity, result);
                generateQualityList(koubeiResultEntity, result);
                generateAllContentList(koubeiResultEntity);
                generateMenuListData(koubeiResultEntity);

                // CompareList is optional: if it is missing or empty, no comparison series are
                // added.
                JSONArray seriesArray = result.optJSONArray("CompareList");
                if(seriesArray != null && seriesArray.length()>0){
                    for(int i = 0;i<seriesArray.length();i++){
                        JSONObject seriesObj = seriesArray.getJSONObject(i);
                        KoubeiSeriesEntity seriesEntity = new KoubeiSeriesEntity();
                        seriesEntity.setSeriesId(seriesObj.getInt("SeriesId"));
                        seriesEntity.setSeriesName(seriesObj.getString("SeriesName"));
                        seriesEntity.setMinPrice(seriesObj.getLong("MinPrice"));
                        seriesEntity.setMaxPrice(seriesObj.getLong("MaxPrice"));
                        seriesEntity.setSeriesImg(seriesObj.getString("SeriesImg"));
                        seriesEntity.setBrandId(seriesObj.getInt("BrandId"));
                        seriesEntity.setBrandName(seriesObj.getString("BrandName"));
                        // SummaryList is required in every comparison series, so a series without
                        // it fails the whole parse through the catch below.
                        JSONArray summaryList = seriesObj.getJSONArray("SummaryList");
                        for(int j = 0;j < summaryList.length();j++){
                            JSONObject summaryObj = summaryList.getJSONObject(j);
                            KoubeiSummaryEntity summaryEntity = new KoubeiSummaryEntity();
                            summaryEntity.setSummaryKey(summaryObj.getString("SummaryKey"));
                            summaryEntity.setSummaryName(summaryObj.getString("Combination"));
                            // Only SentimentKey 3 sets effect to true. A missing key reads as 0
                            // and gives false.
                            int sentimentKey = summaryObj.optInt("SentimentKey");
                            if(sentimentKey == 3){
                                summaryEntity.setEffect(true);
                            }else{
                                summaryEntity.setEffect(false);
                            }
                            seriesEntity.getSummaryList().add(summaryEntity);
                        }
                        koubeiResultEntity.getSeries().add(seriesEntity);
                    }
                }

                // SeriesRecommend is read only when the key exists. Each recommended entry needs
                // all eight of its fields.
                if (result.has("SeriesRecommend")) {
                    JSONArray jsonArray = result.optJSONArray("SeriesRecommend");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // The explicit cast throws ClassCastException, not JSONException, if an
                        // element is not an object. The catch below does not convert that, so it
                        // propagates from parseData unchanged.
                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                        KRecommendRepEntity recommendRepEntity = new KRecommendRepEntity();
                        recommendRepEntity.setKoubeiid(jsonObject.getInt("EvaluationID"));
                        recommendRepEntity.setRecommendDesc(jsonObject.getString("FeelingSummary"));
                        recommendRepEntity.setViewcount(jsonObject.getString("VisitCount"));
                        recommendRepEntity.setRecommendImg(jsonObject.getString("PhotoKey"));
                        recommendRepEntity.setSeriesId(jsonObject.getInt("SeriesId"));
                        recommendRepEntity.setSpecId(jsonObject.getInt("SpecId"));
                        recommendRepEntity.setSeriesName(jsonObject.getString("SeriesName"));
                        recommendRepEntity.setSpecname(jsonObject.getString("SpecName"));
                        koubeiResultEntity.getRecommendReps().add(recommendRepEntity);
                    }
                }


                //bigvinfo
                if (result.has("bigvinfo")) {
                    // Every field inside bigvinfo is optional. A present but empty object still
                    // produces an entity with default values.
                    JSONObject object = result.getJSONObject("bigvinfo");
                    VipReputationVideoEntity bigVInfoEntity = new VipReputationVideoEntity();

                    bigVInfoEntity.setBigvcoverurl(object.optString("bigvcoverurl"));
                    bigVInfoEntity.setBigvplaycount(object.optInt("bigvplaycount"));
                    bigVInfoEntity.setBigvplaycountStr(object.optString("bigvplaycountstr"));
                    bigVInfoEntity.setBigvvideoid(object.optString("bigvvideoid"));
                    bigVInfoEntity.setBigvplayid(object.optInt("bigvplayid"));

                    koubeiResultEntity.setVipReputationVideoEntity(bigVInfoEntity);
                }

            }

        } catch (JSONException e) {
            // Only JSONException is wrapped here. Other exceptions leave parseData unwrapped,
            // which the throws Exception signature allows.
            throw new ApiException(-20002, "解析Json异常", e);
        }
        return koubeiResultEntity;
    }

    /**
     * Finds the first detail content with typeid 1 (the first append), copies all detail contents
     * into allContents, and then inserts the quality contents. Inserting at appendIndex + i keeps
     * them in their own order as one block. Example: detail [main(0), appendA(1), appendB(1)] and
     * quality [q1, q2] give appendIndex 1, so the result is [main, q1, q2, appendA, appendB]. With
     * no append, the quality contents go at the end.
     */
    private void generateAllContentList(KoubeiDetailResultEntity koubeiResultEntity) {
        ArrayList<KoubeiDetailContentEntity> detailContents = koubeiResultEntity.getDetailContents();
        int appendIndex = -1;
        for (int i = 0; i < detailContents.size(); i++) {
            if (detailContents.get(i).getTypeid() == 1) {
                appendIndex = i;
                break;
            }
        }
        koubeiResultEntity.getAllContents().addAll(detailContents);
        ArrayList<KoubeiQualityContentEntity> qualityContents = koubeiResultEntity.getQualityContents();
        for (int i = 0; i < qualityContents.size(); i++) {
            if (appendIndex == -1) {
                koubeiResultEntity.getAllContents().add(qualityContents.get(i));
            } else {
                //质量内容插在第一个append之前
                koubeiResultEntity.getAllContents().add(appendIndex + i, qualityContents.get(i));
            }
        }
    }

    /**
     * Does nothing when there are no quality menus. Otherwise it inserts them before the first
     * append menu (type 1) and renumbers every index from that point. Example: three feeling menus
     * at index 0 and appends at 1 and 2, plus quality menus at 0 and 1. appendMenuIndex is 3 and
     * the renumbering starts from 1, giving q0=1, q1=2, appendA=3, appendB=4.
     */
    private void generateMenuListData(KoubeiDetailResultEntity entity) {
        if (entity.getQualityMenuList().size() > 0) {
            int appendMenuIndex = -1;
            for (int i = 0; i < entity.getMenuList().size(); i++) {
                if (entity.getMenuList().get(i).getType() == 1) {
                    appendMenuIndex = i;
                    break;
                }
            }
            if (appendMenuIndex >= 0) {
                // The first append's old index is captured before the insert. The quality menus
                // take over its number, and every later entry shifts up by one per inserted menu.
                int firstAppendMenuIndex = entity.getMenuList().get(appendMenuIndex).getIndex();
                entity.getMenuList().addAll(appendMenuIndex, entity.getQualityMenuList());
                for (int i = appendMenuIndex; i < entity.getMenuList().size(); i++) {
                    entity.getMenuList().get(i).setIndex(firstAppendMenuIndex);
                    firstAppendMenuIndex++;
                }
            } else {
                // With no append menus, the quality menus go at the end and are numbered 1, 2,
                // ..., so they follow the feeling menus, which all hold index 0.
                int oldSize = entity.getMenuList().size();
                entity.getMenuList().addAll(entity.getQualityMenuList());
                for (int i = oldSize; i < entity.getMenuList().size(); i++) {
                    // The same menu objects sit in the quality menu list, so this renumbering is
                    // also visible through getQualityMenuList.
                    entity.getMenuList().get(i).setIndex(i - oldSize+1);
                }
            }
        }
    }

    /**
     * Builds the main entry (typeid 0, contentType 0) from fixed scene keys in a fixed order. It
     * then adds one entry per element of "appends" (typeid 1), and builds a matching menu entry
     * for each feeling and each append. A JSONException is printed and swallowed, so parseData
     * carries on with the other sections.
     */
    public void generateDetailContentList(KoubeiDetailResultEntity koubeiResultEntity, JSONObject result){
        ArrayList<KoubeiDetailContentEntity> detailContents = new ArrayList<>();
        ArrayList<KDetailMenuEntity>         menuList         = new ArrayList<>();
        KoubeiDetailContentEntity detailContentEntity = null;

        try{

            //车主口碑发表口碑
            detailContentEntity = new KoubeiDetailContentEntity();

            // Structural menu index. The main entry's feelings all share 0, and each append takes
            // the next value.
            int menuStructIndex = 0;
            // parseFeeling silently skips a key that is missing or malformed. The feelings list
            // therefore holds only the scenes present, and the menu positions below follow that
            // shorter list.
            parseFeeling(detailContentEntity.feelings, result, "bestScene");
            parseFeeling(detailContentEntity.feelings, result, "worstScene");

            parseFeeling(detailContentEntity.feelings, result, "spaceScene");
            parseFeeling(detailContentEntity.feelings, result, "powerScene");
            parseFeeling(detailContentEntity.feelings, result, "maneuverabilityScene");

            // Required. It chooses which consumption fields and which extra scene are read. A
            // value matching none of the branches reads neither consumption value and no battery
            // or oil scene.
            int powertypefeelingid = result.getInt("powertypefeelingid");
            if (powertypefeelingid == KoubeiFeelingTypeEnum.ELECTRIC.value()) {
                detailContentEntity.setBatteryconsumption(result.getString("actualBatteryConsumption"));
                detailContentEntity.setRoutineCruising(result.getInt("routineCruisingRange"));
                detailContentEntity.setWinterCruising(result.getInt("winterCruisingRange"));
                parseFeeling(detailContentEntity.feelings, result, "batteryScene");

            } else if (powertypefeelingid == KoubeiFeelingTypeEnum.OIL.value() || powertypefeelingid == KoubeiFeelingTypeEnum.HYBRID_ELECTRIC_VEHICLE.value()) {
                detailContentEntity.setOilconsumption(result.getString("actualOilConsumption"));
                parseFeeling(detailContentEntity.feelings, result, "oilScene");
            } else if (powertypefeelingid == KoubeiFeelingTypeEnum.PLUGIN_HYBRID_ELECTRIC_VEHICLE.value() || powertypefeelingid == KoubeiFeelingTypeEnum.EXTENDED_RANGE_ELECTRIC_VEHICLE.value()) {
                detailContentEntity.setOilconsumption(result.getString("actualOilConsumption"));
                detailContentEntity.setBatteryconsumption(result.getString("actualBatteryConsumption"));
                parseFeeling(detailContentEntity.feelings, result, "oilScene");
            }

            parseFeeling(detailContentEntity.feelings, result, "comfortablenessScene");
            parseFeeling(detailContentEntity.feelings, result, "apperanceScene");
            parseFeeling(detailContentEntity.feelings, result, "internalScene");
            parseFeeling(detailContentEntity.feelings, result, "costefficientScene");
            parseFeeling(detailContentEntity.feelings, result, "reasonScene");

            detailContentEntity.setBoughtPrice(result.getString("boughtPrice"));
            detailContentEntity.setDrivenkiloms(result.getInt("drivekilometer"));
            detailContentEntity.setDatapurchase(result.getString("boughtdate"));
            detailContentEntity.setContentType(0);
            detailContentEntity.setPowerTypeFeelingid(powertypefeelingid);
            // The title is the lastEdit text followed by a full-width space and a fixed suffix.
            detailContentEntity.setTitle(result.getString("lastEdit") + "　发表口碑");
            detailContentEntity.setTypeid(0);

            detailContents.add(detailContentEntity);

            // Menu ids are the entry id plus the feeling's position. Example: entry id 500 with
            // three feelings gives ids 500, 501 and 502, all at index 0 and type 0.
            for (int i = 0; i < detailContentEntity.feelings.size(); i++) {
                KoubeiFeelingEntity feelingEntity = detailContentEntity.feelings.get(i);
                KDetailMenuEntity menuEntity = new KDetailMenuEntity();
                menuEntity.setId(koubeiResultEntity.getId() + i);
                menuEntity.setName(feelingEntity.getFeelingName());
                menuEntity.setIndex(menuStructIndex);
                menuEntity.setType(0);

                menuList.add(menuEntity);
            }
            // The menu list is set before the appends are parsed. If an append throws, the entity
            // keeps the feeling menus plus the appends handled so far, while setDetailContents at
            // the end is skipped.
            koubeiResultEntity.setMenuList(menuList);

            // appends is required. Without it, the catch below ends this method before any detail
            // contents are stored.
            JSONArray appendArray = result.getJSONArray("appends");

            for (int i = 0; i < appendArray.length(); i++) {
                JSONObject appendObj = appendArray.getJSONObject(i);
                int appendpowertypefeelingid = appendObj.getInt("PowerTypeFeelingId");
                KoubeiDetailContentEntity appendEntity = new KoubeiDetailContentEntity();
                appendEntity.setId(appendObj.getInt("EvaluationAppendingID"));
                appendEntity.setDrivenkiloms(appendObj.getInt("DrivenKilometers"));
                appendEntity.setFreemaintaincount(appendObj.getInt("FreeMaintainCount"));
                appendEntity.setPayedmaintaincount(appendObj.getInt("PayedMaintainCount"));
                appendEntity.setTotalcost(appendObj.getString("TotalCost"));
                // score arrives as a string and is converted by StringUtil.getFloat, with 0.0F
                // passed as the fallback argument.
                appendEntity.setScore(StringUtil.getFloat(appendObj.getString("score"), 0.0F));
                appendEntity.setAppendEnduranceMileage(appendObj.getInt("cruisingrange"));
                // Same branching as the main entry, but with the APPEND_ enum values and the
                // capitalised keys used inside append objects.
                if (appendpowertypefeelingid == KoubeiFeelingTypeEnum.APPEND_ELECTRIC.value()) {
                    appendEntity.setBatteryconsumption(appendObj.getString("BatteryConsumption"));
                    parseFeeling(appendEntity.feelings, appendObj, "BatteryScenes");
                } else if (appendpowertypefeelingid == KoubeiFeelingTypeEnum.APPEND_OIL.value() || appendpowertypefeelingid == KoubeiFeelingTypeEnum.APPEND_HYBRID_ELECTRIC_VEHICLE.value()) {
                    appendEntity.setOilconsumption(appendObj.getString("OilConsumption"));
                    parseFeeling(appendEntity.feelings, appendObj, "OilScenes");
                } else if (appendpowertypefeelingid == KoubeiFeelingTypeEnum.APPEND_PLUGIN_HYBRID_ELECTRIC_VEHICLE.value() || appendpowertypefeelingid == KoubeiFeelingTypeEnum.APPEND_EXTENDED_RANGE_ELECTRIC_VEHICLE.value()) {
                    appendEntity.setOilconsumption(appendObj.getString("OilConsumption"));
                    appendEntity.setBatteryconsumption(appendObj.getString("BatteryConsumption"));
                    parseFeeling(appendEntity.feelings, appendObj, "OilScenes");
                }

                // These three scene groups are read for every append, whatever its power type, and
                // any that are missing are skipped.
                parseFeeling(appendEntity.feelings, appendObj, "MaintainenceScenes");
                parseFeeling(appendEntity.feelings, appendObj, "FaultScenes");
                parseFeeling(appendEntity.feelings, appendObj, "TucaoScenes");
                appendEntity.setContentType(1);
                appendEntity.setPowerTypeFeelingid(appendpowertypefeelingid);
                appendEntity.setTitle(appendObj.getString("Title"));

                appendEntity.setTypeid(1);
                detailContents.add(appendEntity);

                KDetailMenuEntity menuEntity = new KDetailMenuEntity();
                menuEntity.setId(appendEntity.getId());
                menuEntity.setName(appendEntity.getTitle());
                // The pre-increment gives the first append index 1 and the second index 2, after
                // the main entry's 0.
                menuEntity.setIndex(++menuStructIndex);
                menuEntity.setType(1);

                menuList.add(menuEntity);
                // The same list object is set on every pass, so repeating the call has the same
                // effect as one call.
                koubeiResultEntity.setMenuList(menuList);

            }
            koubeiResultEntity.setDetailContents(detailContents);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * qualitylist is required. Each element becomes a quality content with typeid 2 and a type-2
     * menu whose index is its 0-based position, which generateMenuListData later renumbers. Menus
     * are added to the entity as they are built, but the contents are stored only after the loop,
     * so a mid-array failure leaves menus without matching contents.
     */
    private void generateQualityList(KoubeiDetailResultEntity koubeiResultEntity,JSONObject result){
        ArrayList<KoubeiDetailContentEntity> detailContents = new ArrayList<>();
        try{
            JSONArray jsonArray = result.getJSONArray("qualitylist");
            ArrayList<KoubeiQualityContentEntity> qualityContents = new ArrayList<>();
            KoubeiQualityContentEntity contentEntity = null;
            for(int i = 0;i<jsonArray.length();i++){
                contentEntity = new KoubeiQualityContentEntity();
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                contentEntity.setId(jsonObject.getInt("qualityid"));
                contentEntity.setNoproblem(jsonObject.getInt("noproblem"));
                contentEntity.setDrivenkiloms(jsonObject.getInt("drivenkilometers"));

                // problemItemList is optional. When it is missing, no problem list is set on that
                // quality entry.
                JSONArray problemArray = jsonObject.optJSONArray("problemItemList");
                if (problemArray !=null) {
                    ArrayList<KoubeiQualityProblemEntity> problemList = new ArrayList<>();
                    for (int j = 0; j < problemArray.length(); j++) {
                        JSONObject problemObj = problemArray.getJSONObject(j);
                        KoubeiQualityProblemEntity problemEntity = new KoubeiQualityProblemEntity();
                        problemEntity.setCategoryId(problemObj.getInt("categoryid"));
                        problemEntity.setCategoryName(problemObj.getString("categoryname"));

                        // Inside each problem category, problemlist is required, unlike the
                        // optional outer list.
                        JSONArray array = problemObj.getJSONArray("problemlist");
                        ArrayList<String> problems = new ArrayList<>();
                        for (int k = 0; k < array.length(); k++) {
                            // toString turns each item into text, whatever JSON type it arrives
                            // as.
                            problems.add(array.get(k).toString());
                        }
                        problemEntity.setProblemlist(problems);
                        problemList.add(problemEntity);
                    }
                    contentEntity.setProblemList(problemList);
                }
                contentEntity.setTitle(jsonObject.getString("title"));

                contentEntity.setTypeid(2);
                qualityContents.add(contentEntity);

                KDetailMenuEntity menuEntity = new KDetailMenuEntity();
                menuEntity.setId(contentEntity.getId());
                menuEntity.setName(contentEntity.getTitle());
                menuEntity.setIndex(i);
                menuEntity.setType(2);
                koubeiResultEntity.getQualityMenuList().add(menuEntity);
            }
            koubeiResultEntity.setQualityContents(qualityContents);

        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Catches every Exception, so a missing label, a malformed scene or a failed decryption only
     * prints a trace and leaves the feelings list unchanged.
     */
    private void parseFeeling(ArrayList<KoubeiFeelingEntity> feelings, JSONObject result, String label) {
        try {
            JSONObject object = result.getJSONObject(label);
            KoubeiFeelingEntity feelingEntity = parseScenes(object);
            feelings.add(feelingEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first scene in the returned feeling mirrors the feeling itself (name, score, content and
     * media). Any sub-scenes from "scenes" follow it in array order. Photos and videos are parsed
     * twice, so the feeling and its first scene hold separate lists with equal content.
     */
    private KoubeiFeelingEntity parseScenes(JSONObject result) throws JSONException {
        KoubeiFeelingEntity feelingEntity = new KoubeiFeelingEntity();
        int score = result.optInt("score");
        String feelingname = result.getString("feelingname");
        String feelingContent = result.getString("feeling");
        int feelingId = result.getInt("feelingid");

        // With needDecrypt 1, the feeling text is decrypted with EncryptUtil and Constant.cKey
        // before it is stored on both the feeling and its mirror scene. Sub-scene contents below
        // are stored as received.
        int needDecrypt = result.optInt("needDecrypt");
        if(needDecrypt == 1){
            feelingContent = EncryptUtil.decrypt(feelingContent, Constant.cKey);
        }

        feelingEntity.setFeelingId(feelingId);
        feelingEntity.setFeelingName(feelingname);
        feelingEntity.setSorce(score);
        feelingEntity.setFeelingContent(feelingContent);
        feelingEntity.setPhotoList(parsePhotos(result));
        feelingEntity.setVideoList(parseVideos(result));

        KoubeiSceneEntity feelingScene = new KoubeiSceneEntity();
        feelingScene.setScore(score);
        feelingScene.setSceneName(feelingname);
        feelingScene.setFeelingid(feelingId);
        feelingScene.setSceneContent(feelingContent);
        feelingScene.setPhotoList(parsePhotos(result));
        feelingScene.setVideoList(parseVideos(result));
        feelingEntity.getScenes().add(feelingScene);

        // "scenes" is optional, but every sub-scene needs all six of its fields or the whole
        // feeling is dropped by parseFeeling.
        if (result.has("scenes")) {
            JSONArray arrayScenes = result.getJSONArray("scenes");
            for (int i = 0; i < arrayScenes.length(); i++) {

                KoubeiSceneEntity sceneEntity = new KoubeiSceneEntity();
                JSONObject obj = arrayScenes.getJSONObject(i);

                int scenestructid = obj.getInt("scenestructid");
                int feelingid = obj.getInt("feelingid");
                int sceneid = obj.getInt("sceneid");
                String scenename = obj.getString("scenename");
                String scenecontent = obj.getString("scenecontent");
                int sort = obj.getInt("sort");
                sceneEntity.setPhotoList(parsePhotos(obj));
                sceneEntity.setVideoList(parseVideos(obj));
                sceneEntity.setScenestructid(scenestructid);
                sceneEntity.setFeelingid(feelingid);
                sceneEntity.setSceneId(sceneid);
                sceneEntity.setSceneName(scenename);
                sceneEntity.setSceneContent(scenecontent);
                sceneEntity.setSort(sort);
                feelingEntity.getScenes().add(sceneEntity);
            }
        }

        return feelingEntity;
    }

    /**
     * Returns an empty list when "photos" is absent. Every photo needs all five fields, and a
     * missing one throws JSONException to the caller.
     */
    private ArrayList<KSceneImgDesEntity> parsePhotos(JSONObject obj) throws JSONException {
        ArrayList<KSceneImgDesEntity> photoList = new ArrayList<>();
        if (obj.has("photos")) {
            JSONArray photos = obj.getJSONArray("photos");
            for (int j = 0; j < photos.length(); j++) {
                KSceneImgDesEntity imgDesEntity = new KSceneImgDesEntity();
                JSONObject photo = photos.getJSONObject(j);

                int width = photo.getInt("width");
                int height = photo.getInt("height");
                String url = photo.getString("url");
                String source = photo.getString("source");
                String description = photo.getString("description");

                imgDesEntity.setWidth(width);
                imgDesEntity.setHeight(height);
                imgDesEntity.setSmallImgUrl(url);
                imgDesEntity.setBigImageUrl(source);
                imgDesEntity.setDesc(description);

                photoList.add(imgDesEntity);
            }
        }
        return photoList;
    }

    /**
     * Returns an empty list when "videos" is absent. Every video needs all ten fields, and the
     * duration string is read from the key "duringstr".
     */
    private ArrayList<KSceneVideoDesEntity> parseVideos(JSONObject obj) throws JSONException {
        ArrayList<KSceneVideoDesEntity> videoList = new ArrayList<>();
        if (obj.has("videos")) {
            JSONArray videos = obj.getJSONArray("videos");
            for (int j = 0; j < videos.length(); j++) {
                KSceneVideoDesEntity videoDesEntity = new KSceneVideoDesEntity();
                JSONObject video = videos.getJSONObject(j);
                videoDesEntity.setId(video.getInt("id"));
                videoDesEntity.setKoubeiid(video.getInt("koubeiid"));
                videoDesEntity.setWidth(video.getInt("width"));
                videoDesEntity.setHeight(video.getInt("height"));
                videoDesEntity.setVideourl(video.getString("videourl"));
                videoDesEntity.setCoverurl(video.getString("coverurl"));
                videoDesEntity.setDescription(video.getString("description"));
                videoDesEntity.setDurationStr( video.getString("duringstr"));
                videoDesEntity.setVideoid(video.getInt("videoid"));
                videoDesEntity.setMediaid(video.getString("mediaid"));
                videoList.add(videoDesEntity);
            }
        }
        return videoList;
    }
}
