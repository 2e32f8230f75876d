/*
 * Asks the server for an activity's redirect URL, sending the user's token as the auth parameter,
 * and returns that URL in Result.result. getRequestParams builds the URL and passes it to getData;
 * parseData reads the reply.
 */
package com.calbedor.plugin.koubei.servant;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.user.User;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.bean.Result;
import com.calbedor.plugin.koubei.constant.UrlConstant;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取活动的跳转url
 * 
 */
public class KGetActiveUrlServant extends BaseServant<Result<String>>
{

    public void getRequestParams(ResponseListener<Result<String>> responseListener)
    {
        User user = UserHelper.getUser();
        String token = "";
        // With no logged-in user, auth is sent as an empty string.
        if (user != null)
        {
            token = user.getUserToken();
        }
        List<NameValuePair> htmlParams = new LinkedList<NameValuePair>();
        htmlParams.add(new BasicNameValuePair("auth", token));

        URLFormatter urlFormatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM, URLFormatter.EParamInfo.PM, htmlParams,
                UrlConstant.KOUBEI_GET_ACTIVE_URL);

        String url = urlFormatter.getFormatUrl();

        getData(url, responseListener);
    }

    @Override
    public Result<String> parseData(String jsonTxt) throws ApiException
    {
        Result<String> mResult = new Result<String>();
        try
        {
            JSONObject root = new JSONObject(jsonTxt);
            mResult.returncode = root.getInt("returncode");
            // The URL is read only when the return code is 0 and a result is present. In any other
            // case only returncode is filled, and result keeps whatever a new Result holds.
            if (mResult.returncode == 0)
            {
                if (root.has("result"))
                {
                    // A result that is not an object or has no url string throws JSONException,
                    // which is reported as ApiException.
                    mResult.result = root.getJSONObject("result").getString("url");
                }
            }
        }
        catch (JSONException e)
        {
            throw new ApiException(-20002, "解析Json异常", e);
        }
        return mResult;
    }

}
