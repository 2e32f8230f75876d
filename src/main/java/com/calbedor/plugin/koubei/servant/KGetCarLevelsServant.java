/*
 * Requests a list of car entries and parses each into a SpecEntity holding brand, series and spec
 * ids and names. getRequestParams sends the user's token as auth, and parseData returns the list.
 * The list is empty when the return code is not 0 or the result is absent.
 */
package com.calbedor.plugin.koubei.servant;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.user.User;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.bean.SpecEntity;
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
 * 获取汽车的分类
 * 
 */
public class KGetCarLevelsServant extends BaseServant<ArrayList<SpecEntity>>
{
	public static final String TAG = "KGetCarLevelsServant";

	@Override
	public String getCacheKey()
	{
		// Every request of this servant shares this one fixed cache key.
		return TAG;
	}

	public void getRequestParams(ResponseListener<ArrayList<SpecEntity>> responseListener)
	{
		User user = UserHelper.getUser();
		String token = "";
		// Logged-out users send an empty auth value.
		if (user != null)
		{
			token = user.getUserToken();
		}
		List<NameValuePair> htmlParams = new LinkedList<NameValuePair>();
		htmlParams.add(new BasicNameValuePair("auth", token));

		URLFormatter urlFormatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM, URLFormatter.EParamInfo.PM, htmlParams, UrlConstant.KOUBEI_GET_CARLEVEL);
		String url = urlFormatter.getFormatUrl();
		getData(url, responseListener);
	}

	@Override
	public ArrayList<SpecEntity> parseData(String jsonTxt) throws ApiException
	{
		ArrayList<SpecEntity> specEntities = new ArrayList<SpecEntity>();
		try
		{
			JSONObject root = new JSONObject(jsonTxt);
			int returnCode = root.getInt("returncode");
			if (returnCode == 0)
			{
				if (root.has("result"))
				{
					// result must hold a "list" array, and each element needs all six fields. Any
					// gap fails the whole parse as an ApiException, so no partial list is
					// returned.
					JSONArray jsonArray = root.getJSONObject("result").getJSONArray("list");
					for (int i = 0; i < jsonArray.length(); i++)
					{
						SpecEntity specEntity = new SpecEntity();
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						specEntity.setBrandid(jsonObject.getInt("brandId"));
						specEntity.setSeriesid(jsonObject.getInt("seriesId"));
						specEntity.setSpecid(jsonObject.getInt("specId"));
						specEntity.setBrandname(jsonObject.getString("brandName"));
						specEntity.setSeriesname(jsonObject.getString("seriesName"));
						specEntity.setSpecname(jsonObject.getString("specName"));
						// Entries keep the order the server sent them in.
						specEntities.add(specEntity);
					}
				}

			}
		}
		catch (JSONException e)
		{
			throw new ApiException(-20002, "解析Json异常", e);
		}
		return specEntities;
	}

}
