/*
 * Queries a publish-status endpoint for one sp value and the current user, and returns a message
 * code, reminder text and three counts. getRequestParams puts sp and the user id into the query
 * string and starts the request via getData. parseData maps the reply's result object onto a
 * KoubeiUserIsSendResultEntity.
 */
package com.calbedor.plugin.koubei.servant;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.bean.KoubeiUserIsSendResultEntity;
import com.calbedor.plugin.koubei.constant.UrlConstant;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class KoubeiCanPublishServant extends BaseServant<KoubeiUserIsSendResultEntity> {

	public void getRequestParams(int sp, ResponseListener<KoubeiUserIsSendResultEntity> listener) {
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("sp", String.valueOf(sp)));
		// When no user is logged in, u is sent as an empty string.
		params.add(new BasicNameValuePair("u",
				String.valueOf((UserHelper.getUser() != null) ? UserHelper.getUser().getUserId() : "")));
		URLFormatter urlFormatter = new URLFormatter(URLFormatter.EParamType.HTML_PARAM, URLFormatter.EParamInfo.PM,
				params, UrlConstant.KOUBEI_ALIBIUSERISSEND);
		getData(urlFormatter.getFormatUrl(), listener);
	}

	public String getCachekey() {
		return "KoubeiSpecDriverModelRequest";
	}

	@Override
	public KoubeiUserIsSendResultEntity parseData(String jsonTxt) throws ApiException {
		KoubeiUserIsSendResultEntity koubeiEntity = new KoubeiUserIsSendResultEntity();
		try {
			JSONObject job = new JSONObject(jsonTxt);
			koubeiEntity.setReturncode(job.getInt("returncode"));
			JSONObject resultJson = job.getJSONObject("result");
			koubeiEntity.setMessagecode(resultJson.getInt("messagecode"));
			koubeiEntity.setMessageremind(resultJson.getString("messageremind"));
			koubeiEntity.setSpeccount(resultJson.getInt("speccount"));
			koubeiEntity.setTodaycount(resultJson.getInt("todaycount"));
			koubeiEntity.setTotalcount(resultJson.getInt("totalcount"));
		} catch (JSONException e) {
			throw new ApiException(-20002, "解析Json异常", e);
		}
		return koubeiEntity;
	}

}
