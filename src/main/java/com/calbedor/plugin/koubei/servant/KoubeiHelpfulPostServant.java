/*
 * Sends a helpful vote for one review from one device and reads back the new helpful count. The
 * review id and device id are fixed at construction, and postKoubeiHelpful sends them as the kid
 * and did URL parameters. parseData then fills a result entity from the reply.
 */
package com.calbedor.plugin.koubei.servant;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.bean.KoubeiHelpfulResultEntity;
import com.calbedor.plugin.koubei.constant.UrlConstant;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class KoubeiHelpfulPostServant extends BaseServant<KoubeiHelpfulResultEntity>{


	private int koubeiId = 0;
	private String deviceId = "";

	public KoubeiHelpfulPostServant(int koubeiId, String deviceId) {
		this.koubeiId = koubeiId;
		this.deviceId = deviceId;
	}

	public void postKoubeiHelpful(ResponseListener<KoubeiHelpfulResultEntity> responseListener) {
		List<NameValuePair> params = new ArrayList<>();
		params.add(new BasicNameValuePair("kid", Integer.toString(koubeiId)));
		params.add(new BasicNameValuePair("did", deviceId));
		URLFormatter url = new URLFormatter(URLFormatter.EParamType.URL_PARAM,
				URLFormatter.EParamInfo.PM, params, UrlConstant.URL_KOUBEI_HELPFUL);
		getData(url.getFormatUrl(), responseListener);
	}

	/**
	 * The result object is read only when returncode is 0, so an error reply needs no more than
	 * returncode and message. JSON errors are printed and swallowed rather than raised, so the
	 * caller always gets an entity holding whatever fields were set before the failure, possibly
	 * none.
	 */
	@Override
	public KoubeiHelpfulResultEntity parseData(String jsonTxt) throws ApiException {
		// The raw reply is logged before parsing, so malformed replies still appear in the log.
		LogUtil.d("JIMMY", "口碑点赞接口返回结果 : " + jsonTxt);
		KoubeiHelpfulResultEntity entity = new KoubeiHelpfulResultEntity();
		try {
			JSONObject root = new JSONObject(jsonTxt);
			int returncode = root.getInt("returncode");
			entity.setReturnCode(returncode);
			String message = root.getString("message");
			entity.setMessage(message);
			if (returncode == 0) {
                JSONObject object = root.getJSONObject("result");
                int helpful_count = object.getInt("helpful_count");
                entity.setHelpful_count(helpful_count);
            }
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return entity;
	}

	/**
	 * Returns null, unlike the fixed key of the edit-status servant.
	 */
	public String getCachekey() {
		return null;
	}
}
