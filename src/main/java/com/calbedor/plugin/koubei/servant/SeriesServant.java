/*
 * Requests a brand's series, on sale or not, and parses them into an ordered map of factory name
 * to SeriesEntity rows. getRequestParams stores the brand id that parseData stamps onto each
 * series as baseId, so the request must come before the parse.
 */
package com.calbedor.plugin.koubei.servant;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.bean.QuickIndexBaseEntity;
import com.calbedor.plugin.koubei.bean.SeriesEntity;
import com.calbedor.plugin.koubei.constant.UrlConstant;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeriesServant extends BaseServant<Map<String, List<QuickIndexBaseEntity>>> {

	private String Tag = "SeriesRequest";
	private String BrandId;

	@Override
	public Map<String, List<QuickIndexBaseEntity>> parseData(String jsonTxt) throws ApiException {
		// Stays null unless returncode is "0" and "result" exists, so an error response yields
		// null rather than an empty map.
		Map<String, List<QuickIndexBaseEntity>> carMap = null;
		try {
			JSONObject rootJsonObject = new JSONObject(jsonTxt);
			if (rootJsonObject.getString("returncode").equals("0")
					&& rootJsonObject.has("result")) {
				Map<String, List<QuickIndexBaseEntity>> map = new LinkedHashMap<String, List<QuickIndexBaseEntity>>();
				JSONObject bodyObject = rootJsonObject.getJSONObject("result");
				// An empty result object gives an empty map, unlike the null above. A non-empty
				// one must hold "fctlist".
				if(bodyObject.length() == 0){
					return map;
				}
				JSONArray brandArray = rootJsonObject.getJSONObject("result").getJSONArray("fctlist");
				for (int i = 0; i < brandArray.length(); i++) {
					List<QuickIndexBaseEntity> items = new ArrayList<QuickIndexBaseEntity>();
					JSONObject brandObject = brandArray.getJSONObject(i);
					JSONArray jsonArray = brandObject.getJSONArray("serieslist");
					// The group key is the factory name, which is also copied onto each series. A
					// repeated name replaces the earlier group.
					String letter = brandObject.getString("name");
					for (int j = 0; j < jsonArray.length(); j++) {
						JSONObject object = jsonArray.getJSONObject(j);
						SeriesEntity series = new SeriesEntity();
						series.setFactoryName(letter);
						// get* calls throw JSONException on a missing field; that becomes
						// ApiException -20002 and drops the whole parse.
						series.setSeriesId(object.getInt("id"));
						series.setName(object.getString("name"));
						series.setImgUrl(object.getString("imgurl"));
						series.setLevel(object.getString("levelname") );
						series.setPricebetween(object.getString("price"));
						series.setBaseId(BrandId);
						items.add(series);
					}
					map.put(letter, items);
				}
				carMap = map;
			}
		} catch (JSONException e) {
			throw new ApiException(-20002,"解析Json异常",e);
		}

		return carMap;
	}

	public void getRequestParams(String BrandId, boolean isInSale, ResponseListener<Map<String, List<QuickIndexBaseEntity>>> responseListener) {
		this.BrandId = BrandId;
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("b", BrandId));
		// Example: isInSale true sends t=1 and false sends t=2, alongside b set to the brand id.
		if(isInSale){
			params.add(new BasicNameValuePair("t", "1"));
		}else{
			params.add(new BasicNameValuePair("t", "2"));
		}
		URLFormatter urlFormatter = new URLFormatter(URLFormatter.EParamType.HTML_PARAM, URLFormatter.EParamInfo.PM, params,
				UrlConstant.KOUBEI_CAR_SERIESPRICE);
		getData(urlFormatter.getFormatUrl(),responseListener);
	}

	/**
	 * The fixed key "SeriesRequest" is used for every brand.
	 */
	public String getCachekey() {
		return Tag;
	}

}
