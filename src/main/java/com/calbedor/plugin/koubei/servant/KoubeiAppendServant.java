/*
 * Builds the form that adds a follow-up to a review, or edits an existing one, sends it through
 * getData and reads the server's reply. getRequestParams stores the entity, the edit flag and the
 * power type in fields and then starts the request. getPostParams builds and signs the form from
 * those fields. While building, generateScenes puts a synthetic scene with id 0 at the front of
 * each feeling, carrying the outer text box content and its photos and videos, and serializes
 * every scene to JSON. parseData reads the new follow-up id, and on a failing return code
 * PublishDataChecker removes those synthetic scenes from the entity again.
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
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.datachecker.CheckerResult;
import com.calbedor.net.datachecker.IDataChecker;
import com.calbedor.plugin.koubei.bean.KSceneImgDesEntity;
import com.calbedor.plugin.koubei.bean.KSceneVideoDesEntity;
import com.calbedor.plugin.koubei.bean.KoubeiFeelingEntity;
import com.calbedor.plugin.koubei.bean.KoubeiFeelingTypeEnum;
import com.calbedor.plugin.koubei.bean.KoubeiPublishAppendEntity;
import com.calbedor.plugin.koubei.bean.KoubeiPublishResultEntity;
import com.calbedor.plugin.koubei.bean.KoubeiSceneEntity;
import com.calbedor.plugin.koubei.constant.Constant;
import com.calbedor.plugin.koubei.constant.UrlConstant;
import com.calbedor.plugin.koubei.util.CustomSceneidUtil;
import com.calbedor.plugin.koubei.util.SysUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加口碑追加
 */
public class KoubeiAppendServant extends BaseServant<KoubeiPublishResultEntity> {
    /**
     * The entity behind the form. getPostParams, generateSceneJArray (for koubeiid) and
     * getDataChecker all read it, so getRequestParams has to set it before any of them run.
     */
    private KoubeiPublishAppendEntity appendEntity;
    /**
     * Stored here, but only the URL choice in getRequestParams reads it.
     */
    private boolean isModifyAppend;
    /**
     * Counts getPostParams calls. From the second call on, the cached map is returned unchanged.
     */
    private int count = 0;
    /**
     * The cached signed form. It stays the initial empty map if getPostJson throws on the first
     * build.
     */
    private Map<String, String> map = new HashMap<String, String>();
    /**
     * 车型能源类型
     */
    private int powertype;

    /**
     * Chooses the endpoint from isModifyAppend: EditNew for an edit and AddNew for a new
     * follow-up, both with the app id as the _appid query parameter. The three fields are assigned
     * before getData so that building the form finds them.
     */
    public void getRequestParams(KoubeiPublishAppendEntity entity, boolean isModifyAppend, int powertype, ResponseListener<KoubeiPublishResultEntity> listener) {
        this.appendEntity = entity;
        this.isModifyAppend = isModifyAppend;
        this.powertype = powertype;
        if (isModifyAppend) {
            getData(UrlConstant.URL_KOUBBEI_PUBLISH.concat("/Append/EditNew" + "?_appid=").concat(Constant.K_NEW_APP_ID), listener);
        } else {
            getData(UrlConstant.URL_KOUBBEI_PUBLISH.concat("/Append/AddNew?_appid=").concat(Constant.K_NEW_APP_ID), listener);
        }
    }

    public int getMethod() {
        return 1;
    }

