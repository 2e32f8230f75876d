/*
 * Looks up one short video by id for a series and spec and returns the result.videolist array from
 * the reply as JSON text. The constructor stores the three ids. getVideoinfoById adds the app id,
 * user id, user agent and network type, formats the URL for
 * UrlConstant.URL_GET_SMALL_VIDEO_INFO_BYID, passes it through HttpHttpsManager.getCurrentUrl and
 * calls getData. parseData then extracts the array.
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

public class KSmallVideoinfoServant extends BaseServant<String> {
    private int videoid;
    private int seriesId;
    private int specId;
    public static final String TAG = "KSmallVideoinfoServant";

    public KSmallVideoinfoServant(int videoid, int seriesId, int specId) {
        this.videoid = videoid;
        this.seriesId = seriesId;
        this.specId = specId;
    }

    @Override
    public String getCacheKey() {
        // All instances share the TAG as their cache key, whatever video id they hold.
        return TAG;
    }

    public void getVideoinfoById(ResponseListener<String> responseListener) {
        User user = UserHelper.getUser();
        int uid = 0;
        // A caller with no logged-in user is sent as uid 0.
        if (user != null)
            uid = user.getUserId();
        List<NameValuePair> htmlParams = new LinkedList<NameValuePair>();
        htmlParams.add(new BasicNameValuePair("seriesid", seriesId + ""));
        htmlParams.add(new BasicNameValuePair("specid", specId + ""));
        htmlParams.add(new BasicNameValuePair("appid", "app.android"));
        // The video id is sent under the plain key id.
        htmlParams.add(new BasicNameValuePair("id", String.valueOf(videoid)));
        htmlParams.add(new BasicNameValuePair("uid", uid + ""));
        htmlParams.add(new BasicNameValuePair("autohomeua", NetConstant.USER_AGENT));
        htmlParams.add(new BasicNameValuePair("netmode", NetUtil.getNetworkType(KouBeiApplication.getContext())));
        URLFormatter formatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM, URLFormatter.EParamInfo.PM, htmlParams, UrlConstant.URL_GET_SMALL_VIDEO_INFO_BYID);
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
            // Even a single-video lookup reads the videolist array, so the caller receives a JSON
            // array string. A non-zero returncode or a missing result yields an empty string, and
            // a missing videolist raises ApiException -20002.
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
