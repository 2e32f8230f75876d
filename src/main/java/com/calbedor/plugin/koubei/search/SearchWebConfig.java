/*
 * Builds the cookie map and the user-agent suffix for the search page. Both come from the current
 * user, device, client version and location when the object is constructed. The cookie map carries
 * a signature computed over most of its own values. The user-agent embeds a block of location and
 * device ids that is encrypted, Base64-encoded and URL-encoded. Values are computed once per
 * instance, so a change of login, city or network needs a new instance to show up.
 */
package com.calbedor.plugin.koubei.search;

import android.text.TextUtils;
import android.util.Base64;

import com.calbedor.commonlib.tools.DES3Utils;
import com.calbedor.mainlib.common.constant.AHClientConfig;
import com.calbedor.mainlib.common.location.LocationHelper;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.DeviceHelper;
import com.calbedor.mainlib.common.util.SignHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 搜索页面的 cookie 与 UserAgent 配置类
 */
public class SearchWebConfig
{

    private static final String UA_VERSION = "1.0";
    private Map<String,String > cookie;

    private String userAgent;

    /**
     * Both values are built eagerly here, and the getters return these snapshots rather than
     * recomputing.
     */
    public SearchWebConfig(){
        cookie = makeCookies();
        userAgent = makeUserAgent();
    }

    public Map<String, String> getCookie()
    {
        return cookie;
    }

    /**
     * 获取用户ID
     * @return
     */
    public String getUserId(){
        // A logged-out user is reported as "0" in both the cookie and the signature string.
        return UserHelper.getUser()!=null? String.valueOf(UserHelper.getUser().getUserId()):"0";
    }

    public Map<String,String> makeCookies(){

        Map<String,String> cookies = new HashMap<String,String>();

        cookies.put("app_userid", getUserId());
        cookies.put("app_key", "auto_android");
        cookies.put("app_platform", "android");
        cookies.put("app_ver", AHClientConfig.getInstance().getAhClientVersion());
        cookies.put("app_deviceid", DeviceHelper.getIMEI());
        cookies.put("app_cityid", LocationHelper.getInstance().getCurrentCityId());

        // If encoding fails, model and system version stay empty strings, and the same empty
        // values go into both the cookies and the signature, so they still agree.
        String phoneModel="";
        String phoneSystemVersion ="";
        try
        {
            phoneModel= URLEncoder.encode(android.os.Build.MODEL,"utf-8");
            phoneSystemVersion = URLEncoder.encode(android.os.Build.VERSION.RELEASE,"utf-8");
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        cookies.put("app_devicename", phoneModel);
        cookies.put("app_sysver",   phoneSystemVersion);

        // The signature input joins each key directly to its value, keys in alphabetical order,
        // without separators. For example, the user part is "app_userid0" for a logged-out user.
        // The city id cookie is not covered, so any value added to the cookies must also be added
        // here if it is to be signed.
        StringBuilder mSignBuilder = new StringBuilder();
        mSignBuilder.append("app_deviceid").append(DeviceHelper.getIMEI());
        mSignBuilder.append("app_devicename").append(phoneModel);
        mSignBuilder.append("app_key").append("auto_android");
        mSignBuilder.append("app_platform").append("android");
        mSignBuilder.append("app_sysver").append(phoneSystemVersion);
        mSignBuilder.append("app_userid").append(getUserId());
        mSignBuilder.append("app_ver").append(AHClientConfig.getInstance().getAhClientVersion());

        // The signature covers the same encoded model and version strings that were stored in the
        // cookies above.
        cookies.put("app_sign", SignHelper.getStringSign(mSignBuilder.toString()));

        return cookies;
    }

    public String getUserAgent(){
        return userAgent;
    }

    public String makeUserAgent(){
        String clientVer = AHClientConfig.getInstance().getAhClientVersion();
        String network = com.calbedor.mainlib.common.util.DeviceHelper.getNetWorkMode().toLowerCase();
        // The leading space lets this be appended to an existing user-agent string. It holds three
        // name/value tokens separated by spaces, and the network mode is lowercased.
        String strUA = " autohomeapp/"+getAppinfoValue()+" auto_android/"+clientVer+" nettype/"+network;
        return  strUA ;
    }
    /**
     * Produces "<version>(<key>;<client ver>;<encrypted ids>;<os release>;<model>)" and then
     * URL-encodes the whole string. The release and model are already URL-encoded inside, so they
     * end up encoded twice; for example, a space becomes "+" and then "%2B".
     */
    private String getAppinfoValue(){
        StringBuilder sBuilder = new StringBuilder(UA_VERSION);
        sBuilder.append("(auto_android;");
        sBuilder.append(AHClientConfig.getInstance().getAhClientVersion());
        sBuilder.append(";");

        // The plaintext is "pid;cid;gps pid;gps cid;IMEI;0". Any empty id becomes "0", so a user
        // with no chosen province or city gives "0;0;...".
        StringBuilder origSBuilder = new StringBuilder();
        String pid = LocationHelper.getInstance().getChoseProvinceId();
        String cid = LocationHelper.getInstance().getChoseCityId();
        String gpspid = LocationHelper.getInstance().getCurrentProvinceId();
        String gpscid = LocationHelper.getInstance().getCurrentCityId();
        if (TextUtils.isEmpty(pid))
            pid = "0";
        origSBuilder.append(pid);
        origSBuilder.append(";");

        if (TextUtils.isEmpty(cid))
            cid = "0";
        origSBuilder.append(cid);
        origSBuilder.append(";");

        if (TextUtils.isEmpty(gpspid))
            gpspid = "0";
        origSBuilder.append(gpspid);
        origSBuilder.append(";");

        if (TextUtils.isEmpty(gpscid))
            gpscid = "0";
        origSBuilder.append(gpscid);
        origSBuilder.append(";");

        origSBuilder.append(DeviceHelper.getIMEI());
        origSBuilder.append(";0");

        sBuilder.append(secret(origSBuilder.toString()));
        sBuilder.append(";");
        try
        {
            sBuilder.append(URLEncoder.encode(android.os.Build.VERSION.RELEASE, "utf-8"));
            sBuilder.append(";");
            sBuilder.append(URLEncoder.encode(android.os.Build.MODEL, "utf-8"));
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        sBuilder.append(")");

        String s = sBuilder.toString();
        String appinfoValue = "";
        try
        {
            appinfoValue = URLEncoder.encode(s.toString(), "utf-8");
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        return appinfoValue;
    }


    /**
     * Encrypts the UTF-8-agnostic default-charset bytes of the input, then Base64-encodes without
     * line breaks. Returns "" when encryption yields null.
     */
    public String secret(String originValue)
    {
        byte[] originValuebt = DES3Utils.encryptMode(originValue.getBytes());
        String mSecretStr = "";
        if (originValuebt != null)
        {
            mSecretStr = Base64.encodeToString(originValuebt, Base64.NO_WRAP);
            if(!TextUtils.isEmpty(mSecretStr))
            {
                // This is the URL-safe Base64 variant: "+" becomes "-", "/" becomes "_", and "="
                // padding is dropped, so the result needs no further escaping.
                mSecretStr = mSecretStr.replace("+", "-").replace("/", "_").replace("=", "");
            }
        }
        return mSecretStr;
    }
}
