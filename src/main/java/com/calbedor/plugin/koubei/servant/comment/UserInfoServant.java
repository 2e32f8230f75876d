/*
 * Fetches a user's profile and parses it into a UserInfo. getUserInfo puts only userid into the
 * query of the user-info URL, built by URLFormatter, and requests it with getData. parseData reads
 * the response's result object.
 */
package com.calbedor.plugin.koubei.servant.comment;

import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.bean.owner.UserInfo;
import com.calbedor.plugin.koubei.constant.UrlConstant;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class UserInfoServant extends BaseServant<UserInfo> {

	public void getUserInfo(int userId,int tId,String userAuth,int pageindex,int pagesize,ResponseListener<UserInfo> responseListener){
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("userid", ""+userId));
		URLFormatter formatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM,URLFormatter.EParamInfo.PM, params, UrlConstant.URL_GET_USERINFO);
		String url = formatter.getFormatUrl();
		getData(url,responseListener);
	}

	@Override
	public UserInfo parseData(String jsonTxt) throws Exception {
		// Logs the raw response text before parsing.
		LogUtil.d("JIMMY","用户信息接口返回  ： " + jsonTxt);
		UserInfo entity = new UserInfo();
		JSONObject resultJson = new JSONObject(jsonTxt);
		// result, UserId and NickName are required, so a missing one throws out of parseData. The
		// other fields use opt calls and fall back to 0 or an empty string.
		JSONObject obj = resultJson.getJSONObject("result");
		entity.userid = obj.getInt("UserId");
		entity.name = obj.getString("NickName");
		entity.iscarowner = obj.optInt("IsCarOwner");// 是否是车主
		entity.minpic = obj.optString("HeadImage");
		entity.mycarname = obj.optString("SeriesName"); // 车系名称
		entity.carownerlevels = obj.optInt("CarownerLevels");
		return entity;
	}
}
