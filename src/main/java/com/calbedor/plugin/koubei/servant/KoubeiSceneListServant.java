/*
 * Requests the scene list used when publishing a reputation review and parses the reply into a
 * KoubeiPublishSceneEntity. getSceneList stores the series and spec ids in fields and adds them to
 * the query together with the current user's id and token. It then passes the formatted URL and
 * the listener to getData from BaseServant. parseData turns a JSON reply into feelings, each
 * holding its scenes, and stamps every scene with the ids held in those fields, so parseData sees
 * the values of the latest getSceneList call on the same instance.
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
 *
 *  Des:口碑发布 场景数据接口
 *
 */
public class KoubeiSceneListServant extends BaseServant<KoubeiPublishSceneEntity> {

	/**
	 * Series and spec ids of the latest request, kept so parseData can copy them into every parsed
	 * scene.
	 */
	private int mSpecId;
	private int mSeriesId;

	/**
	 * Without a logged-in user, the u and auth parameters are still sent, each as an empty string,
	 * so the query always carries four parameters in the order ss, sp, u, auth.
	 */
	public void getSceneList(int seriesId, int specId,ResponseListener<KoubeiPublishSceneEntity >mResponseListener){
        mSeriesId = seriesId;
        mSpecId = specId;

        User user = UserHelper.getUser();
        String auth = user != null ? user.getUserToken() : "";
        String u = user != null ? String.valueOf(user.getUserId()) : "";

        List<NameValuePair> params = new LinkedList<NameValuePair>();
        //添加车系id
        params.add(new BasicNameValuePair("ss", String.valueOf(mSeriesId)));
        //添加车型id
        params.add(new BasicNameValuePair("sp", String.valueOf(mSpecId)));
        //添加用户id
        params.add(new BasicNameValuePair("u", u));
        //添加用户授权token
        params.add(new BasicNameValuePair("auth", auth));

        URLFormatter urlFormatter = new URLFormatter(URLFormatter.EParamType.HTML_PARAM, URLFormatter.EParamInfo.PM, params, UrlConstant.KOUBEI_ALIBI_SCENELIST);
		getData(urlFormatter.getFormatUrl(), mResponseListener);
	}
	
	@Override
	public KoubeiPublishSceneEntity parseData(String jsonTxt) throws ApiException {
        // The entity is created before parsing and returned even when returncode is not 0. In that
        // case no field is filled from the reply, so feelings keeps whatever default the entity
        // gives it.
        KoubeiPublishSceneEntity mPublishSceneEntity = new KoubeiPublishSceneEntity();
        ArrayList<KoubeiFeelingEntity> feelingEntityList = new ArrayList<KoubeiFeelingEntity>();
		try {
			JSONObject root = new JSONObject(jsonTxt);
            //returncode	Int	返回码
			int returncode = root.getInt("returncode");
			// A non-zero return code is not treated as an error here: no exception is thrown and
			// the unfilled entity goes back to the caller.
			if(returncode == 0){
                JSONObject rootJSONObject = root.getJSONObject("result");
                //IsUseScene	Boolean	是否使用场景
                boolean isUseScene = rootJSONObject.getBoolean("IsUseScene");
                mPublishSceneEntity.isUserScene = isUseScene;
                //powerTypeFeelingId	Int	动力类型id
                mPublishSceneEntity.powerTypeFeelingId = rootJSONObject.getInt("powerTypeFeelingId");
                //powerName	String	动力类型名称
                mPublishSceneEntity.powerTypeName = rootJSONObject.getString("powerName");
                //List	Array	场景列表
                JSONArray list = rootJSONObject.getJSONArray("List");
                // Each element of List becomes one feeling. getInt and getString throw on a
                // missing key, so one incomplete feeling fails the whole parse. Example: two
                // feelings with three and zero scenes give a feelings list of size 2, the second
                // feeling with an empty scene list.
                for (int i = 0; i < list.length(); i++) {
                    KoubeiFeelingEntity koubeiFeelingEntity = new KoubeiFeelingEntity();
                    ArrayList<KoubeiSceneEntity> sceneEntityList = new ArrayList<KoubeiSceneEntity>();
                    JSONObject obj = list.getJSONObject(i);
                    //FeelingId	Int	感受id
                    int feelingid = obj.getInt("FeelingId");
                    koubeiFeelingEntity.setFeelingId(feelingid);

                    //FeelingName	String	感受名称
                    koubeiFeelingEntity.setFeelingName(obj.getString("FeelingName"));

                    //Description	String	感受描述
                    koubeiFeelingEntity.setDescription(obj.getString("Description"));

                    //Scenes	List	感受下面的场景
                    JSONArray scenes = obj.getJSONArray("Scenes");
                    // Each scene gets its parent's feeling id and the request's series and spec
                    // ids, alongside its own id, name and description.
                    for (int j = 0; j < scenes.length(); j++) {
                        KoubeiSceneEntity sceneEntity = new KoubeiSceneEntity();
                        JSONObject scene = scenes.getJSONObject(j);
                        //感受id
                        sceneEntity.setFeelingid(feelingid);

                        //SceneId	int	场景id
                        sceneEntity.setSceneId(scene.getInt("SceneId"));

                        //SceneName	String	场景名称
                        sceneEntity.setSceneName(scene.getString("SceneName"));

                        //SceneDescription	String	场景描述
                        sceneEntity.setSceneDescription(scene.getString("SceneDescription"));
                        //口碑所属车系ID
                        sceneEntity.setSeriesId(mSeriesId);
                        //口碑所属车型Id
                        sceneEntity.setSpecId(mSpecId);
                        sceneEntityList.add(sceneEntity);
                    }
                    koubeiFeelingEntity.setScenes(sceneEntityList);
                    feelingEntityList.add(koubeiFeelingEntity);
				}
                // feelings is assigned only on the success path, after every feeling has parsed.
                mPublishSceneEntity.feelings = feelingEntityList;
			}
			return mPublishSceneEntity;
		} catch (JSONException e) {
			e.printStackTrace();
			// Any JSON error, such as a missing key or a value of the wrong type, is logged and
			// rethrown as ApiException with code -20002, keeping the original exception as its
			// cause.
			throw new ApiException(-20002, "解析Json异常", e);
		}
	}

}
