/*
 * Fetches the edit status of one review and returns the reply's return code, message, status value
 * and object id. getEditStatus sends the review id and the current user's id. parseData reads
 * returncode and message from the top level, and koubeistatus and objid from result.
 */
package com.calbedor.plugin.koubei.servant;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.bean.KoubeiEditStatusEntity;
import com.calbedor.plugin.koubei.constant.UrlConstant;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class KoubeiEditStatusServant extends BaseServant<KoubeiEditStatusEntity> {

	/**
	 * No auth token is sent here, unlike the edit-content request. With no signed-in user, u is an
	 * empty string.
	 */
	public void getEditStatus(int koubeiId, ResponseListener<KoubeiEditStatusEntity> responseListener) {
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("e", String.valueOf(koubeiId)));
		params.add(new BasicNameValuePair("u", String.valueOf(UserHelper.getUser() != null ? UserHelper.getUser()
				.getUserId() : "")));
		URLFormatter formatter = new URLFormatter(URLFormatter.EParamType.HTML_PARAM,
				URLFormatter.EParamInfo.PM, params, UrlConstant.KOUBEI_GET_EVALUATION_STATUS);
		getData(formatter.getFormatUrl(), responseListener);
	}

	/**
	 * result is read whatever the returncode is, so a reply lacking it, or any of the four keys,
	 * ends in an ApiException with code -20002 rather than a partly filled entity.
	 */
	@Override
	public KoubeiEditStatusEntity parseData(String jsonTxt) throws ApiException {
		KoubeiEditStatusEntity statusEntity = new KoubeiEditStatusEntity();
		try {
			JSONObject job = new JSONObject(jsonTxt);
			statusEntity.setReturncode(job.getInt("returncode"));
			statusEntity.setMessage(job.getString("message"));
			JSONObject resultJson = job.getJSONObject("result");
			statusEntity.setEditStatus(resultJson.getInt("koubeistatus"));
			// objid is read as a long, while the review id sent in the request is an int.
			statusEntity.setEditId(resultJson.getLong("objid"));
		} catch (JSONException e) {
			throw new ApiException(-20002, "解析Json异常", e);
		}
		return statusEntity;
	}

	/**
	 * The key is a fixed string, identical for every review id this servant is asked about.
	 */
	public String getCachekey() {
		return "KoubeiEditStatusServant";
	}
}
