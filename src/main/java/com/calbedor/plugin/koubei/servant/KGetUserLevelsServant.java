/*
 * Requests the signed-in user's level and maps the reply into a UserInfo with userid and
 * carownerlevels. getRequestParams reads the token from UserHelper, falling back to an empty
 * string when no user exists. It sends the token as the "auth" query parameter and calls getData
 * with the formatted URL. parseData fills the UserInfo only when returncode is 0 and "result" is
 * present.
 */
package com.calbedor.plugin.koubei.servant;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.user.User;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.bean.owner.UserInfo;
import com.calbedor.plugin.koubei.constant.UrlConstant;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class KGetUserLevelsServant extends BaseServant<UserInfo> {
    public static final String TAG = "KGetUserLevelsServant";

    public String getCacheKey() {
        return TAG;
    }

    public void getRequestParams(ResponseListener<UserInfo> listener) {
        User user = UserHelper.getUser();
        String auth = "";
        if (user != null) {
            auth = user.getUserToken();
        }
        List<NameValuePair> nvpList = new LinkedList();
        // With no signed-in user, auth is still sent, but as an empty value.
        nvpList.add(new BasicNameValuePair("auth", auth));
        URLFormatter formatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM, URLFormatter.EParamInfo.PM, nvpList, UrlConstant.KOUBEI_GET_USERLEVEL);
        String url = formatter.getFormatUrl();
        this.getData(url, listener);
    }

    @Override
    public UserInfo parseData(String obj) throws ApiException {
        // A new UserInfo is returned even for a non-zero returncode or a missing "result", leaving
        // its fields as UserInfo initialises them.
        UserInfo userInfo = new UserInfo();

        try {
            JSONObject job = new JSONObject(obj);
            int returncode = job.getInt("returncode");
            if (0 == returncode) {
                if (job.has("result")) {
                    JSONObject jsonObject = job.getJSONObject("result");
                    // "userid" and "levels" must both be present and numeric; otherwise getInt
                    // throws JSONException, which is wrapped as ApiException -20002. The server
                    // key "levels" is stored as carownerlevels.
                    userInfo.userid = jsonObject.getInt("userid");
                    userInfo.carownerlevels = jsonObject.getInt("levels");
                }
            }
        } catch (JSONException e) {
            throw new ApiException(-20002, "解析Json异常", e);
        }
        return userInfo;
    }
}
