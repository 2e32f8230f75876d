/*
 * Fetches the purpose entries and turns them into id and name choices. getRequestParams formats
 * the purpose URL with no query parameters and passes it to getData. makeParams describes the same
 * URL as a RequestParams with an empty parameter list, and getCachekey gives a fixed cache key.
 * parseData turns the reply into ChooseEntity items.
 */
package com.calbedor.plugin.koubei.servant;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.net.RequestParams;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.bean.ChooseEntity;
import com.calbedor.plugin.koubei.constant.UrlConstant;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class KoubeiBuyCarPurposeServant extends BaseServant<List<ChooseEntity>> {
    public void getRequestParams(ResponseListener<List<ChooseEntity>> listener) {
        URLFormatter urlFormatter = new URLFormatter(
                URLFormatter.EParamType.HTML_PARAM, URLFormatter.EParamInfo.PM,
                new LinkedList<NameValuePair>(), UrlConstant.KOUBEI_ALIBIAIM);
        getData(urlFormatter.getFormatUrl(), listener);
    }

    public RequestParams makeParams() throws ApiException {
        RequestParams rqParams = new RequestParams(8);
        // The post parameter list stays empty, so only the URL identifies the request.
        List<NameValuePair> postParams = new LinkedList<NameValuePair>();
        rqParams.setParams(postParams);
        rqParams.setUrl(UrlConstant.KOUBEI_ALIBIAIM);
        return rqParams;
    }

    public String getCachekey() {
        return "KoubeiBuyCarPurposeRequest";
    }

    @Override
    public List<ChooseEntity> parseData(String jsonTxt) throws ApiException {
        List<ChooseEntity> list = null;
        try {
            JSONObject job = new JSONObject(jsonTxt);
            int returnCode = job.getInt("returncode");
            if (returnCode == 0) {
                JSONObject resultJson = job.getJSONObject("result");
                list = new ArrayList<ChooseEntity>();
                JSONArray purArray = resultJson.getJSONArray("purpose");
                for (int i = 0; i < purArray.length(); i++) {
                    JSONObject jo = purArray.getJSONObject(i);
                    ChooseEntity e = new ChooseEntity();
                    e.setId(jo.getInt("id"));
                    e.setName(jo.getString("name"));
                    list.add(e);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new ApiException(-20002, "解析Json异常", e);
        }
        return list;

    }

}
