/*
 * Loads the smart home feed, made of optional banners and focus items plus a required list of feed
 * entries, and decides whether the parsed page should be cached. The caller passes a read-cache
 * policy, a cache flag and the request values to getRequestParams. That method stores the policy
 * and flag in fields, builds query parameters (device, user id, GPS, version, bsdata) and calls
 * getData. getReadPolicy later returns the stored policy, and parseDataMakeCache reads
 * mIsAddCache, so these fields carry state from the request into parsing. A later getRequestParams
 * call on the same instance overwrites them.
 */
package com.calbedor.plugin.koubei.servant;

import android.text.TextUtils;

import com.calbedor.business.devicetools.AHDeviceUtils;
import com.calbedor.mainlib.business.db.SpHelper;
import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.user.User;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.AHBaseServant;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.KouBeiApplication;
import com.calbedor.plugin.koubei.bean.KAppBanner;
import com.calbedor.plugin.koubei.bean.KAppFocus;
import com.calbedor.plugin.koubei.bean.KIntelligentEntity;
import com.calbedor.plugin.koubei.bean.KIntelligentListEntity;
import com.calbedor.plugin.koubei.constant.UrlConstant;
import com.calbedor.plugin.koubei.util.PhoneHelper;
import com.calbedor.plugin.koubei.util.PluginVersionUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KIntellListServant extends BaseServant<KIntelligentListEntity> {
    public static final String TAG = "KIntellListServant";
    /**
     * Set per request; parseDataMakeCache marks the result for caching only when this is true and
     * the feed list is non-empty.
     */
    private boolean mIsAddCache;
    /**
     * Stays ReadNetOnly, set in the constructor, until getRequestParams stores the caller's
     * policy.
     */
    private AHBaseServant.ReadCachePolicy mReadCachePolicy;

    public KIntellListServant() {
        this.mReadCachePolicy = AHBaseServant.ReadCachePolicy.ReadNetOnly;
    }

    public void getRequestParams(AHBaseServant.ReadCachePolicy readCachePolicy, boolean isAddCache, int returnbanner, int operation, String bsdata, ResponseListener<KIntelligentListEntity> listener) {
        this.mReadCachePolicy = readCachePolicy;
        this.mIsAddCache = isAddCache;
        List<NameValuePair> nvpList = new LinkedList<>();
        URLFormatter formatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM, URLFormatter.EParamInfo.PM, nvpList, UrlConstant.K_GET_INTELLIGENT_LIST);
        // returnbanner and operation are sent as decimal text, e.g. 1 becomes "1".
        nvpList.add(new BasicNameValuePair("returnbanner", String.valueOf(returnbanner)));
        // The device type is the device mode prefixed with "android-".
        nvpList.add(new BasicNameValuePair("devicetype", "android-" + PhoneHelper.getDeviceMode()));
        // Sends "0" when no user is signed in.
        nvpList.add(new BasicNameValuePair("userid", this.getUserId()));
        nvpList.add(new BasicNameValuePair("deviceid", AHDeviceUtils.getDeviceId( KouBeiApplication.getContext())));
        nvpList.add(new BasicNameValuePair("operation", String.valueOf(operation)));
        nvpList.add(new BasicNameValuePair("gps", this.getGPS()));
        nvpList.add(new BasicNameValuePair("appversion", PluginVersionUtil.getVersionName()));
        // bsdata is sent exactly as the caller passed it; the reply carries its own bsdata, which
        // parseDataMakeCache stores on the entity.
        nvpList.add(new BasicNameValuePair("bsdata", bsdata));
        String url = formatter.getFormatUrl();
        this.getData(url, listener);
    }

    /**
     * Returns the signed-in user's id as text, or "0" when UserHelper returns no user.
     */
    private String getUserId() {
        User user = UserHelper.getUser();
        return String.valueOf(user == null ? 0 : user.getUserId());
    }

    /**
     * Builds "la,lo" from the stored latitude and longitude, putting 0 in place of whichever side
     * is empty. Examples: la "31.2" and lo "121.4" give "31.2,121.4"; la "31.2" with lo empty
     * gives "31.2,0"; both empty give "0,0".
     */
    private String getGPS() {
        String localLo = SpHelper.getLocalLo();
        String localLa = SpHelper.getLocalLa();
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(localLo) && TextUtils.isEmpty(localLa)) {
            sb.append(0).append(",").append(localLo);
        } else if (TextUtils.isEmpty(localLo) && !TextUtils.isEmpty(localLa)) {
            sb.append(localLa).append(",").append(0);
        } else if (!TextUtils.isEmpty(localLo) && !TextUtils.isEmpty(localLa)) {
            sb.append(localLa).append(",").append(localLo);
        } else {
            sb.append(0).append(",").append(0);
        }

        // trim removes only whitespace at the two ends of the joined string, not whitespace around
        // the comma.
        return sb.toString().trim();
    }

    /**
     * Parses the reply into a KIntelligentListEntity. It returns a ParseResult carrying the entity
     * and a flag saying whether it should be added to the cache.
     */
    public AHBaseServant.ParseResult parseDataMakeCache(String obj) throws Exception {
        KIntelligentListEntity intelligenListEntity = new KIntelligentListEntity();

        try {
            JSONObject job = new JSONObject(obj);
            int returncode = job.getInt("returncode");
            // returncode is stored before the check, so a failing reply still hands its code to
            // the caller, with all lists left empty.
            intelligenListEntity.setReturnCode(returncode);
            if (0 == returncode) {

                // On success, "result", its "number" and "AppHomeSmartItems" are required. bsdata
                // and pvid use optString, which yields an empty string when the key is absent.
                JSONObject jsonObject = job.getJSONObject("result");
                intelligenListEntity.setBsdata(jsonObject.optString("bsdata"));
                intelligenListEntity.setPvid(jsonObject.optString("pvid"));
                intelligenListEntity.setNumber(jsonObject.getInt("number"));
                // AppBanners and AppFocus are optional blocks, but every item inside them needs
                // all the keys read below.
                if (jsonObject.has("AppBanners")) {
                    JSONArray listArray;
                    JSONObject listObj;
                    listArray = jsonObject.getJSONArray("AppBanners");
                    for (int j = 0; j < listArray.length(); j++) {

                        listObj = listArray.getJSONObject(j);

                        KAppBanner appBanner = new KAppBanner();

                        appBanner.setId(listObj.getInt("ID"));
                        appBanner.setTitle(listObj.getString("Title"));
                        appBanner.setImg_url(listObj.getString("ImgUrl"));
                        appBanner.setUrl_scheme(listObj.getString("Url_scheme"));
                        appBanner.setUrl(listObj.getString("Url"));
                        // The proportion arrives as a string and is parsed with Float.valueOf. A
                        // non-numeric value throws NumberFormatException, which the JSONException
                        // catch below does not wrap.
                        appBanner.setImgWidthHeightProportion(Float.valueOf(listObj.getString("ImgWidthHeightProportion")));
                        intelligenListEntity.getAppBannerList().add(appBanner);
                    }
                }
                if (jsonObject.has("AppFocus")) {
                    JSONArray listArray;
                    JSONObject listObj;
                    listArray = jsonObject.getJSONArray("AppFocus");
                    for (int j = 0; j < listArray.length(); j++) {
                        listObj = listArray.getJSONObject(j);

                        KAppFocus appFocus = new KAppFocus();

                        appFocus.setId(listObj.getInt("ID"));
                        appFocus.setTitle(listObj.getString("Title"));
                        appFocus.setImg_url(listObj.getString("ImgUrl"));
                        appFocus.setUrl_scheme(listObj.getString("Url_scheme"));
                        appFocus.setUrl(listObj.getString("Url"));

                        intelligenListEntity.getAppFocuseList().add(appFocus);
                    }
                }

                // Each feed item must supply every field read below; one missing key fails the
                // whole page.
                JSONArray feedListArray = jsonObject.getJSONArray("AppHomeSmartItems");

                for (int j = 0; j < feedListArray.length(); j++) {

                    JSONObject listObj = feedListArray.getJSONObject(j);

                    KIntelligentEntity entity = new KIntelligentEntity();

                    entity.setObjId(listObj.getInt("Objid"));//物理id
                    entity.setDatatype(listObj.getInt("Datatype"));//数据类型
                    entity.setSpecid(listObj.getInt("SpecId"));//车型id
                    entity.setSpecName(listObj.getString("SpecName"));//车型名称
                    entity.setSeriesId(listObj.getInt("SeriesId"));//车系id
                    entity.setSeriesName(listObj.getString("SeriesName"));//车系名称
                    entity.setPublishtime(listObj.getString("Publishtime"));//发表时间
                    entity.setTitle(listObj.getString("Title"));//标题
                    entity.setImgUrl(listObj.getString("ImgUrl"));//文章图片
                    entity.setVisitCount(listObj.getInt("VisitCount"));//文章浏览数
                    entity.setVisitCountString(listObj.getString("VisitCountString"));//文章浏览数字符串
                    entity.setUrlScheme(listObj.getString("UrlScheme"));//跳转路由
                    // Every feed entry gets the page-level pvid read above, so all entries from
                    // one reply share it.
                    entity.setPvid(intelligenListEntity.getPvid());
                    intelligenListEntity.getIntelligentList().add(entity);
                }
            }
        } catch (JSONException e) {
            throw new ApiException(-20002, "解析Json异常", e);
        }
        // Caching is requested only for a non-empty feed with mIsAddCache set. A non-zero
        // returncode, or a success with an empty AppHomeSmartItems, is never marked even when
        // isAddCache was true.
        boolean isAdd = false;
        ArrayList<KIntelligentEntity> list = intelligenListEntity.getIntelligentList();
        if (list != null && list.size() > 0 && this.mIsAddCache) {
            isAdd = true;
        }
        return new AHBaseServant.ParseResult(this, intelligenListEntity, isAdd);
    }

    public AHBaseServant.ReadCachePolicy getReadPolicy() {
        // Returns the policy from the latest getRequestParams call, or ReadNetOnly if there has
        // been none.
        return this.mReadCachePolicy;
    }

    public String getCacheKey() {
        return TAG;
    }

}
