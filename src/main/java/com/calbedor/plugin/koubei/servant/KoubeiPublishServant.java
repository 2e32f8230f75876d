/*
 * Builds, signs and sends the form request that stores a KoubeiPublishEntity on the server, either
 * as a new entry or as an update to an existing one, and parses the JSON reply. getRequestParams
 * stores the entity, picks the add or update endpoint from its id and starts the request.
 * getPostParams then flattens the entity into string fields through getPostJson and the JSON
 * helpers, adds device, timestamp and signature fields, and caches the map for later calls. Before
 * each feeling's scenes are serialized, a synthetic scene with id 0 carrying the feeling-level
 * text and media is inserted into the entity, and PublishDataChecker removes it again when the
 * server returns a nonzero returncode.
 */
package com.calbedor.plugin.koubei.servant;

import android.text.TextUtils;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.net.NetConstant;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.DeviceHelper;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.SignHelper;
import com.calbedor.mainlib.common.util.TimeStampHelper;
import com.calbedor.net.core.AHBaseServant;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.datachecker.CheckerResult;
import com.calbedor.net.datachecker.IDataChecker;
import com.calbedor.plugin.koubei.bean.KSceneImgDesEntity;
import com.calbedor.plugin.koubei.bean.KSceneVideoDesEntity;
import com.calbedor.plugin.koubei.bean.KoubeiFeelingEntity;
import com.calbedor.plugin.koubei.bean.KoubeiFeelingTypeEnum;
import com.calbedor.plugin.koubei.bean.KoubeiPublishEntity;
import com.calbedor.plugin.koubei.bean.KoubeiPublishResultEntity;
import com.calbedor.plugin.koubei.bean.KoubeiSceneEntity;
import com.calbedor.plugin.koubei.constant.Constant;
import com.calbedor.plugin.koubei.constant.UrlConstant;
import com.calbedor.plugin.koubei.util.CustomSceneidUtil;
import com.calbedor.plugin.koubei.util.SysUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An instance holds one entity and one cached parameter map, so it carries state for a single
 * submission: the post map is built only on the first getPostParams call made on it.
 */
public class KoubeiPublishServant extends BaseServant<KoubeiPublishResultEntity> {

    private static final String TAG = "KoubeiPublishRequest";

    /**
     * Set by getRequestParams and read by getPostParams and getDataChecker, so getRequestParams
     * has to run before either of them.
     */
    private KoubeiPublishEntity koubeiPublishEntity;
    /**
     * True when the entity already has a positive id; it picks the update endpoint and the eid
     * field instead of the add-only fields in getPostJson.
     */
    private boolean isModify = false;

