/*
 * Requests a series' spec list and parses it into two ordered maps of group name to specs. Groups
 * whose type equals INSALE go to the on-sale map; all others go to the not-on-sale map.
 * getRequestParams must run first, because it stores the brand and series ids that parseData
 * stamps onto every parsed spec.
 */
package com.calbedor.plugin.koubei.servant;

import com.calbedor.mainlib.business.view.specslistview.CarSpecsEntity;
import com.calbedor.mainlib.common.bean.MultiMapEntity;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.AHBaseServant;
import com.calbedor.net.core.ResponseListener;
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

public class AllSaleSpecServant extends AHBaseServant<MultiMapEntity<CarSpecsEntity>> {

	private String brandId;
	private String seriesId;
	private Boolean isAllSpec;
	private final String INSALE = "0x000c";
	private final String OUTSALE = "0x0010";
	
	/**
	 * Sends the type as "t" and the series id as "ss". brandId is not sent; it is only kept for
	 * parsing.
	 */
	public void getRequestParams(String brandId,String type,String seriesId, boolean isAllSpec, ResponseListener<MultiMapEntity<CarSpecsEntity>> responseListener) {
		this.brandId = brandId;
		this.seriesId = seriesId;
		this.isAllSpec = isAllSpec;
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("t", type));
		params.add(new BasicNameValuePair("ss", seriesId));
		URLFormatter formatter = new URLFormatter(URLFormatter.EParamType.HTML_PARAM, URLFormatter.EParamInfo.PM, params,
				UrlConstant.KOUBEI_CAR_SPECSLIST);
		getData(formatter.getFormatUrl(), responseListener);
	}
	
	@Override
	public MultiMapEntity<CarSpecsEntity> parseData(String jsonTxt)throws JSONException {
		MultiMapEntity<CarSpecsEntity> multiMapEntity = new MultiMapEntity<CarSpecsEntity>();
		// LinkedHashMap keeps groups in the server's order. A repeated group name replaces the
		// earlier list under that name.
		Map<String,List<CarSpecsEntity>> insaleSpecMap = new LinkedHashMap<String, List<CarSpecsEntity>>();
		Map<String,List<CarSpecsEntity>> outSaleSpecMap = new LinkedHashMap<String, List<CarSpecsEntity>>();
		JSONObject rootObject =new JSONObject(jsonTxt);
		// "result" and "list" are required. getJSONObject and getJSONArray throw JSONException
		// when either is missing, as do the get* calls on each spec's fields.
		JSONArray list = rootObject.getJSONObject("result").getJSONArray("list");
		for (int i=0;i<list.length(); i++) {
			JSONObject listObject = list.getJSONObject(i);
			String type = listObject.optString("type");
			JSONArray specArray = listObject.getJSONArray("speclist");
			List<CarSpecsEntity> specList = new ArrayList<CarSpecsEntity>();
			for(int j=0;j<specArray.length();j++){
				JSONObject specObject = specArray.getJSONObject(j);
				CarSpecsEntity specEntity = new CarSpecsEntity();
				specEntity.setId(specObject.getInt("id"));
				specEntity.setName(specObject.getString("name"));
				specEntity.setPrice(specObject.getString("price"));
				specEntity.setDescription(specObject.getString("description"));
				specEntity.setStructure(specObject.getString("structure"));
				// paramisshow is optional. "1" gives "true", "0" gives "false", any other number
				// leaves it unset, and a non-numeric string throws NumberFormatException rather
				// than JSONException.
				if(specObject.has("paramisshow")){
					if(1==Integer.parseInt(specObject.getString("paramisshow"))){
						specEntity.setParamIsShow("true");
					}else if(Integer.parseInt(specObject.getString("paramisshow"))==0){
						specEntity.setParamIsShow("false");
					}
				}
				specEntity.setIsElectric(specObject.getInt("iselectric"));
				specEntity.setIsHot(specObject.getInt("ishot"));
				specEntity.setBrandId(brandId);
				specEntity.setSeriesId(seriesId);
				specList.add(specEntity);
			}
			// optString returns "" when type is missing, which never matches, so such a group
			// lands in the not-on-sale map.
			if(INSALE.equals(type)){
				insaleSpecMap.put(listObject.getString("name"), specList);
			}else{
				outSaleSpecMap.put(listObject.getString("name"), specList);
			}
		}
		multiMapEntity.setOnSaleMap(insaleSpecMap);
		multiMapEntity.setNotOnSaleMap(outSaleSpecMap);
		return multiMapEntity;
	}

	/**
	 * A fixed key, so every instance shares one cache key whatever series is requested.
	 */
	public String getCachekey() {
		return "SpecRequest";
	}

}
