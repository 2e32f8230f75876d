/*
 * Requests the information shown after a question is submitted and maps it into a KAppBanner with
 * an id, an image url and a jump target. getRequestParams builds the URL with URLFormatter from
 * the success-info endpoint and no extra parameters, then calls getData with the listener.
 * parseData fills the banner only when returncode is 0.
 */
package com.calbedor.plugin.koubei.servant;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.bean.KAppBanner;
import com.calbedor.plugin.koubei.constant.UrlConstant;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取提问成功信息接口
 */
public class KQAVideoSuccessinfoServant extends BaseServant<KAppBanner> {

    /**
     * 请求接口
     */
    public void getRequestParams(ResponseListener<KAppBanner> listener) {
        List<NameValuePair> nvpList = new LinkedList<>();
        URLFormatter formatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM,
                URLFormatter.EParamInfo.PM, nvpList,
                UrlConstant.URL_GET_QA_VIDEO_SUCCESS_INFO);
        String url = formatter.getFormatUrl();
        getData(url, listener);
    }

    @Override
    public KAppBanner parseData(String s) throws Exception {
        // The banner is returned even for a non-zero returncode, with none of its fields set here.
        KAppBanner koubeiSuccessEntity = new KAppBanner();
        try {
            JSONObject job = new JSONObject(s);
            int returncode = job.getInt("returncode");
            if (0 == returncode) {
                // On success, "result" and its keys "id", "imgurl" and "jumpurl" are all required;
                // "jumpurl" is stored in the url_scheme field.
                JSONObject jsonObject = job.getJSONObject("result");
                koubeiSuccessEntity.setId(jsonObject.getInt("id"));
                koubeiSuccessEntity.setImg_url(jsonObject.getString("imgurl"));
                koubeiSuccessEntity.setUrl_scheme(jsonObject.getString("jumpurl"));
            }
        } catch (JSONException e) {
            // Only JSONException is wrapped as ApiException -20002; parseData declares Exception,
            // so other failures pass through unchanged.
            throw new ApiException(-20002, "解析Json异常", e);
        }
        return koubeiSuccessEntity;
    }
}
