/*
 * Deletes a published small video by POSTing its id to a fixed endpoint. getRequestParams stores
 * the id and starts the request through getData. getPostParams then builds the signed form body
 * from that id, and parseData copies the reply's code, message and result into a Result. If the
 * body is built before getRequestParams has run, the id sent is 0.
 */
package com.calbedor.plugin.koubei.servant;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.net.NetConstant;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.DeviceHelper;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.SignHelper;
import com.calbedor.mainlib.common.util.TimeStampHelper;
import com.calbedor.mainlib.utils.NetUtil;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.KouBeiApplication;
import com.calbedor.plugin.koubei.bean.Result;
import com.calbedor.plugin.koubei.constant.UrlConstant;

import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class KDeleteVideoServant extends BaseServant<Result<String>>
{
    public static final String TAG = KDeleteVideoServant.class.getSimpleName();

    private int publishId;

    @Override
    public String getCacheKey()
    {
        return TAG;
    }

    public void getRequestParams(int publishId, ResponseListener<Result<String>> responseListener)
    {
        this.publishId = publishId;
        getData(UrlConstant.URL_DELETE_SMALL_VIDEO_POST, responseListener);
    }

    // 1 = POST
    @Override
    public int getMethod()
    {
        return 1;
    }

    @Override
    public Map<String, String> getPostParams()
    {

        String stamp = TimeStampHelper.getTimeStamp();
        // A logged-out user sends pcpopclub as an empty string rather than leaving the key out.
        String token = "";
        if (UserHelper.getUser() != null)
        {
            token = UserHelper.getUser().getUserToken();
        }

        // The TreeMap keeps keys in sorted order, and SignHelper receives the map in that order
        // whatever order the keys were put in.
        Map<String, String> map = new TreeMap<String, String>();

        map.put("_appid", "app.android");
        map.put("_timestamp", stamp);
        map.put("_random", UUID.randomUUID().toString());
        map.put("autohomeua", NetConstant.USER_AGENT);
        map.put("imei", DeviceHelper.getIMEI());
        map.put("netmode", NetUtil.getNetworkType(KouBeiApplication.getContext()));
        map.put("pcpopclub", token);

        map.put("id", String.valueOf(publishId));

        // The signature covers every other entry, because _sign is added only afterwards. stamp
        // must be numeric, or Long.parseLong throws.
        String sign = SignHelper.getInterfaceSign(map, Long.parseLong(stamp));
        map.put("_sign", sign);

        return map;
    }

    @Override
    public Result<String> parseData(String jsonTxt) throws ApiException
    {
        LogUtil.d(TAG, jsonTxt);
        Result<String> result = new Result<String>();
        try
        {
            JSONObject root = new JSONObject(jsonTxt);
            // The opt getters make missing fields default to 0 or empty strings, so only text that
            // is not a JSON object raises the ApiException.
            result.returncode = root.optInt("returncode");
            result.message = root.optString("message");

            result.result = root.optString("result");

        }
        catch (JSONException e)
        {
            throw new ApiException(-20002, "解析Json异常", e);
        }
        return result;
    }
}
