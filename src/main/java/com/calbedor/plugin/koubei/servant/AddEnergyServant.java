/*
 * Requests the koubei add-energy endpoint and turns its JSON reply into an EnergyEntity.
 * getRequestParams builds the URL with the app id in the query and hands it to
 * BaseServant.getData. getPostParams builds a map of app id, user token, user agent, IMEI, user id
 * and timestamp, plus a _sign computed over those entries. parseData reads energy and times from
 * result when returncode is 0.
 */
package com.calbedor.plugin.koubei.servant;

import android.text.TextUtils;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.net.NetConstant;
import com.calbedor.mainlib.common.user.User;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.DeviceHelper;
import com.calbedor.mainlib.common.util.SignHelper;
import com.calbedor.mainlib.common.util.TimeStampHelper;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.bean.EnergyEntity;
import com.calbedor.plugin.koubei.constant.Constant;
import com.calbedor.plugin.koubei.constant.UrlConstant;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AddEnergyServant extends BaseServant<EnergyEntity> {
    public void getRequestParams(ResponseListener<EnergyEntity> responseListener) {

        // The app id is sent here in the query string and again as the _appid entry built by
        // getPostParams.
        String url = UrlConstant.URL_KOUBBEI_ADD_ENERGY.concat("?_appid=").concat(Constant.K_NEW_APP_ID);
        getData(url, responseListener);

    }

    public int getMethod() {
        return 1;
    }

    public Map<String, String> getPostParams() {
        // auth and userid fall back to an empty string and 0 when no user is logged in, so both
        // keys are present unless an earlier step throws.
        String auth = "";
        Map<String, String> map = new HashMap<String, String>();
        try {
            if (UserHelper.getUser() != null) {
                auth = UserHelper.getUser().getUserToken();
            }
            map.put("_appid", Constant.K_NEW_APP_ID);
            map.put("auth", auth);
            map.put("autohomeua", NetConstant.USER_AGENT);
            String imei = DeviceHelper.getIMEI();
            // A null or empty IMEI is sent as an empty string rather than left out, which keeps
            // the imei key in the signed set.
            if (TextUtils.isEmpty(imei)) imei = "";
            map.put("imei", imei);
            int userId = 0;
            User user = UserHelper.getUser();
            if (user != null) {
                userId = user.getUserId();
            }
            map.put("userid", "" + userId);
            map.put("autohomeua", NetConstant.USER_AGENT);
            String timestamp = TimeStampHelper.getTimeStamp();
            map.put("_timestamp", timestamp);

            // The signature covers every entry present at this point, in the HashMap's iteration
            // order. _sign is added only afterwards, so it is never part of its own input. A null
            // value, such as a missing user token, is signed as an empty string while the map
            // keeps the null.
            List<NameValuePair> nvps = new LinkedList<NameValuePair>();

            for (Map.Entry<String, String> entry : map.entrySet()) {
                String value = entry.getValue();
                if (value == null)
                    value = "";
                nvps.add(new BasicNameValuePair(entry.getKey(), value));
            }

            String sign = SignHelper.getInterfaceSign(nvps, 11);
            map.put("_sign", sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    @Override
    public EnergyEntity parseData(String jsonTxt) throws ApiException {
        EnergyEntity entity = new EnergyEntity();
        try {
            JSONObject root = new JSONObject(jsonTxt);
            // Malformed text or a missing returncode raises JSONException, which is rethrown as
            // ApiException -20002. A non-zero code, or a reply without result, returns an entity
            // left at its defaults. optInt makes an absent energy or times read as 0.
            int returncode = root.getInt("returncode");
            if (returncode == 0) {
                if (root.has("result")) {
                    JSONObject result = root.getJSONObject("result");
                    entity.setEnergy(result.optInt("energy"));
                    entity.setCount(result.optInt("times"));
                }
            }
        } catch (JSONException e) {
            throw new ApiException(-20002, "解析Json异常", e);
        }
        return entity;
    }
}
