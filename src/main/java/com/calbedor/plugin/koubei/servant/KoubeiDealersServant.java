/*
 * Loads dealer choices for the given cid and sp values. getRequestParams puts both into the query
 * string as c and sp and starts the request via getData. parseData turns the reply's list array
 * into KoubeiSpecDealerEntity items, each built from an id and a name.
 */
package com.calbedor.plugin.koubei.servant;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.bean.KoubeiSpecDealerEntity;
import com.calbedor.plugin.koubei.constant.UrlConstant;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class KoubeiDealersServant extends BaseServant<List<KoubeiSpecDealerEntity>> {
	public void getRequestParams(String cid, String sp, ResponseListener<List<KoubeiSpecDealerEntity>> listener) {
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("c", cid));
		params.add(new BasicNameValuePair("sp", sp));
		URLFormatter urlFormatter = new URLFormatter(URLFormatter.EParamType.HTML_PARAM, URLFormatter.EParamInfo.PM,
				params, UrlConstant.KOUBEI_ALIBIDEALERLIST);
		getData(urlFormatter.getFormatUrl(), listener);
	}

	public String getCachekey() {
		return "KoubeiDealersRequest";
	}

	@Override
	public List<KoubeiSpecDealerEntity> parseData(String jsonTxt) throws ApiException {
		List<KoubeiSpecDealerEntity> list = null;
		try {
			JSONObject job = new JSONObject(jsonTxt);
			int returnCode = job.getInt("returncode");
			if (returnCode == 0) {
				JSONObject resultJson = job.getJSONObject("result");
				JSONArray purArray;
				list = new ArrayList<KoubeiSpecDealerEntity>();
				purArray = resultJson.getJSONArray("list");
				for (int i = 0; i < purArray.length(); i++) {
					JSONObject jo = purArray.getJSONObject(i);
					list.add(new KoubeiSpecDealerEntity(jo.getInt("id"), jo.getString("name")));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new ApiException(-20002, "解析Json异常", e);
		}
		return list;

	}
}
