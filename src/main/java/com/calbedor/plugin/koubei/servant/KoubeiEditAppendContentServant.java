/*
 * Loads an existing append review by its "ap" id so it can be edited, and rebuilds a
 * KoubeiPublishAppendEntity from the reply's "result" object. parseData reads the scalar fields
 * first, then sends five scene arrays through parsePublishScene. For each array, parsePublishScene
 * writes the first element into top-level content and media lists and turns the rest into one
 * feeling. Photo and video objects are handled by parse/collect helper pairs that add to lists
 * passed in by the caller. Every key is read with a strict getter, so one missing or mistyped
 * field fails the whole parse with ApiException -20002.
 */
package com.calbedor.plugin.koubei.servant;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.bean.KSceneImgDesEntity;
import com.calbedor.plugin.koubei.bean.KSceneVideoDesEntity;
import com.calbedor.plugin.koubei.bean.KoubeiFeelingEntity;
import com.calbedor.plugin.koubei.bean.KoubeiFeelingTypeEnum;
import com.calbedor.plugin.koubei.bean.KoubeiPublishAppendEntity;
import com.calbedor.plugin.koubei.bean.KoubeiSceneEntity;
import com.calbedor.plugin.koubei.constant.UrlConstant;
import com.calbedor.plugin.koubei.util.CustomSceneidUtil;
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
 * 追加口碑编辑口碑内容
 */
public class KoubeiEditAppendContentServant extends BaseServant<KoubeiPublishAppendEntity> {
    /**
     * apId is sent as the only parameter, "ap", formatted as an HTML-style parameter onto
     * KOUBEI_GET_APPEND_CONTENT.
     */
    public void getAppendContent(String apId, ResponseListener<KoubeiPublishAppendEntity> responseListener) {
        List<NameValuePair> params = new LinkedList<>();
        params.add(new BasicNameValuePair("ap", apId));
        URLFormatter formatter = new URLFormatter(
                URLFormatter.EParamType.HTML_PARAM,
                URLFormatter.EParamInfo.PM,
                params,
                UrlConstant.KOUBEI_GET_APPEND_CONTENT);
        getData(formatter.getFormatUrl(), responseListener);
    }

    @Override
    public KoubeiPublishAppendEntity parseData(String jsonTxt) throws ApiException {
        KoubeiPublishAppendEntity editEntity = new KoubeiPublishAppendEntity();
        try {
            // getJSONObject throws if "result" is missing or not an object, and the catch below
            // turns that into the ApiException.
            JSONObject resultJson = new JSONObject(jsonTxt).getJSONObject("result");
            editEntity.setSpecName(resultJson.getString("specname"));
            editEntity.setId(resultJson.getInt("evaluationid"));
            editEntity.setAppendid(resultJson.getInt("evaluationappendingid"));
            editEntity.setDrivenkiloms(resultJson.getInt("drivenkilometers"));
            editEntity.setOilconsumption(resultJson.getString("oilconsumption"));
            editEntity.setBatteryconsumption(resultJson.getString("batteryconsumption"));
            editEntity.setFreemaintaincount(resultJson.getInt("freemaintaincount"));
            editEntity.setPayedmaintaincount(resultJson.getInt("payedmaintaincount"));
            editEntity.setTotalcost(resultJson.getString("totalcost"));
            editEntity.setPowerTypeFeelingid(resultJson.getInt("powertypefeelingid"));
            // Score and cruising range arrive as text and are converted through StringUtil, with
            // 0f and 0 passed as defaults. getString still throws if either key is absent.
            editEntity.setScore(StringUtil.getFloat(resultJson.getString("score"), 0f));
            editEntity.setEndurancemileage(StringUtil.getInt(resultJson.getString("cruisingRange"), 0));

            // All five arrays must be present. Each array with two or more elements adds one
            // feeling, so feelings are added in the order oil, battery, maintenance, fault, tucao.
            parsePublishScene(editEntity, resultJson.getJSONArray("oilscenes"));
            parsePublishScene(editEntity, resultJson.getJSONArray("batteryscenes"));
            parsePublishScene(editEntity, resultJson.getJSONArray("maintainencescenes"));
            parsePublishScene(editEntity, resultJson.getJSONArray("faultscenes"));
            parsePublishScene(editEntity, resultJson.getJSONArray("tucaoscenes"));
            return editEntity;
        } catch (JSONException e) {
            // JSONException from any getter, including those inside the scene, photo and video
            // helpers, surfaces as code -20002.
            throw new ApiException(-20002, "解析Json异常", e);
        }
    }


