/*
 * Fetches the list of video categories from a fixed endpoint and turns the JSON reply into
 * ChooseEntity items, each carrying an id and a name. A caller starts the request with
 * getRequestParams and a listener. That method builds the URL through URLFormatter from the
 * endpoint constant and an empty parameter list, then hands it to getData from BaseServant.
 * parseData converts a reply string into the list, and getCacheKey reports the constant TAG.
 */
package com.calbedor.plugin.koubei.servant;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.user.User;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.bean.ChooseEntity;
import com.calbedor.plugin.koubei.constant.UrlConstant;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取请求视频分类
 */
public class KGetQualityCategorys extends BaseServant<ArrayList<ChooseEntity>> {

    public static final String TAG = "KGetQualityCategorys";

    @Override
    public String getCacheKey() {
        return TAG;
    }

    public void getRequestParams(ResponseListener<ArrayList<ChooseEntity>> listener) {

        User user = UserHelper.getUser();
        String auth = "";
        if (user != null) {
            auth = user.getUserToken();
        }

        // The parameter list stays empty; the formatter gets only the PM parameter setting and the
        // category endpoint.
        List<NameValuePair> nvpList = new LinkedList<NameValuePair>();
        URLFormatter formatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM,
                URLFormatter.EParamInfo.PM, nvpList,
                UrlConstant.KOUBEI_GET_QUALITY_CATEGORYS);
        String url = formatter.getFormatUrl();

        getData(url, listener);
    }

    @Override
    public ArrayList<ChooseEntity> parseData(String obj) throws ApiException {
        // The list is created before parsing, so a non-zero returncode or a reply without "result"
        // yields an empty list rather than null.
        ArrayList<ChooseEntity> alist = new ArrayList<ChooseEntity>();
        try {
            JSONObject job = new JSONObject(obj);
            int returncode = job.getInt("returncode");
            if (0 == returncode) {

                if (job.has("result")) {

                    JSONArray jsonArray = job.getJSONArray("result");

                    // Each element must be an object with "categoryId" and "categoryName"; a
                    // missing key makes getString throw JSONException, which aborts the whole
                    // parse instead of skipping that element.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ChooseEntity cEntity = new ChooseEntity();
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        cEntity.setSid(jsonObject.getString("categoryId"));
                        cEntity.setName(jsonObject.getString("categoryName"));
                        alist.add(cEntity);
                    }
                }
            }
        } catch (JSONException e) {
            // Any JSON failure, such as a malformed body or a missing "returncode", becomes
            // ApiException code -20002 with the cause attached, so no partial list reaches the
            // caller.
            throw new ApiException(-20002, "解析Json异常", e);
        }
        return alist;
    }

}
