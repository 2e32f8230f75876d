/*
 * Fetches the brand list grouped by initial letter and turns it into an ordered map of letter to
 * brand entries, always led by a "★" group holding one favourites entry. The request sends the
 * timestamp kept in KoubeiSpHelper. Parsing writes the server's newer timestamp back there and
 * flags the result for caching only when real brand data came back. The read policy and whether
 * caching is allowed come from the constructor.
 */
package com.calbedor.plugin.koubei.servant;

import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.AHBaseServant;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.bean.QuickIndexBaseEntity;
import com.calbedor.plugin.koubei.constant.UrlConstant;
import com.calbedor.plugin.koubei.util.KoubeiSpHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 品牌列表网络请求
 */
public class BrandsServant extends BaseServant<Map<String, List<QuickIndexBaseEntity>>> {

    public static final String TAG = "BrandsRequest";
    /**
     * Static, so all instances share the last timestamp read in getRequestParams.
     * parseDataMakeCache compares against it, so parsing must follow that call.
     */
    private static long localTime = 0;
    private AHBaseServant.ReadCachePolicy mReadCachePolicy = AHBaseServant.ReadCachePolicy.ReadNetOnly;
    private boolean mIsAddCache;

    public BrandsServant(AHBaseServant.ReadCachePolicy readCachePolicy, boolean isAddCache){
        this.mReadCachePolicy = readCachePolicy;
        this.mIsAddCache = isAddCache;
    }

    public void getRequestParams(ResponseListener<Map<String, List<QuickIndexBaseEntity>>> responseListener) {
        localTime = KoubeiSpHelper.getTimestamp4BrandsRequest();
        List<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new BasicNameValuePair("ts",String.valueOf(localTime)));
        URLFormatter urlFormatter = new URLFormatter(URLFormatter.EParamType.HTML_PARAM, URLFormatter.EParamInfo.PM, params,
                UrlConstant.KOUBEI_CAR_BRAND);
        getData(urlFormatter.getFormatUrl(), responseListener);
    }

    public AHBaseServant.ParseResult parseDataMakeCache(String jsonText) throws JSONException {
        boolean shouldSaveCache ;
        Map<String, List<QuickIndexBaseEntity>> carMap = new LinkedHashMap<String, List<QuickIndexBaseEntity>>();

        // 设置“我的收藏”
        List<QuickIndexBaseEntity> carList_store = new ArrayList<QuickIndexBaseEntity>();
        // A fixed pseudo-brand with id "-3" and an empty icon, so a row built by
        // SimpleSectionAdapter hides its image.
        QuickIndexBaseEntity brand_store = new QuickIndexBaseEntity();
        brand_store.setBaseId("-3");
        brand_store.setBaseName("我的收藏");
        brand_store.setBaseIcon("");
        carList_store.add(brand_store);
        carMap.put("★", carList_store);

        long time = 0;
        JSONObject rootJsonObject = new JSONObject(jsonText);
        // A non-zero returncode or a missing "result" leaves only the favourites group and time 0,
        // which fails the save test below.
        if (0 == rootJsonObject.getInt("returncode")) {
            if(rootJsonObject.has("result")){
                JSONObject bodyObject = rootJsonObject.getJSONObject("result");
                time = bodyObject.getLong("timestamp");
                JSONArray brandArray = bodyObject.getJSONArray("brandlist");
                for (int i = 0; i < brandArray.length(); i++) {
                    JSONObject brandObject = brandArray.getJSONObject(i);
                    JSONArray carArray = brandObject.getJSONArray("list");
                    // A repeated letter replaces the earlier group's list.
                    String letter = brandObject.getString("letter");
                    List<QuickIndexBaseEntity> carList = new ArrayList<QuickIndexBaseEntity>();
                    for (int j = 0; j < carArray.length(); j++) {
                        JSONObject carObject = carArray.getJSONObject(j);
                        QuickIndexBaseEntity brand = new QuickIndexBaseEntity();
                        brand.setBaseId(carObject.getString("id"));
                        brand.setBaseName(carObject.getString("name"));
                        brand.setBaseIcon(carObject.getString("imgurl"));
                        carList.add(brand);
                    }
                    carMap.put(letter, carList);
                }
            }
        }

        // The favourites group keeps carMap non-empty, so size() > 1 is the test for real brand
        // data. Example: stored ts 100, server timestamp 150, mIsAddCache true and at least one
        // letter group gives save, and 150 is stored. A server timestamp of 100 fails time >
        // localTime, so nothing is saved.
        shouldSaveCache = carMap != null && !carMap.isEmpty() && carMap.size() > 1 && time > localTime && mIsAddCache;
        if (shouldSaveCache) {
            KoubeiSpHelper.setTimestamp4BrandsRequest(time);
        }
        // The flag travels with the data in ParseResult, so the same test decides the cache write.
        AHBaseServant.ParseResult result = new AHBaseServant.ParseResult(this, carMap, shouldSaveCache);
        return result;
    }

    /**
     * The fixed key "BrandsRequest" is shared by all instances.
     */
    public String getCacheKey() {
        return TAG;
    }

    public AHBaseServant.ReadCachePolicy getReadPolicy() {
        return mReadCachePolicy;
    }

}
