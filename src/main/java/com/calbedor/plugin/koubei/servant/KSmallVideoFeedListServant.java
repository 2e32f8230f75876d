/*
 * Fetches a page of short-video feed entries for a series and returns the videolist array as raw
 * JSON text rather than a parsed entity. The constructor fixes the paging, sort, series and spec
 * values. getVideoList turns them into query pairs, formats the URL for
 * UrlConstant.URL_GET_SMALL_VIDEO_FEED_LIST, passes it through HttpHttpsManager.getCurrentUrl and
 * hands it to getData. parseData then extracts result.videolist.
 */
package com.calbedor.plugin.koubei.servant;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.user.User;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.HttpHttpsManager;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.constant.UrlConstant;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KSmallVideoFeedListServant extends BaseServant<String> {

    public static final String TAG = "KSmallVideoFeedListServant";

    private int mPageSize;
    private int mPageIndex;
    private int mOrderBy;
    private int mSeriesId;
    private int mSpecid;
    private boolean mLoadSameSeriesData;//是否加载同车系的数据


    public KSmallVideoFeedListServant(int pageSize, int pageIndex, int orderBy, int seriesId, int specid, boolean isAll) {
        this.mPageSize = pageSize;
        this.mPageIndex = pageIndex;
        this.mOrderBy = orderBy;
        this.mSeriesId = seriesId;
        this.mSpecid = specid;
        this.mLoadSameSeriesData = isAll;
    }

    @Override
    public String getCacheKey() {
        // The key is the TAG alone, the same for every instance whatever its page, sort or series.
        return TAG;
    }

    public void getVideoList(ResponseListener<String> responseListener) {
        User user = UserHelper.getUser();
        int uid = 0;
        if (user != null)
            uid = user.getUserId();
        List<NameValuePair> htmlParams = new LinkedList<NameValuePair>();
        htmlParams.add(new BasicNameValuePair("pageindex", String.valueOf(mPageIndex)));
        htmlParams.add(new BasicNameValuePair("pagesize", String.valueOf(mPageSize)));
        htmlParams.add(new BasicNameValuePair("orderby", String.valueOf(mOrderBy)));
        htmlParams.add(new BasicNameValuePair("seriesId", String.valueOf(mSeriesId)));
        // With the flag set, the request sends specId 0 and passes the stored spec as notSpecId;
        // for example, spec 123 yields specId=0 and notSpecId=123. With the flag clear, only
        // specId=123 is sent.
        if (mLoadSameSeriesData) {
            htmlParams.add(new BasicNameValuePair("specId", String.valueOf(0)));
            htmlParams.add(new BasicNameValuePair("notSpecId", String.valueOf(mSpecid)));
        } else {
            htmlParams.add(new BasicNameValuePair("specId", String.valueOf(mSpecid)));
        }
        URLFormatter formatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM, URLFormatter.EParamInfo.PM, htmlParams, UrlConstant.URL_GET_SMALL_VIDEO_FEED_LIST);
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
            // A non-zero returncode or an absent result yields the empty string, so callers must
            // treat empty text as no data. A result without videolist throws and becomes
            // ApiException -20002.
            if (returnCode == 0 && root.has("result")) {
                JSONArray videoList = root.getJSONObject("result").getJSONArray("videolist");
                // The array is turned back into text with toString, so the listener receives JSON
                // it must parse itself.
                mJson = videoList.toString();
            }
        } catch (JSONException e) {
            throw new ApiException(-20002, "解析Json异常", e);
        }
        return mJson;
    }
}