    /**
     * Builds the form on the first call only. It takes the base fields from getPostJson, adds the
     * device id (an empty string when none), the user agent and a timestamp, and then adds a
     * signature over all of these. Later calls return the same map, so the timestamp and _sign
     * stay the ones from the first call.
     */
    public Map<String, String> getPostParams() {
        count++;
        LogUtil.d("zq", "count=" + count);
        if (count > 1) {
            return map;
        }
        // Any failure is printed and swallowed, and the map is returned as far as it was filled.
        try {
            map = getPostJson(appendEntity);
            String deviceId = DeviceHelper.getIMEI();
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = "";
            }
            map.put("device_id", deviceId);
            map.put("autohomeua", NetConstant.USER_AGENT);
            String t = TimeStampHelper.getTimeStamp();
            map.put("_timestamp", t);
            // The signature covers every entry except _sign itself, which is added afterwards. A
            // null value is signed as an empty string while the map keeps the null.
            List<NameValuePair> params = new LinkedList<>();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String value = entry.getValue();
                if (value == null) {
                    value = "";
                }
                params.add(new BasicNameValuePair(entry.getKey(), value));
            }
            String s = SignHelper.getInterfaceSign(params, 11);
            map.put("_sign", s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Collects the plain form fields, turning numbers into text by concatenating them with "".
     * auth is empty when no user is logged in. evaluationappendingId is posted only for a positive
     * append id, so an id of 0 or below leaves the key out.
     */
    private Map<String, String> getPostJson(KoubeiPublishAppendEntity koubeiPublishEntity) throws Exception {

        String ip = SysUtil.getIP();
        String auth = "";
        if (UserHelper.getUser() != null) {
            auth = UserHelper.getUser().getUserToken();
        }
        Map<String, String> mJa = new HashMap<String, String>();
        mJa.put("_appid", Constant.K_NEW_APP_ID);
        mJa.put("auth", auth);
        mJa.put("IP", ip);
        mJa.put("autohomeua", NetConstant.USER_AGENT);
        // The review id from getId; generateSceneJArray puts the same value into each scene's
        // koubeiid.
        mJa.put("evaluationid", "" + koubeiPublishEntity.getId());
        if (koubeiPublishEntity.getAppendid() > 0) {
            //传值表示修改追加，否则表示添加追加
            mJa.put("evaluationappendingId", "" + koubeiPublishEntity.getAppendid());
        }
        mJa.put("drivenkilometers", "" + koubeiPublishEntity.getDrivenkiloms());
        mJa.put("freemaintaincount", "" + koubeiPublishEntity.getFreemaintaincount());
        mJa.put("payedmaintaincount", "" + koubeiPublishEntity.getPayedmaintaincount());
        mJa.put("totalcost", koubeiPublishEntity.getTotalcost());
        // Which consumption fields are sent depends on powertype, matched against the same enum
        // values used as feeling ids. Electric sends the battery figure and battery text. Oil and
        // hybrid send the oil figure and oil text. Plug-in and extended range send both figures
        // but only the oil text. Any other value sends none of them.
        if (powertype == KoubeiFeelingTypeEnum.APPEND_ELECTRIC.value()) {
            mJa.put("batteryconsumption", "" + koubeiPublishEntity.getBatteryconsumption());
            mJa.put("batteryconsumptioncontent", koubeiPublishEntity.getBatterycontent());
        } else if (powertype == KoubeiFeelingTypeEnum.APPEND_OIL.value() || powertype == KoubeiFeelingTypeEnum.APPEND_HYBRID_ELECTRIC_VEHICLE.value()) {
            //燃油、混动
            mJa.put("oilconsumption", "" + koubeiPublishEntity.getOilconsumption());
            mJa.put("oilconsumptioncontent", koubeiPublishEntity.getOilcontent());
        } else if (powertype == KoubeiFeelingTypeEnum.APPEND_PLUGIN_HYBRID_ELECTRIC_VEHICLE.value() || powertype == KoubeiFeelingTypeEnum.APPEND_EXTENDED_RANGE_ELECTRIC_VEHICLE.value()) {
            //插电-增程式
            mJa.put("batteryconsumption", "" + koubeiPublishEntity.getBatteryconsumption());
            mJa.put("oilconsumption", "" + koubeiPublishEntity.getOilconsumption());
            mJa.put("oilconsumptioncontent", koubeiPublishEntity.getOilcontent());
        }

        mJa.put("faultcontent", koubeiPublishEntity.getFaultcontent());
        mJa.put("maintainencecontent", koubeiPublishEntity.getMaintainencecontent());
        mJa.put("tucaocontent", "" + koubeiPublishEntity.getTucaocontent());
        // publish_channelid is left out when the channel id is null or empty.
        if (!TextUtils.isEmpty(koubeiPublishEntity.getChannelid())) {
            mJa.put("publish_channelid", koubeiPublishEntity.getChannelid());
        }

        mJa.put("score", "" + koubeiPublishEntity.getScore());
        // The value from getEndurancemileage goes out under the key cruisingRange.
        mJa.put("cruisingRange", "" + koubeiPublishEntity.getEndurancemileage());
        // Scene JSON is added last, so its keys are merged into this same map.
        generateScenes(mJa, koubeiPublishEntity);
        return mJa;
    }

    /**
     * For each feeling, inserts the outer-text scene and stores the feeling's scenes as a JSON
     * string under a key chosen by feeling id. Electric and both plug-in kinds reuse the oil photo
     * and video lists, and plug-in and extended range also take the oil text. Oil/hybrid and
     * plug-in/extended both write oilscenes, so when both occur the later feeling in the list
     * wins. Feeling ids outside these cases add nothing.
     */
    private void generateScenes(Map<String, String> postMap, KoubeiPublishAppendEntity publishEntity) {
        try {
            ArrayList<KoubeiFeelingEntity> feelings = publishEntity.getAppendSceneEntity().feelings;
            for (KoubeiFeelingEntity feeling : feelings) {
                int feelingId = feeling.getFeelingId();
                if (feelingId == KoubeiFeelingTypeEnum.APPEND_ELECTRIC.value()) {
                    addOuterFeelingToScene(feeling, feelingId, "电耗", publishEntity.getBatterycontent(), publishEntity.oilImgDescList, publishEntity.oilVideoDescList);
                    postMap.put("batteryscenes", generateSceneJArray(feeling, feelingId).toString());
                } else if (feelingId == KoubeiFeelingTypeEnum.APPEND_OIL.value() || feelingId == KoubeiFeelingTypeEnum.APPEND_HYBRID_ELECTRIC_VEHICLE.value()) {
                    //燃油、混动
                    addOuterFeelingToScene(feeling, feelingId, "油耗", publishEntity.getOilcontent(), publishEntity.oilImgDescList, publishEntity.oilVideoDescList);
                    postMap.put("oilscenes", generateSceneJArray(feeling, feelingId).toString());
                } else if (feelingId == KoubeiFeelingTypeEnum.APPEND_PLUGIN_HYBRID_ELECTRIC_VEHICLE.value() || feelingId == KoubeiFeelingTypeEnum.APPEND_EXTENDED_RANGE_ELECTRIC_VEHICLE.value()) {
                    //插电-增程式
                    addOuterFeelingToScene(feeling, feelingId, "能耗", publishEntity.getOilcontent(), publishEntity.oilImgDescList, publishEntity.oilVideoDescList);
                    postMap.put("oilscenes", generateSceneJArray(feeling, feelingId).toString());
                } else if (feelingId == KoubeiFeelingTypeEnum.APPEND_MAINTENANCE.value()) {
                    addOuterFeelingToScene(feeling, feelingId, "保养", publishEntity.getMaintainencecontent(), publishEntity.maintenanceImgDescList, publishEntity.maintenanceVideoDescList);
                    postMap.put("maintainencescenes", generateSceneJArray(feeling, feelingId).toString());
                } else if (feelingId == KoubeiFeelingTypeEnum.APPEND_FAULT.value()) {
                    addOuterFeelingToScene(feeling, feelingId, "故障", publishEntity.getFaultcontent(), publishEntity.faultImgDescList, publishEntity.faultVideoDescList);
                    postMap.put("faultscenes", generateSceneJArray(feeling, feelingId).toString());
                } else if (feelingId == KoubeiFeelingTypeEnum.APPEND_COMPLAIN.value()) {
                    addOuterFeelingToScene(feeling, feelingId, "吐槽", publishEntity.getTucaocontent(), publishEntity.complainImgDescList, publishEntity.complainVideoDescList);
                    postMap.put("tucaoscenes", generateSceneJArray(feeling, feelingId).toString());
                }
            }
        } catch (Exception e) {
            // Any exception, such as a null scene entity, stops the loop. Keys already put stay in
            // the map and the remaining feelings are skipped.
            e.printStackTrace();
        }
    }

    /**
     * 把外面文字框的文字内容添加到各个event列表第一列位置
     */
    private void addOuterFeelingToScene(KoubeiFeelingEntity feeling, int feelingId, String feelingName, String feelingContent,
                                        ArrayList<KSceneImgDesEntity> feelingImgDescs, ArrayList<KSceneVideoDesEntity> feelingVideoDescs) {
        //先删除第一个添加外面的文字内容的场景
        if (feeling.getScenes().size() > 0 && feeling.getScenes().get(0).getSceneId() == 0) {
            // Drops a synthetic scene left by an earlier build, so repeated builds keep exactly
            // one at the front. A first scene with any other id stays.
            feeling.getScenes().remove(0);
        }

        KoubeiSceneEntity sceneEntity = null;
        // The new scene takes the feeling id, id 0, the given label and text, and every outer
        // photo and video. Example: scenes [A, B] become [outer, A, B], and a second call gives
        // [outer', A, B] rather than [outer', outer, A, B].
        sceneEntity = new KoubeiSceneEntity();
        sceneEntity.setFeelingid(feelingId);
        sceneEntity.setSceneId(0);//自定义id
        sceneEntity.setSceneName(feelingName);
        sceneEntity.setSceneContent(feelingContent);
        sceneEntity.getPhotoList().addAll(feelingImgDescs);
        sceneEntity.getVideoList().addAll(feelingVideoDescs);
        //有意放到首部
        feeling.getScenes().add(0, sceneEntity);
    }

    /**
     * 删除第一个添加的文字内容的场景
     */
    private void delFeelingINScene(KoubeiPublishAppendEntity koubeiPublishEntity) {
        // Undoes addOuterFeelingToScene for every feeling by removing a first scene with id 0.
        // Feelings without one are left as they are. PublishDataChecker calls this when the server
        // reports failure.
        for (int i = 0; i < koubeiPublishEntity.getAppendSceneEntity().feelings.size(); i++) {
            KoubeiFeelingEntity feelingEntity = koubeiPublishEntity.getAppendSceneEntity().feelings.get(i);
            if (feelingEntity.getScenes().size() > 0 && feelingEntity.getScenes().get(0).getSceneId() == 0) {
                feelingEntity.getScenes().remove(0);
            }
        }
    }

    /**
     * Turns each scene of a feeling into a JSON object with its photos and videos, in list order
     * and including the synthetic first scene. koubeiid comes from appendEntity rather than the
     * feeling, and feelingid comes from the argument.
     */
    private JSONArray generateSceneJArray(KoubeiFeelingEntity feeling, int feelingId) throws JSONException {
        JSONArray sceneArray = new JSONArray();
        for (KoubeiSceneEntity scene : feeling.getScenes()) {
            JSONObject sceneObj;
            sceneObj = new JSONObject();
            sceneObj.put("scenestructid", scene.getScenestructid());
            sceneObj.put("koubeiid", appendEntity.getId());
            sceneObj.put("feelingid", feelingId);
            // A scene id that CustomSceneidUtil.isUserDefinedScene accepts is sent as -1, and any
            // other id is sent as is. The video objects below apply the same rule.
            sceneObj.put("sceneid", CustomSceneidUtil.isUserDefinedScene(scene.getSceneId()) ? -1 : scene.getSceneId());
            sceneObj.put("scenename", scene.getSceneName());
            sceneObj.put("scenecontent", scene.getSceneContent());
            sceneObj.put("sort", scene.getSort());
            ArrayList<KSceneImgDesEntity> imgDesList = scene.getPhotoList();
            JSONArray sceneImgArray = new JSONArray();
            for (int j = 0; j < imgDesList.size(); j++) {
                KSceneImgDesEntity imgDesEntity = imgDesList.get(j);
                JSONObject sceneObj1;
                sceneObj1 = new JSONObject();
                sceneObj1.put("key", imgDesEntity.getKey());
                sceneObj1.put("width", imgDesEntity.getWidth());
                sceneObj1.put("height", imgDesEntity.getHeight());
                sceneObj1.put("description", imgDesEntity.getDesc());
                //iscoverphoto封面 1是封面，0不是
                sceneObj1.put("iscoverphoto", 0);
                sceneObj1.put("feelingid", feelingId);
                sceneObj1.put("scenestructid", 0);
                sceneImgArray.put(sceneObj1);
            }
            sceneObj.put("photos", sceneImgArray);

            //添加视频场景数据
            ArrayList<KSceneVideoDesEntity> videoDesList = scene.getVideoList();
            JSONArray sceneVideoArray = new JSONArray();
            for (int j = 0; j < videoDesList.size(); j++) {
                KSceneVideoDesEntity videoDesEntity = videoDesList.get(j);
                JSONObject videoObj;
                videoObj = new JSONObject();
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
        return sceneArray;
    }

    /**
     * Reads message and returncode, both required. A missing or mistyped one raises ApiException
     * with code -20002. The follow-up id is read only for code 0 with a result object, using
     * optInt, so a missing EvaluationAppendingId yields 0. The id is stored in the koubeiid field.
     */
    @Override
    public KoubeiPublishResultEntity parseData(String jsonTxt) throws ApiException {
        KoubeiPublishResultEntity entity = new KoubeiPublishResultEntity();
        try {
            JSONObject root = new JSONObject(jsonTxt);
            entity.setMsg(root.getString("message"));
            int returncode = root.getInt("returncode");
            entity.setReturncode(returncode);
            if (returncode == 0 && root.has("result")) {
                entity.setKoubeiid(root.getJSONObject("result").optInt("EvaluationAppendingId"));
            }
            return entity;
        } catch (JSONException e) {
            throw new ApiException(-20002, "解析Json异常", e);
        }
    }

    /**
     * Validates the raw reply. A missing returncode or message, or broken JSON, fails with code
     * -1. A nonzero returncode fails with the server's code and message after the synthetic scenes
     * are removed from the entity given here.
     */
    class PublishDataChecker implements IDataChecker {
        private KoubeiPublishAppendEntity koubeiPublishEntity;

        public PublishDataChecker(KoubeiPublishAppendEntity koubeiPublishEntity) {

            this.koubeiPublishEntity = koubeiPublishEntity;
        }

        @Override
        public CheckerResult checkData(String data) {

            CheckerResult result = null;
            try {
                JSONObject obj = new JSONObject(data);
                String message = "";
                if (!obj.has("returncode")) {
                    result = new CheckerResult(false, -1, "data has no 'returncode' param!");
                } else {
                    // returncode is read before message is checked, so a non-numeric returncode
                    // ends in the catch block rather than in the message check.
                    int returncode = obj.getInt("returncode");
                    if (!obj.has("message")) {
                        result = new CheckerResult(false, -1, "data has no 'message' param!");
                    } else {
                        message = obj.getString("message");
                        if (returncode != 0) {//操作失败，错误返回码
                            // On a failed submit, each feeling is left without the synthetic first
                            // scene that generateScenes inserted.
                            delFeelingINScene(koubeiPublishEntity);
                            result = new CheckerResult(false, returncode, message);
                        } else {
                            result = new CheckerResult(true, 0, "");
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                result = new CheckerResult(false, -1, e.getMessage());
            }
            return result;
        }
    }

    /**
     * Binds a fresh checker to appendEntity as it is at this moment; before getRequestParams runs,
     * that field is null.
     */
    public IDataChecker getDataChecker() {
        return new PublishDataChecker(appendEntity);
    }
}
