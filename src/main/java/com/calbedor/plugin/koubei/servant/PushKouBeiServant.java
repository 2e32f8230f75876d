/*
 * Uploads favorite records stored locally to the sync endpoint as a signed POST. isHaveLocalData
 * must run first: it reads the favorites table and the user token. When records exist, it fills
 * the shared params list with app id, token, user-agent and a JSON array of the records.
 * pushKouBeis then starts the request, and getPostParams hands that list to the signer with a
 * timestamp. The reply is only logged.
 */
package com.calbedor.plugin.koubei.servant;

import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.net.NetConstant;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.SignHelper;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.bean.FavoriteUpParamEntity;
import com.calbedor.plugin.koubei.bean.PushKouBeiEntity;
import com.calbedor.plugin.koubei.constant.UrlConstant;
import com.calbedor.plugin.koubei.storage.db.FavoritesDb;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送口碑收藏数据
 */

public class PushKouBeiServant extends BaseServant<Void> {
	
	/**
	 * Filled by isHaveLocalData and read by getPostParams; it stays empty if isHaveLocalData was
	 * not called or found no records.
	 */
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	
	/**
	 * Only ever set to true in this class, never reset.
	 */
	private boolean isHaveLocalData = false;
	
	/**
	 * Returns true only when the local favorites table holds records to push.
	 */
	public boolean isHaveLocalData(){
		PushKouBeiEntity entity = creatParamFromDB();
		if(entity != null && entity.getKoubeilist() != null && entity.getKoubeilist().size() > 0){
			isHaveLocalData = true;
			params.add(new BasicNameValuePair("_appid", "app"));
			params.add(new BasicNameValuePair("authorization", entity.getAuthorization()));
			params.add(new BasicNameValuePair("autohomeua",NetConstant.USER_AGENT));
			if (entity != null && entity.getKoubeilist() != null) {
				// Each record becomes an object with id, time and action; id and action are sent
				// as strings.
				JSONArray kouBeiList = new JSONArray();
				for (int i = 0; i < entity.getKoubeilist().size(); i++) {
					FavoriteUpParamEntity kouBeiEntity = entity.getKoubeilist().get(i);
					JSONObject kouBeiObj = new JSONObject();
					try {
						kouBeiObj.put("id", String.valueOf(kouBeiEntity.getId()));
						kouBeiObj.put("time", kouBeiEntity.getTime());
						kouBeiObj.put("action", String.valueOf(kouBeiEntity.getAction()));
					} catch (JSONException e) {
						// A failed put leaves that object partly filled, but it is still added to
						// the array.
						e.printStackTrace();
					}
					kouBeiList.put(kouBeiObj);
				}
				if (entity.getKoubeilist().size() > 0) {
					params.add(new BasicNameValuePair("koubei", kouBeiList.toString()));
				}
			}
		}
		return isHaveLocalData;
	}
	
	
	public void pushKouBeis(ResponseListener<Void> responseListener){
		getData(UrlConstant.SYNC_COLLECTION, responseListener);
	}

	// POST
	public int getMethod() {
		return 1;
	}

	public Map<String, String> getPostParams() {
		// Timestamp and signing are left to the helper, and params is passed in as collected.
		return SignHelper.makePostParamsWithTimeStamp(params);
	}

	@Override
	public Void parseData(String data) throws Exception {
		LogUtil.d("PushClubNewsPostsServant"+data);
		return null;
	}
	
	/**
	 * The token is left unset when no user is logged in; the records are whatever the favorites
	 * table returns.
	 */
	private PushKouBeiEntity creatParamFromDB(){
		PushKouBeiEntity entity = new PushKouBeiEntity();
		FavoritesDb fadb = FavoritesDb.getInstance();
		if(UserHelper.getUser() != null){
			entity.setAuthorization(UserHelper.getUser().getUserToken());
		}
		ArrayList<FavoriteUpParamEntity> kouBeiList = fadb.getFavoriesUpReqParam();
		entity.setKoubeilist(kouBeiList);
		return entity;
	}
}
