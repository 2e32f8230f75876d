/*
 * Requests a share QR code for an evaluation id and returns its URL string. getRequestParams sends
 * the id, device IMEI and user-agent as URL parameters. parseData returns the result string on a
 * zero return code and an empty string otherwise.
 */
package com.calbedor.plugin.koubei.servant;

import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.net.NetConstant;
import com.calbedor.mainlib.common.util.DeviceHelper;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.constant.UrlConstant;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ShareQrCodeServant extends BaseServant<String>{
	/**
	 * 
	 * 请求二维码参数
	 */
	public void getRequestParams(int eid, ResponseListener<String> responseListener) {

		// Parameters are added in this order: eid, imei, then the user-agent value.
		List<NameValuePair> htmlParams = new LinkedList<NameValuePair>();
		htmlParams.add(new BasicNameValuePair("eid", String.valueOf(eid)));
		htmlParams.add(new BasicNameValuePair("imei", DeviceHelper.getIMEI()));
		htmlParams.add(new BasicNameValuePair("autohomeua", NetConstant.USER_AGENT));

		URLFormatter urlFormatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM, URLFormatter.EParamInfo.PM, htmlParams,
				UrlConstant.KOUBEI_GET_EVALUATION_WXQRCODE_URL);
		String url = urlFormatter.getFormatUrl();
		getData(url, responseListener);
	}

	@Override
	public String parseData(String data) throws Exception {
		String QRcodeUrl = "";
		
		// Malformed JSON or a missing returncode throws JSONException directly, which parseData
		// passes on unwrapped.
		JSONObject j = new JSONObject(data);
		if (j.getInt("returncode") == 0) {
			QRcodeUrl = j.getString("result");
		}
		return QRcodeUrl;
	}
}
