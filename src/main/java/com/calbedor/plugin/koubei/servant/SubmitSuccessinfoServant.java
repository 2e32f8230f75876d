/*
 * Fetches the post-submission message for a given status and parses it into a SubmitSuccessEntity
 * with a title, three message lines and optional promotion banners. getRequestParams builds the
 * URL with the status parameter and calls getData, and the reply text is later handed to
 * parseData.
 */
package com.calbedor.plugin.koubei.servant;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.bean.KAppBanner;
import com.calbedor.plugin.koubei.bean.SubmitSuccessEntity;
import com.calbedor.plugin.koubei.constant.UrlConstant;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubmitSuccessinfoServant extends BaseServant<SubmitSuccessEntity>
{
	/**
	 * 按状态请求提交成功信息
	 */
	public void getRequestParams(String status, ResponseListener<SubmitSuccessEntity> responseListener)
	{
		List<NameValuePair> postParams = new LinkedList<NameValuePair>();
		URLFormatter formatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM, URLFormatter.EParamInfo.PM, postParams, UrlConstant.URL_GET_SUCCESS_INFO);
		postParams.add(new BasicNameValuePair("status", status));
		String url = formatter.getFormatUrl();
		getData(url, responseListener);
	}

	@Override
	public SubmitSuccessEntity parseData(String data) throws Exception
	{
		SubmitSuccessEntity successEntity = new SubmitSuccessEntity();
		try
		{
			JSONObject root = new JSONObject(data);
			// A nonzero returncode returns an empty entity rather than throwing; a missing
			// returncode key throws and becomes ApiException -20002.
			int returnCode = root.getInt("returncode");
			if (returnCode == 0)
			{
				JSONObject result = root.getJSONObject("result");
				successEntity.setTitle(result.getString("title"));
				successEntity.setMessage1(result.getString("message1"));
				successEntity.setMessage2(result.getString("message2"));
				successEntity.setMessage3(result.getString("message3"));
				// promotions is optional, but each entry needs id, imgurl and jumpurl; imgurl maps
				// to the banner's image URL and jumpurl to its link URL.
				if(result.has("promotions"))
				{
					JSONArray jsonArray = result.getJSONArray("promotions");
					JSONObject jsonObj = null;
					ArrayList<KAppBanner> promotions = new ArrayList<KAppBanner>();
					for(int i=0;i<jsonArray.length();i++)
					{
						jsonObj = jsonArray.getJSONObject(i);
						KAppBanner appBanner = new KAppBanner();
						appBanner.setId(jsonObj.getInt("id"));
						appBanner.setImg_url(jsonObj.getString("imgurl"));
						appBanner.setUrl(jsonObj.getString("jumpurl"));
						promotions.add(appBanner);
					}
					successEntity.setPromotions(promotions);
				}
			}
			return successEntity;
		} catch (JSONException e)
		{
			// Only JSONException is rewrapped, with the same -20002 code the other parsers use.
			throw new ApiException(-20002, "解析Json异常", e);
		}
	}
}
