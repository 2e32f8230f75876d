/*
 * Fetches the scenes a user can append for one car series and spec, and parses the reply into
 * feelings that each hold their scenes. getAppendSceneList stores the series and spec ids in
 * fields before it requests. parseData copies those fields into every scene, so it relies on that
 * call having been made first on the same instance. Calling again with other ids before a reply is
 * parsed would tag the scenes with the newer ids.
 */
package com.calbedor.plugin.koubei.servant;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.user.User;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.bean.KoubeiFeelingEntity;
import com.calbedor.plugin.koubei.bean.KoubeiPublishSceneEntity;
import com.calbedor.plugin.koubei.bean.KoubeiSceneEntity;
import com.calbedor.plugin.koubei.constant.UrlConstant;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 口碑 追加场景列表数据接口
 */
public class KoubeiAppendSceneListServant extends BaseServant<KoubeiPublishSceneEntity> {

    /**
     * Set only by getAppendSceneList and read in parseData; both stay 0 until the first request.
     */
    private int mSeriesId;//车系id
    private int mSpecId;//车型id

    /**
     * 获取追加场景列表
     *
     * @param seriesId 车系id
     * @param specId   车型id
     */
    public void getAppendSceneList(int seriesId, int specId, ResponseListener<KoubeiPublishSceneEntity> listener) {
        mSeriesId = seriesId;
        mSpecId = specId;
        // With no logged-in user, u and auth are sent as empty strings rather than left out.
        User user = UserHelper.getUser();
        String auth = "";
        if (null != user)
            auth = user.getUserToken();
        String userId = "";
        if (user != null)
            userId = String.valueOf(user.getUserId());
        List<NameValuePair> htmlParams = new LinkedList<>();
        htmlParams.add(new BasicNameValuePair("ss", String.valueOf(seriesId)));
        htmlParams.add(new BasicNameValuePair("sp", String.valueOf(specId)));
        htmlParams.add(new BasicNameValuePair("u", userId));
        htmlParams.add(new BasicNameValuePair("auth", auth));
        // The parameters ss, sp, u and auth are formatted in HTML_PARAM mode with PM info.
        URLFormatter url = new URLFormatter(URLFormatter.EParamType.HTML_PARAM, URLFormatter.EParamInfo.PM, htmlParams, UrlConstant.KOUBEI_ALIBI_APPEND_SCENELIST);

        getData(url.getFormatUrl(), listener);
    }


    @Override
    public KoubeiPublishSceneEntity parseData(String jsonTxt) throws ApiException {
        KoubeiPublishSceneEntity mPublishSceneEntity = new KoubeiPublishSceneEntity();
        ArrayList<KoubeiFeelingEntity> feelingEntityList = new ArrayList<>();
        try {
            JSONObject root = new JSONObject(jsonTxt);
            // A non-zero returncode returns the entity with defaults only; feelings is never
            // assigned in that case.
            int returncode = root.getInt("returncode");
            if (returncode == 0) {
                // result, IsUseScene and powerTypeFeelingId are read with get methods, so if any
                // is missing a JSONException is thrown, which is printed and rethrown as
                // ApiException -20002.
                JSONObject rootJSONObject = root.getJSONObject("result");
                boolean userScene = rootJSONObject.getBoolean("IsUseScene");
                int powerTypeFeelingId = rootJSONObject.getInt("powerTypeFeelingId");
                mPublishSceneEntity.isUserScene = userScene;
                mPublishSceneEntity.powerTypeFeelingId = powerTypeFeelingId;
                JSONArray list = rootJSONObject.optJSONArray("List");
                // The null check sits in the loop condition, so a missing List gives an empty
                // feelings list rather than a null one.
                for (int i = 0; list != null && i < list.length(); i++) {
                    KoubeiFeelingEntity koubeiFeelingEntity = new KoubeiFeelingEntity();
                    ArrayList<KoubeiSceneEntity> sceneEntityList = new ArrayList<>();
                    JSONObject obj = list.getJSONObject(i);
                    // Each scene also records its parent feeling's id. For example, feeling 5 with
                    // two scenes gives two scenes with feelingid 5, plus the stored series and
                    // spec ids.
                    int feelingId = obj.getInt("FeelingId");
                    koubeiFeelingEntity.setFeelingId(feelingId);
                    koubeiFeelingEntity.setFeelingName(obj.getString("FeelingName"));
                    koubeiFeelingEntity.setDescription(obj.getString("Description"));
                    JSONArray scenes = obj.optJSONArray("Scenes");
                    // A missing Scenes array leaves that feeling with an empty scene list.
                    for (int j = 0; scenes != null && j < scenes.length(); j++) {
                        KoubeiSceneEntity sceneEntity = new KoubeiSceneEntity();
                        JSONObject scene = scenes.getJSONObject(j);
                        sceneEntity.setFeelingid(feelingId);
                        sceneEntity.setSceneId(scene.getInt("SceneId"));
                        sceneEntity.setSceneName(scene.getString("SceneName"));
                        sceneEntity.setSceneDescription(scene.getString("SceneDescription"));
                        sceneEntity.setSeriesId(mSeriesId);
                        sceneEntity.setSpecId(mSpecId);
                        sceneEntityList.add(sceneEntity);
                    }
                    koubeiFeelingEntity.setScenes(sceneEntityList);
                    feelingEntityList.add(koubeiFeelingEntity);
                }
                mPublishSceneEntity.feelings = feelingEntityList;
            }
        } catch (JSONException e) {

            e.printStackTrace();

            throw new ApiException(-20002, "解析Json异常", e);
        }
        return mPublishSceneEntity;
    }
}
