/*
 * Requests one page of summary feed items for a series and spec, and decides whether the parsed
 * page may be written to the cache. getRequestParams stores the read policy, the cache flag, the
 * ids and the paging values in fields, then builds the URL for
 * UrlConstant.URL_REP_LIST_GAMIFICATION and calls getData. getReadPolicy, getCacheKey and
 * parseDataMakeCache read those fields back, so they always reflect the most recent
 * getRequestParams call.
 */
package com.calbedor.plugin.koubei.servant;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.AHBaseServant;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.bean.KIntelligentEntity;
import com.calbedor.plugin.koubei.bean.KIntelligentListEntity;
import com.calbedor.plugin.koubei.constant.UrlConstant;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KRepSummaryListServant extends BaseServant<KIntelligentListEntity> {

    public static final String TAG = "KRepSummaryListServant";
    private boolean mIsAddCache;
    private int mPageIndex;
    private int mPageSize;
    private String mSeriesId;
    private String mSpecId;

    public KRepSummaryListServant() {
        super();
    }

    /**
     * Until getRequestParams runs, getReadPolicy reports ReadNetOnly.
     */
    private AHBaseServant.ReadCachePolicy mReadCachePolicy = AHBaseServant.ReadCachePolicy.ReadNetOnly;

    public void getRequestParams(AHBaseServant.ReadCachePolicy readCachePolicy, boolean isAddCache, String seriesId, String specId, int pageindex, int pagesize, ResponseListener<KIntelligentListEntity> responseListener) {
        mReadCachePolicy = readCachePolicy;
        mIsAddCache = isAddCache;
        mPageIndex = pageindex;
        mPageSize = pagesize;
        mSeriesId = seriesId;
        mSpecId = specId;
        List<NameValuePair> postParams = new LinkedList<NameValuePair>();
        URLFormatter formatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM, URLFormatter.EParamInfo.PM, postParams, UrlConstant.URL_REP_LIST_GAMIFICATION);
        postParams.add(new BasicNameValuePair("pageindex", String.valueOf(mPageIndex)));
        postParams.add(new BasicNameValuePair("pagesize", String.valueOf(mPageSize)));
        // String.valueOf on a null seriesId or specId sends the text null rather than leaving the
        // pair out.
        postParams.add(new BasicNameValuePair("seriesId", String.valueOf(seriesId)));
        postParams.add(new BasicNameValuePair("specId", String.valueOf(specId)));
        String url = formatter.getFormatUrl();
        getData(url, responseListener);
    }

    @Override
    public AHBaseServant.ParseResult parseDataMakeCache(String jsonTxt) throws Exception {
        KIntelligentListEntity intelligentListEntity = new KIntelligentListEntity();
        try {
            JSONObject root = new JSONObject(jsonTxt);
            int returnCode = root.getInt("returncode");
            intelligentListEntity.setReturnCode(returnCode);
            if (returnCode == 0) {
                JSONObject result = root.getJSONObject("result");
                // PageCount becomes the total page count. AppFeed items are appended in server
                // order and mapped field by field, with IsStick read as a boolean.
                intelligentListEntity.setTotalPage(result.getInt("PageCount"));
                JSONArray feedList = result.getJSONArray("AppFeed");
                for (int j = 0; j < feedList.length(); j++) {
                    JSONObject listObj = feedList.getJSONObject(j);
                    KIntelligentEntity intelligentEntity = new KIntelligentEntity();
                    intelligentEntity.setEvaluationID(listObj.getInt("EvaluationID"));
                    intelligentEntity.setStick(listObj.getBoolean("IsStick"));
                    intelligentEntity.setRecommendTimeString(listObj.getString("RecommendTimeString"));
                    intelligentEntity.setTitle(listObj.getString("Title"));
                    intelligentEntity.setImgUrl(listObj.getString("ImgUrl"));
                    intelligentEntity.setVisitCountString(listObj.getString("VisitCountString"));
                    intelligentEntity.setUrlScheme(listObj.getString("UrlScheme"));
                    intelligentListEntity.getIntelligentList().add(intelligentEntity);
                }
            }

        } catch (JSONException e) {
            throw new ApiException(-20002, "解析Json异常", e);
        }
        // The cache write flag is set only when this page produced at least one item and the
        // caller asked for caching; an empty AppFeed array or isAddCache false leaves it false.
        boolean shouldWriteCache = false;
        ArrayList<KIntelligentEntity> intelligentList = intelligentListEntity.getIntelligentList();
        if (intelligentList != null && intelligentList.size() > 0 && mIsAddCache) {
            shouldWriteCache = true;
        }
        // The result bundles this servant, the parsed entity and the write flag.
        AHBaseServant.ParseResult parseResult = new AHBaseServant.ParseResult(this, intelligentListEntity, shouldWriteCache);
        return parseResult;
    }

    @Override
    public AHBaseServant.ReadCachePolicy getReadPolicy() {
        return mReadCachePolicy;
    }

    @Override
    public String getCacheKey() {
        // Joins the stored request values with underscores. For example, series 66, spec 0, page 1
        // and size 20 give KRepSummaryListServant_66_0_1_20, so each page of each series and spec
        // gets its own key. A null id appears as null in the key.
        return TAG + "_" + mSeriesId + "_" + mSpecId + "_" + mPageIndex + "_" + mPageSize;
    }
}