    /**
     * Despite its name, this starts the request: it records the entity, derives isModify, and
     * hands the chosen URL and the listener to getData from the base servant.
     */
    public void getRequestParams(KoubeiPublishEntity koubeiPublishEntity, ResponseListener<KoubeiPublishResultEntity> listener) {
        this.koubeiPublishEntity = koubeiPublishEntity;
        // An id of 0 or below means a new entry, so id 0 goes to /Evaluation/add and id 123 goes
        // to /Evaluation/update.
        isModify = koubeiPublishEntity.getId() > 0;
        if (isModify) {
            getData(UrlConstant.URL_KOUBBEI_PUBLISH.concat("/Evaluation/update?_appid=").concat(Constant.K_NEW_APP_ID), listener);
        } else {
            getData(UrlConstant.URL_KOUBBEI_PUBLISH.concat("/Evaluation/add?_appid=").concat(Constant.K_NEW_APP_ID), listener);
        }
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public Map<String, String> getPostParams() {
        // The counter lives on the instance and is never reset here, so the first call builds the
        // fields and every later call returns the same map with the same timestamp and _sign.
        count++;
        LogUtil.d("zq", "count=" + count);
        // 参数只在第一次请求时生成，之后复用
        if (count > 1) {
            return map;
        }
        try {
            // If getPostJson throws, for example when the buy time cannot be parsed, the
            // assignment never happens and the catch below returns the field map as it stood,
            // which is the empty HashMap on the first call.
            map = getPostJson(koubeiPublishEntity);
            String device_id = DeviceHelper.getIMEI();
            // An empty or null device id is sent as an empty string, so the key is always present
            // in the signed set.
            if (TextUtils.isEmpty(device_id))
                device_id = "";
            map.put("device_id", device_id);
            // Overwrites the same value that getPostJson already stored under this key.
            map.put("autohomeua", NetConstant.USER_AGENT);
            String timeStamp = TimeStampHelper.getTimeStamp();
            map.put("_timestamp", timeStamp);
            // The signature input is every entry added so far, with null values turned into empty
            // strings; the map itself keeps its null values, so only the signing sees them as
            // empty.
            List<NameValuePair> params = new LinkedList<>();
            Set<Map.Entry<String, String>> paramsSet = map.entrySet();
            for (Map.Entry<String, String> p : paramsSet) {
                String v = p.getValue();
                if (v == null)
                    v = "";
                params.add(new BasicNameValuePair(p.getKey(), v));
            }
            // _sign is added after the list is built, so the signature does not cover itself; any
            // field added to the map after this line would go unsigned.
            String _sign = SignHelper.getInterfaceSign(params, 11);
            map.put("_sign", _sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    @Override
    public AHBaseServant.ReadCachePolicy getReadPolicy() {
        // Reads only from the network, so no cached reply is ever returned for a submission.
        return AHBaseServant.ReadCachePolicy.ReadNetOnly;
    }

    @Override
    public KoubeiPublishResultEntity parseData(String str) throws ApiException {
        KoubeiPublishResultEntity publishResultEntity = new KoubeiPublishResultEntity();
        try {
            // message and returncode are both read with the throwing getters, so a reply missing
            // either one becomes an ApiException with code -20002.
            JSONObject json = new JSONObject(str);
            publishResultEntity.setMsg(json.getString("message"));
            int returncode = json.getInt("returncode");
            publishResultEntity.setReturncode(returncode);
            // koubeiid is read only on returncode 0; on any other code the result carries just the
            // message and code, and koubeiid keeps the entity's default.
            if (returncode == 0) {
                JSONObject result = json.getJSONObject("result");
                publishResultEntity.setKoubeiid(result.getInt("koubeiid"));
            }
        } catch (JSONException e) {
            throw new ApiException(-20002, "解析Json异常", e);
        }
        return publishResultEntity;
    }


    /**
     * Number of getPostParams calls on this instance; any value above 1 makes that method return
     * the cached map.
     */
    private int count = 0;
    /**
     * Cached post parameters; replaced by the result of getPostJson on the first call and then
     * extended with the device, timestamp and signature fields.
     */
    private Map<String, String> map = new HashMap<>();

    /**
     * Collects every plain field as a string, with numbers turned into text by appending "", then
     * adds the cover photo, the general photos and the scene arrays. It builds a local map that
     * shadows the field and is only assigned to it by the caller. A ParseException from the buy
     * time leaves the method, while the three helpers at the end catch their own errors.
     */
    private Map<String, String> getPostJson(KoubeiPublishEntity koubeiPublishEntity) throws Exception {
        String ip = SysUtil.getIP();
        String auth = "";
        // With no logged-in user, auth is sent as an empty string rather than left out.
        if (UserHelper.getUser() != null) {
            auth = UserHelper.getUser().getUserToken();
        }
        LogUtil.i(TAG, "ip:" + ip);
        Map<String, String> map = new HashMap<>();
        map.put("_appid", Constant.K_NEW_APP_ID);
        map.put("auth", auth);
        map.put("IP", ip);
        map.put("specid", koubeiPublishEntity.getSpecid() + "");
        map.put("autohomeua", NetConstant.USER_AGENT);
        map.put("price", koubeiPublishEntity.getLuochePrice() + "");
        // -1 marks an unset value: drivekilometer, oil, electricity and both cruising ranges are
        // left out of the map entirely, while the other numbers are always sent.
        if (koubeiPublishEntity.getXingShiGongLi() != -1) {
            map.put("drivekilometer", koubeiPublishEntity.getXingShiGongLi() + "");
        }
        if (isModify) {
            // 修改已有口碑
            map.put("eid", koubeiPublishEntity.getId() + "");
        } else {
            map.put("isfollowchejiahao", koubeiPublishEntity.getFollowchejiahao() + "");
            // 口碑发布来源
            map.put("from", koubeiPublishEntity.getFrom() + "");
            // 添加口碑停留时长（秒）
            map.put("timelength", koubeiPublishEntity.getTimelength() / 1000 + "");
        }
        //买车时间转换下
        SimpleDateFormat orgSdf = new SimpleDateFormat("yyyy年MM月");
        SimpleDateFormat newSdf = new SimpleDateFormat("yyyy-MM-dd");
        // The input has only a year and a month, so the parsed Date falls on the first day of that
        // month and is sent in yyyy-MM-dd form with the day as 01.
        Date date = orgSdf.parse(koubeiPublishEntity.getBuyTime());
        String buyTime = newSdf.format(date);
        LogUtil.i(TAG, "buyTime:" + buyTime);
        map.put("boughtdate", buyTime);
        map.put("boughtprovince", koubeiPublishEntity.getProvinceId() + "");
        map.put("boughtcity", koubeiPublishEntity.getCityId() + "");
        map.put("dealer", koubeiPublishEntity.getDealerid() + "");
        map.put("satisfaction", koubeiPublishEntity.getManYiValue() + "");
        // Passed through as already formatted text by the entity; this method does no joining of
        // the ids.
        map.put("purpose", koubeiPublishEntity.getPurposeIds());
        LogUtil.i(TAG, "purPoseIds:" + koubeiPublishEntity.getPurposeIds());

        if (koubeiPublishEntity.getOilUse() != -1)
            map.put("oil", koubeiPublishEntity.getOilUse() + "");
        if (koubeiPublishEntity.getElectricityUse() != -1)
            map.put("electricity", koubeiPublishEntity.getElectricityUse() + "");

        if (koubeiPublishEntity.getRoutineCruising() != -1)
            map.put("routinecruisingrange", koubeiPublishEntity.getRoutineCruising() + "");
        if (koubeiPublishEntity.getWinterCruising() != -1)
            map.put("wintercruisingrange", koubeiPublishEntity.getWinterCruising() + "");

        // These text fields are put without a null check, so a null here stays null in the map and
        // is signed as an empty string.
        map.put("feeling", koubeiPublishEntity.getFeelContent());
        map.put("best", koubeiPublishEntity.getFeelGood());
        map.put("worst", koubeiPublishEntity.getFeelNotGood());
        map.put("reason", koubeiPublishEntity.getChooseReason());

        map.put("spacescore", koubeiPublishEntity.getSpaceValue() + "");
        map.put("powerscore", koubeiPublishEntity.getDongLiValue() + "");
        map.put("maneuverabilityscore", koubeiPublishEntity.getCaoKongValue() + "");
        map.put("oilscore", koubeiPublishEntity.getOilUseValue() + "");
        map.put("comfortablenessscore", koubeiPublishEntity.getShuShiValue() + "");
        map.put("apperancescore", koubeiPublishEntity.getWaiGuanValue() + "");
        map.put("internalscore", koubeiPublishEntity.getNeiShiValue() + "");
        map.put("costefficientscore", koubeiPublishEntity.getXinJiaBiValue() + "");

        map.put("spacefeeling", koubeiPublishEntity.getSpaceContent());
        map.put("powerfeeling", koubeiPublishEntity.getDongLiContent());
        map.put("maneuverabilityfeeling", koubeiPublishEntity.getCaoKongContent());
        map.put("oilfeeling", koubeiPublishEntity.getOilUseContent());
        map.put("comfortablenessfeeling", koubeiPublishEntity.getShuShiContent());
        map.put("apperancefeeling", koubeiPublishEntity.getWaiGuanContent());
        map.put("internalfeeling", koubeiPublishEntity.getNeiShiContent());
        map.put("costefficientfeeling", koubeiPublishEntity.getXinJiaBiContent());

        // The channel id is sent only when it is non-empty.
        if (!TextUtils.isEmpty(koubeiPublishEntity.getChannelid())) {
            map.put("publish_channelid", koubeiPublishEntity.getChannelid());
        }
        // generateScenes runs last and is the only step that changes the entity, by inserting a
        // synthetic scene into each matched feeling.
        generateCoverImgJson(map, koubeiPublishEntity);
        generateKoubeiImgJson(map, koubeiPublishEntity);
        generateScenes(map, koubeiPublishEntity);
        return map;
    }

    /**
     * Walks the entity's feelings and, for each id that matches a known feeling type, prepends the
     * synthetic scene and stores the serialized scene array under that type's key. Unmatched ids
     * are skipped. Any exception stops the loop, but keys already put stay in the map.
     */
    private void generateScenes(Map<String, String> map, KoubeiPublishEntity publishEntity) {
        try {
            ArrayList<KoubeiFeelingEntity> feelings = publishEntity.getSceneEntity().feelings;
            for (int i = 0; i < feelings.size(); i++) {

                KoubeiFeelingEntity feeling = feelings.get(i);
                int feelingId = feeling.getFeelingId();

                // 空间
                if (feelingId == KoubeiFeelingTypeEnum.SPACE.value()) {
                    // Each branch pairs the feeling with its own text and media lists from the
                    // entity and a fixed scene name, then serializes the scenes after the insert
                    // so the synthetic scene comes first in the array.
                    addOuterFeelingToScene(feeling, feelingId, "空间", publishEntity.getSpaceContent(), publishEntity.spaceImgDescList, publishEntity.spaceVideoDescList);
                    map.put("spacescenes", generateSceneJArray(feeling, feelingId).toString());
                }
                // 动力
                else if (feelingId == KoubeiFeelingTypeEnum.POWER.value()) {
                    addOuterFeelingToScene(feeling, feelingId, "动力", publishEntity.getDongLiContent(), publishEntity.dongLiImgDescList, publishEntity.dongLiVideoDescList);
                    map.put("powerscenes", generateSceneJArray(feeling, feelingId).toString());
                }
                // 操控
                else if (feelingId == KoubeiFeelingTypeEnum.MANEUVERABILITY.value()) {
                    addOuterFeelingToScene(feeling, feelingId, "操控", publishEntity.getCaoKongContent(), publishEntity.caoKongImgDescList, publishEntity.caoKongVideoDescList);
                    map.put("maneuverabilityscenes", generateSceneJArray(feeling, feelingId).toString());
                }
                // 油耗
                else if (feelingId == KoubeiFeelingTypeEnum.OIL.value() || feelingId == KoubeiFeelingTypeEnum.HYBRID_ELECTRIC_VEHICLE.value()) {
                    // Oil and hybrid both map to oilscenes; the electric and
                    // plug-in/extended-range branches below also write oilscenes from the same oil
                    // text and media, differing only in the synthetic scene's name, so when more
                    // than one of them is present the last one in the list wins.
                    addOuterFeelingToScene(feeling, feelingId, "油耗", publishEntity.getOilUseContent(), publishEntity.oilImgDescList, publishEntity.oilVideoDescList);
                    map.put("oilscenes", generateSceneJArray(feeling, feelingId).toString());
                }
                // 耗电量
                else if (feelingId == KoubeiFeelingTypeEnum.ELECTRIC.value()) {
                    addOuterFeelingToScene(feeling, feelingId, "电耗", publishEntity.getOilUseContent(), publishEntity.oilImgDescList, publishEntity.oilVideoDescList);
                    map.put("oilscenes", generateSceneJArray(feeling, feelingId).toString());
                }
                // 插电+增程式
                else if (feelingId == KoubeiFeelingTypeEnum.PLUGIN_HYBRID_ELECTRIC_VEHICLE.value() || feelingId == KoubeiFeelingTypeEnum.EXTENDED_RANGE_ELECTRIC_VEHICLE.value()) {
                    addOuterFeelingToScene(feeling, feelingId, "能耗", publishEntity.getOilUseContent(), publishEntity.oilImgDescList, publishEntity.oilVideoDescList);
                    map.put("oilscenes", generateSceneJArray(feeling, feelingId).toString());
                }
                // 舒适性
                else if (feelingId == KoubeiFeelingTypeEnum.COMFORTABLENESS.value()) {
                    addOuterFeelingToScene(feeling, feelingId, "舒适性", publishEntity.getShuShiContent(), publishEntity.shuShiImgDescList, publishEntity.shuShiVideoDescList);
                    map.put("comfortablenessscenes", generateSceneJArray(feeling, feelingId).toString());
                }
                // 外观
                else if (feelingId == KoubeiFeelingTypeEnum.APPERANCE.value()) {
                    addOuterFeelingToScene(feeling, feelingId, "外观", publishEntity.getWaiGuanContent(), publishEntity.waiGuanImgDescList, publishEntity.waiGuanVideoDescList);
                    map.put("apperancescenes", generateSceneJArray(feeling, feelingId).toString());
                }
                // 内饰
                else if (feelingId == KoubeiFeelingTypeEnum.INTERNAL.value()) {
                    addOuterFeelingToScene(feeling, feelingId, "内饰", publishEntity.getNeiShiContent(), publishEntity.neiShiImgDescList, publishEntity.neiShiVideoDescList);
                    map.put("internalscenes", generateSceneJArray(feeling, feelingId).toString());
                }
                // 性价比
                else if (feelingId == KoubeiFeelingTypeEnum.COSTEFFICIENT.value()) {
                    addOuterFeelingToScene(feeling, feelingId, "性价比", publishEntity.getXinJiaBiContent(), publishEntity.xinJiaBiImgDescList, publishEntity.xinJiaBiVideoDescList);
                    map.put("costefficientscenes", generateSceneJArray(feeling, feelingId).toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将心得的title作为特殊的scene,添加到心得的第一个scene中
     */
    private void addOuterFeelingToScene(KoubeiFeelingEntity feeling, int feelingId, String feelingName, String feelingContent, ArrayList<KSceneImgDesEntity> feelingImgDescs, ArrayList<KSceneVideoDesEntity> feelingVideoDescs) {
        // Any earlier synthetic scene with id 0 is removed first, so calling this again on the
        // same entity still leaves exactly one synthetic scene at index 0.
        if (feeling.getScenes().size() > 0) {
            KoubeiSceneEntity sceneEntity = feeling.getScenes().get(0);
            if (sceneEntity.getSceneId() == 0) {
                feeling.getScenes().remove(0);
            }
        }

        // Scene id 0 is the marker that this method and delFeelingINScene use to find and remove
        // the synthetic scene.
        KoubeiSceneEntity sceneEntity = new KoubeiSceneEntity();
        sceneEntity.setFeelingid(feelingId);
        sceneEntity.setSceneId(0);
        sceneEntity.setSceneName(feelingName);
        sceneEntity.setSceneContent(feelingContent);
        // The feeling-level photo and video entries are added by reference into the synthetic
        // scene, so they are serialized through the same path as scene media.
        sceneEntity.getPhotoList().addAll(feelingImgDescs);
        sceneEntity.getVideoList().addAll(feelingVideoDescs);

        feeling.getScenes().add(0, sceneEntity);
    }

    /**
     * Removes the synthetic scene from index 0 of every feeling, leaving the other scenes in
     * order; it is called only from PublishDataChecker when the server returns a nonzero code.
     */
    private void delFeelingINScene(KoubeiPublishEntity koubeiPublishEntity) {
        for (int i = 0; i < koubeiPublishEntity.getSceneEntity().feelings.size(); i++) {
            KoubeiFeelingEntity feelingEntity = koubeiPublishEntity.getSceneEntity().feelings.get(i);
            if (feelingEntity.getScenes().size() > 0) {
                KoubeiSceneEntity sceneEntity = feelingEntity.getScenes().get(0);
                if (sceneEntity.getSceneId() == 0) {
                    feelingEntity.getScenes().remove(0);
                }
            }
        }
    }

    /**
     * Serializes each scene of the feeling, in list order, into an object with its own photos and
     * videos arrays; every object carries the given feelingId instead of the scene's stored
     * feeling id. An empty scene list yields an empty array.
     */
    private JSONArray generateSceneJArray(KoubeiFeelingEntity feeling, int feelingId) throws JSONException {
        JSONArray sceneArray = new JSONArray();
        for (int i = 0; i < feeling.getScenes().size(); i++) {
            KoubeiSceneEntity scene = feeling.getScenes().get(i);
            JSONObject sceneObj = new JSONObject();
            sceneObj.put("scenestructid", scene.getScenestructid());
            sceneObj.put("feelingid", feelingId);
            // Scene ids that CustomSceneidUtil reports as user-defined are sent as -1, and all
            // other ids are sent unchanged; videos below apply the same rule.
            sceneObj.put("sceneid", CustomSceneidUtil.isUserDefinedScene(scene.getSceneId()) ? -1 : scene.getSceneId());
            sceneObj.put("scenename", scene.getSceneName());
            sceneObj.put("scenecontent", scene.getSceneContent());
            sceneObj.put("sort", scene.getSort());

            ArrayList<KSceneImgDesEntity> imgDesList = scene.getPhotoList();
            JSONArray sceneImgArray = new JSONArray();
            for (int j = 0; j < imgDesList.size(); j++) {
                KSceneImgDesEntity imgDesEntity = imgDesList.get(j);
                JSONObject sceneObj1 = new JSONObject();
                sceneObj1.put("key", imgDesEntity.getKey());
                sceneObj1.put("width", imgDesEntity.getWidth());
                sceneObj1.put("height", imgDesEntity.getHeight());
                sceneObj1.put("description", imgDesEntity.getDesc());
                // Scene photos always go out as non-cover with scenestructid 0, while videos below
                // carry the scene's real scenestructid and sceneid.
                sceneObj1.put("iscoverphoto", 0);
                sceneObj1.put("feelingid", feelingId);
                sceneObj1.put("scenestructid", 0);
                sceneImgArray.put(sceneObj1);

            }

            sceneObj.put("photos", sceneImgArray);

            ArrayList<KSceneVideoDesEntity> videoDesList = scene.getVideoList();
            JSONArray sceneVideoArray = new JSONArray();
            for (int j = 0; j < videoDesList.size(); j++) {
                KSceneVideoDesEntity videoDesEntity = videoDesList.get(j);
                JSONObject videoObj = new JSONObject();
                videoObj.put("videourl", videoDesEntity.getVideourl());
                videoObj.put("coverurl", videoDesEntity.getCoverurl());
                videoObj.put("title", videoDesEntity.getTitle());
                videoObj.put("during", videoDesEntity.getDuring());
                videoObj.put("size", videoDesEntity.getSize());
                videoObj.put("feelingid", feelingId);
                videoObj.put("sceneid", CustomSceneidUtil.isUserDefinedScene(scene.getSceneId()) ? -1 : scene.getSceneId());
                videoObj.put("scenestructid", scene.getScenestructid());
                videoObj.put("description", videoDesEntity.getDescription());
                videoObj.put("width", videoDesEntity.getWidth());
                videoObj.put("height", videoDesEntity.getHeight());
                videoObj.put("mediaid", videoDesEntity.getMediaid());
                videoObj.put("videoid", videoDesEntity.getVideoid());
                sceneVideoArray.put(videoObj);
            }

            sceneObj.put("videos", sceneVideoArray);

            sceneArray.put(sceneObj);

        }
        LogUtil.d("zq", "sceneArraysceneArray.toString()=" + sceneArray.toString());
        return sceneArray;
    }

    /**
     * Serializes the entity's single cover image as a JSON object string under coverphoto, flagged
     * iscoverphoto 1 with feelingid 0. Only a JSONException is caught here, so a null cover entity
     * throws out through getPostJson to getPostParams.
     */
    private void generateCoverImgJson(Map<String, String> map, KoubeiPublishEntity publishEntity) {
        try {
            KSceneImgDesEntity coverImgDesEntity = publishEntity.coverImgDesEntity;
            JSONObject sceneObj1 = new JSONObject();
            sceneObj1.put("key", coverImgDesEntity.getKey());
            sceneObj1.put("width", coverImgDesEntity.getWidth());
            sceneObj1.put("height", coverImgDesEntity.getHeight());
            sceneObj1.put("iscoverphoto", 1);
            sceneObj1.put("feelingid", 0);
            sceneObj1.put("scenestructid", 0);
            map.put("coverphoto", sceneObj1.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Serializes the general photos into a JSON array string under koubeiphotos, each with
     * feelingid 0 and iscoverphoto 0; an empty list is sent as "[]".
     */
    private void generateKoubeiImgJson(Map<String, String> map, KoubeiPublishEntity publishEntity) {
        try {
            ArrayList<KSceneImgDesEntity> koubeiImgDescList = publishEntity.koubeiImgDescList;
            JSONArray koubeiImgJsonArray = new JSONArray();
            for (int i = 0; i < koubeiImgDescList.size(); i++) {
                KSceneImgDesEntity koubeiImgDesEntity = koubeiImgDescList.get(i);
                JSONObject koubeiObj = new JSONObject();
                koubeiObj.put("key", koubeiImgDesEntity.getKey());
                koubeiObj.put("width", koubeiImgDesEntity.getWidth());
                koubeiObj.put("height", koubeiImgDesEntity.getHeight());
                koubeiObj.put("iscoverphoto", 0);
                koubeiObj.put("feelingid", 0);
                koubeiObj.put("scenestructid", 0);
                koubeiObj.put("description", koubeiImgDesEntity.getDesc());
                koubeiImgJsonArray.put(koubeiObj);
            }
            map.put("koubeiphotos", koubeiImgJsonArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public IDataChecker getDataChecker() {
        // A new checker is made on each call and bound to the entity held at that moment, so it
        // removes synthetic scenes from the same object that generateScenes changed.
        return new PublishDataChecker(koubeiPublishEntity);
    }

    /**
     * 提交发布口碑数据过滤器
     * <li>使用returncode和message判断结果，失败时移除添加到心得中的特殊scene</li>
     */
    class PublishDataChecker implements IDataChecker {
        /**
         * The entity whose synthetic scenes are removed when the server rejects the submission.
         */
        private KoubeiPublishEntity koubeiPublishEntity;

        public PublishDataChecker(KoubeiPublishEntity koubeiPublishEntity) {
            this.koubeiPublishEntity = koubeiPublishEntity;
        }

        @Override
        public CheckerResult checkData(String data) {
            // Success needs both returncode and message present and returncode equal to 0; a
            // missing field or invalid JSON gives code -1 and leaves the synthetic scenes in
            // place.
            try {
                JSONObject obj = new JSONObject(data);
                if (obj.has("returncode")) {
                    int returncode = obj.getInt("returncode");
                    if (obj.has("message")) {
                        String message = obj.getString("message");
                        if (returncode != 0) {
                            // Removing the synthetic scenes restores the entity's scene lists
                            // before the failure is reported, while a successful reply leaves them
                            // in place.
                            delFeelingINScene(koubeiPublishEntity);
                            return new CheckerResult(false, returncode, message);
                        } else {
                            return new CheckerResult(true, 0, "");
                        }
                    } else {
                        return new CheckerResult(false, -1, "data has no 'message' param!");
                    }
                } else {
                    return new CheckerResult(false, -1, "data has no 'returncode' param!");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Invalid JSON is reported with code -1 and the parser's message instead of being
                // thrown.
                return new CheckerResult(false, -1, e.getMessage());
            }
        }
    }

}
