/*
 * Loads the invitation configuration (image URL, link URL and config version) and exposes it as an
 * EventInvitationEntity. getRequestParams formats the fixed endpoint with no parameters of its own
 * and starts the request. parseData decodes the reply, and getCacheKey returns the constant TAG.
 */
package com.calbedor.plugin.koubei.servant;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.bean.EventInvitationEntity;
import com.calbedor.plugin.koubei.constant.UrlConstant;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class EventInvitationServant extends BaseServant<EventInvitationEntity> {
    public static final String TAG = "EventInvitationServant";

    public void getRequestParams(ResponseListener<EventInvitationEntity> responseListener) {
        // The list is left empty, so only what URLFormatter itself appends, if anything, reaches
        // the URL.
        List<NameValuePair> postParams = new LinkedList<NameValuePair>();

        URLFormatter formatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM, URLFormatter.EParamInfo.PM, postParams, UrlConstant.GET_NEW_ENERGY_INVITE_CONFIG);
        String url = formatter.getFormatUrl();
        getData(url, responseListener);
    }

    @Override
    public EventInvitationEntity parseData(String data) throws Exception {
        EventInvitationEntity eventInvitationEntity = new EventInvitationEntity();
        try {
            JSONObject root = new JSONObject(data);
            int returnCode = root.getInt("returncode");
            // All three fields use get* calls. A returncode 0 reply that lacks result or any of
            // the three keys therefore fails the whole parse with ApiException -20002. A non-zero
            // code returns an entity with no fields set.
            if (returnCode == 0) {// 成功
                JSONObject result = root.getJSONObject("result");
                eventInvitationEntity.setInviteImgUrl(result.getString("newenergyapplyimg"));
                eventInvitationEntity.setInviteUrl(result.getString("newenergyappurl"));
                eventInvitationEntity.setConfigversion(result.getInt("configversion"));
            }
        } catch (JSONException e) {
            throw new ApiException(-20002, "解析Json异常", e);
        }
        return eventInvitationEntity;
    }

    public String getCacheKey() {
        return TAG;
    }
}
