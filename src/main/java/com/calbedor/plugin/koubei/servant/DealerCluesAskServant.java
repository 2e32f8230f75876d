/*
 * Fetches the dealer inquiry clue for a position code, car series and spec, and maps the first
 * result entry into a DealerCluesAskEntity. getCluesData assembles the query parameters, including
 * the current city id from LocationHelper, and formats the URL with URLFormatter. It then passes
 * the URL through HttpHttpsManager and starts the request via BaseServant.getData, and parseData
 * decodes the reply.
 */
package com.calbedor.plugin.koubei.servant;

import com.calbedor.mainlib.common.location.LocationHelper;
import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.HttpHttpsManager;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.bean.DealerCluesAskEntity;
import com.calbedor.plugin.koubei.constant.UrlConstant;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DealerCluesAskServant extends BaseServant<DealerCluesAskEntity> {
    public static final String TAG = "SmallVideoListServant";

    /**
     * Returns the same key for every request from this servant, whatever poscode, seriesId or
     * specId were used.
     */
    public String getCacheKey() {
        return TAG;
    }

    /**
     * 获取经销商询价线索数据
     */
    public void getCluesData(String poscode, int seriesId, int specId, ResponseListener<DealerCluesAskEntity> responseListener) {
        List<NameValuePair> htmlParames = new LinkedList<NameValuePair>();
        // The city comes from getCurrentCityId(false). The other three values are stringified, so
        // a null poscode is sent as the text null.
        htmlParames.add(new BasicNameValuePair("cityid", LocationHelper.getInstance().getCurrentCityId(false)));
        htmlParames.add(new BasicNameValuePair("poscode", String.valueOf(poscode)));
        htmlParames.add(new BasicNameValuePair("seriesId", String.valueOf(seriesId)));
        htmlParames.add(new BasicNameValuePair("specId", String.valueOf(specId)));

        URLFormatter formatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM, URLFormatter.EParamInfo.PM, htmlParames, UrlConstant.URL_DEALER_GET_CLUES_ASK);
        String url = formatter.getFormatUrl();

        url = HttpHttpsManager.getInstance().getCurrentUrl(url);
        getData(url, responseListener);
    }

    @Override
    public DealerCluesAskEntity parseData(String jsonTxt) throws ApiException {
        DealerCluesAskEntity cluesAskEntity = new DealerCluesAskEntity();

        try {
            JSONObject root = new JSONObject(jsonTxt);
            int returnCode = root.getInt("returncode");
            if (returnCode == 0) {// 成功
                if (root.has("result")) {
                    JSONArray jsonArray = root.optJSONArray("result");
                    // Only the first array element is read and later ones are ignored. An empty
                    // array leaves every field at its default.
                    if (jsonArray.length() >= 1) {
                        JSONObject obj = (JSONObject) jsonArray.get(0);
                        // optString and optInt turn missing keys into empty strings and 0. eid
                        // alone falls back to the string "0" when absent.
                        cluesAskEntity.posCode = obj.optString("posCode");
                        cluesAskEntity.title = obj.optString("title");
                        cluesAskEntity.seriesId = obj.optInt("seriesId");
                        cluesAskEntity.specId = obj.optInt("specId");
                        cluesAskEntity.matchRes = obj.optInt("matchRes");
                        cluesAskEntity.eid = obj.has("eid") ? obj.getString("eid") : "0";
                        cluesAskEntity.url = obj.optString("url");
                    }
                }
            }
        } catch (JSONException e) {
            // Invalid JSON or a missing returncode surfaces as ApiException -20002. A non-zero
            // returncode does not throw and returns the unfilled entity.
            throw new ApiException(-20002, "解析Json异常", e);
        }
        return cluesAskEntity;
    }
}