    /**
     * Within one array, element 0 fills the top-level content text, photos and videos of
     * appendEntity for its feeling type. Elements 1 and later become the scenes of one feeling.
     * An empty array leaves appendEntity unchanged.
     */
    private void parsePublishScene(KoubeiPublishAppendEntity appendEntity, JSONArray jsonArray) throws JSONException {
        // Created once per array and given to every feeling built in this loop, so it holds every
        // element from index 1 onward.
        ArrayList<KoubeiSceneEntity> scenes = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject spaceObj = jsonArray.getJSONObject(i);
            // A fresh feeling is built on each pass, but only the one from i == 1 is kept.
            KoubeiFeelingEntity feelingEntity = new KoubeiFeelingEntity();
            int feelingid = spaceObj.getInt("feelingid");
            KoubeiSceneEntity sceneEntity = new KoubeiSceneEntity();
            sceneEntity.setFeelingid(feelingid);
            sceneEntity.setScenestructid(spaceObj.getInt("scenestructid"));
            int sceneid = spaceObj.getInt("sceneid");
            // User-defined scene ids are swapped for a newly generated id. The new id goes to the
            // scene and to every video parsed from this element, including element 0's top-level
            // videos.
            if (CustomSceneidUtil.isUserDefinedScene(sceneid)) {
                // 自定义标签
                sceneid = CustomSceneidUtil.generateSceneId();
            }
            sceneEntity.setSceneId(sceneid);
            sceneEntity.setSceneName(spaceObj.getString("scenename"));
            sceneEntity.setSceneContent(spaceObj.getString("scenecontent"));
            sceneEntity.setSort(spaceObj.getInt("sort"));

            // Each element's photos and videos go into its own scene lists even for i == 0, whose
            // scene is then dropped. Element 0's media are therefore parsed a second time into the
            // top-level lists below.
            parseScenePhotos(sceneEntity.getPhotoList(), spaceObj.getJSONArray("photos"));
            parseSceneVideos(sceneid, sceneEntity.getVideoList(), spaceObj.getJSONArray("videos"));

            // Example with 3 elements: element 0 fills the top-level fields, scenes ends up
            // holding elements 1 and 2, and feelings gains one entry at i == 1.
            if (i != 0) {
                scenes.add(sceneEntity);
            }

            feelingEntity.setScenes(scenes);
            feelingEntity.setFeelingId(feelingid);
            feelingEntity.setDescription("");

            // The feeling name is chosen by feeling id. An id that matches no branch leaves the
            // name unset, but for i == 1 that feeling is still added.
            if (feelingid == KoubeiFeelingTypeEnum.APPEND_OIL.value()
                    || feelingid == KoubeiFeelingTypeEnum.APPEND_HYBRID_ELECTRIC_VEHICLE.value()) {
                feelingEntity.setFeelingName("油耗");
                if (i == 0) {
                    appendEntity.setOilcontent(spaceObj.getString("scenecontent"));
                    parseScenePhotos(appendEntity.oilImgDescList, spaceObj.getJSONArray("photos"));
                    parseSceneVideos(sceneid, appendEntity.oilVideoDescList, spaceObj.getJSONArray("videos"));
                }
            } else if (feelingid == KoubeiFeelingTypeEnum.APPEND_ELECTRIC.value()) {
                feelingEntity.setFeelingName("电耗");
                if (i == 0) {
                    appendEntity.setBatterycontent(spaceObj.getString("scenecontent"));
                    parseScenePhotos(appendEntity.oilImgDescList, spaceObj.getJSONArray("photos"));
                    parseSceneVideos(sceneid, appendEntity.oilVideoDescList, spaceObj.getJSONArray("videos"));
                }
            } else if (feelingid == KoubeiFeelingTypeEnum.APPEND_PLUGIN_HYBRID_ELECTRIC_VEHICLE.value()
                    || feelingid == KoubeiFeelingTypeEnum.APPEND_EXTENDED_RANGE_ELECTRIC_VEHICLE.value()) {
                // Plug-in hybrid and extended-range ids write oilcontent and the oil media lists,
                // the same as the oil branch.
                feelingEntity.setFeelingName("能耗");
                if (i == 0) {
                    appendEntity.setOilcontent(spaceObj.getString("scenecontent"));
                    parseScenePhotos(appendEntity.oilImgDescList, spaceObj.getJSONArray("photos"));
                    parseSceneVideos(sceneid, appendEntity.oilVideoDescList, spaceObj.getJSONArray("videos"));
                }
            } else if (feelingid == KoubeiFeelingTypeEnum.APPEND_MAINTENANCE.value()) {
                feelingEntity.setFeelingName("保养");
                if (i == 0) {
                    appendEntity.setMaintainencecontent(spaceObj.getString("scenecontent"));
                    parseScenePhotos(appendEntity.maintenanceImgDescList, spaceObj.getJSONArray("photos"));
                    parseSceneVideos(sceneid, appendEntity.maintenanceVideoDescList, spaceObj.getJSONArray("videos"));
                }
            } else if (feelingid == KoubeiFeelingTypeEnum.APPEND_FAULT.value()) {
                feelingEntity.setFeelingName("故障");
                if (i == 0) {
                    appendEntity.setFaultcontent(spaceObj.getString("scenecontent"));
                    parseScenePhotos(appendEntity.faultImgDescList, spaceObj.getJSONArray("photos"));
                    parseSceneVideos(sceneid, appendEntity.faultVideoDescList, spaceObj.getJSONArray("videos"));
                }
            } else if (feelingid == KoubeiFeelingTypeEnum.APPEND_COMPLAIN.value()) {
                feelingEntity.setFeelingName("吐槽");
                if (i == 0) {
                    appendEntity.setTucaocontent(spaceObj.getString("scenecontent"));
                    parseScenePhotos(appendEntity.complainImgDescList, spaceObj.getJSONArray("photos"));
                    parseSceneVideos(sceneid, appendEntity.complainVideoDescList, spaceObj.getJSONArray("videos"));
                }
            }
            // Element 0 is kept out of the feelings list because its data already went into the
            // top-level fields above. One feeling holding all scenes of this array is added once.
            if (i == 1) {
                appendEntity.getAppendSceneEntity().feelings.add(feelingEntity);
            }
        }
    }

    /**
     * Adds to the given list without clearing it, so the caller's list keeps what it already held.
     */
    private void parseScenePhotos(ArrayList<KSceneImgDesEntity> sceneImgDesArrayList, JSONArray photoArray) throws JSONException {
        for (int i = 0; i < photoArray.length(); i++) {
            KSceneImgDesEntity imgDesEntity = parsePhotoObj(photoArray.getJSONObject(i));
            sceneImgDesArrayList.add(imgDesEntity);
        }
    }

    /**
     * "source" is stored as both the big-image URL and the network URL. The other keys must all be
     * present or JSONException is thrown.
     */
    private KSceneImgDesEntity parsePhotoObj(JSONObject photoObj) throws JSONException {
        KSceneImgDesEntity uploadImageEntity = new KSceneImgDesEntity();
        uploadImageEntity.setBigImageUrl(photoObj.getString("source"));
        uploadImageEntity.setNetImgUrl(photoObj.getString("source"));
        uploadImageEntity.setKey(photoObj.getString("key"));
        uploadImageEntity.setHeight(photoObj.getInt("height"));
        uploadImageEntity.setWidth(photoObj.getInt("width"));
        uploadImageEntity.setDesc(photoObj.getString("description"));
        return uploadImageEntity;
    }

    /**
     * Adds to the caller's list. sceneid is passed through to each video in place of any scene id
     * in the video JSON.
     */
    private void parseSceneVideos(int sceneid, ArrayList<KSceneVideoDesEntity> sceneVideoDesEntityArrayList, JSONArray videoArray) throws JSONException {
        for (int i = 0; i < videoArray.length(); i++) {
            KSceneVideoDesEntity imgDesEntity = parseVideoObj(sceneid, videoArray.getJSONObject(i));
            sceneVideoDesEntityArrayList.add(imgDesEntity);
        }
    }

    /**
     * feelingid and scenestructid come from the video object itself, while the scene id is the one
     * given by the caller. size is read as a long, and every listed key is required.
     */
    private KSceneVideoDesEntity parseVideoObj(int sceneid, JSONObject photoObj) throws JSONException {
        KSceneVideoDesEntity videoEntity = new KSceneVideoDesEntity();

        videoEntity.setId(photoObj.getInt("id"));
        videoEntity.setKoubeiid(photoObj.getInt("koubeiid"));
        videoEntity.setVideourl(photoObj.getString("videourl"));
        videoEntity.setCoverurl(photoObj.getString("coverurl"));
        videoEntity.setTitle(photoObj.getString("title"));
        videoEntity.setDuring(photoObj.getInt("during"));
        videoEntity.setSize(photoObj.getLong("size"));
        videoEntity.setFeelingid(photoObj.getInt("feelingid"));
        videoEntity.setSceneid(sceneid);
        videoEntity.setScenestructid(photoObj.getInt("scenestructid"));
        videoEntity.setDescription(photoObj.getString("description"));
        videoEntity.setWidth(photoObj.getInt("width"));
        videoEntity.setHeight(photoObj.getInt("height"));
        videoEntity.setMediaid(photoObj.getString("mediaid"));
        videoEntity.setVideoid(photoObj.getInt("videoid"));
        videoEntity.setDurationStr(photoObj.getString("duringstr"));

        return videoEntity;
    }

}
