/*
 * Requests the guide short-video list with no caller-supplied filters: only the app id, current
 * user id, user agent and network type are sent. getVideoList builds those pairs, formats the URL
 * for UrlConstant.URL_GET_GUIDE_SMALL_VIDEO_LIST, runs it through HttpHttpsManager.getCurrentUrl
 * and calls getData. parseData returns the result.videolist array as JSON text.
 */
package com.calbedor.plugin.koubei.servant;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.net.NetConstant;
import com.calbedor.mainlib.common.user.User;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.HttpHttpsManager;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.mainlib.utils.NetUtil;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.KouBeiApplication;
import com.calbedor.plugin.koubei.constant.UrlConstant;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KSmallVideoGuideServant extends BaseServant<String> {

    public static final String TAG = "KSmallVideoGuideServant";

    public KSmallVideoGuideServant() {
    }

    @Override
    public String getCacheKey() {
        // Every instance reports the same key, the TAG.
        return TAG;
    }

    public void getVideoList(ResponseListener<String> responseListener) {
        User user = UserHelper.getUser();
        // With no logged-in user, the uid parameter is sent as 0.
        int uid = 0;
        if (user != null)
            uid = user.getUserId();
        List<NameValuePair> htmlParams = new LinkedList<NameValuePair>();
        htmlParams.add(new BasicNameValuePair("appid", "app.android"));
        htmlParams.add(new BasicNameValuePair("uid", uid + ""));
        htmlParams.add(new BasicNameValuePair("autohomeua", NetConstant.USER_AGENT));
        // The network type is looked up from the plugin application context at call time, so it
        // reflects the connection when the request is built.
        htmlParams.add(new BasicNameValuePair("netmode", NetUtil.getNetworkType(KouBeiApplication.getContext())));
        URLFormatter formatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM, URLFormatter.EParamInfo.PM, htmlParams, UrlConstant.URL_GET_GUIDE_SMALL_VIDEO_LIST);
        String url = formatter.getFormatUrl();
        url = HttpHttpsManager.getInstance().getCurrentUrl(url);
        getData(url, responseListener);
    }

    @Override
    public String parseData(String jsonTxt) throws ApiException {
        LogUtil.d(TAG, jsonTxt);
        String mJson = "";
        try {
            JSONObject root = new JSONObject(jsonTxt);
            int returnCode = root.getInt("returncode");
            // A non-zero returncode or no result gives an empty string. A missing videolist throws
            // and is rethrown as ApiException with code -20002.
            if (returnCode == 0 && root.has("result")) {
                JSONArray videoList = root.getJSONObject("result").getJSONArray("videolist");
                mJson = videoList.toString();
            }
        } catch (JSONException e) {
            throw new ApiException(-20002, "解析Json异常", e);
        }
        return mJson;
    }
}
