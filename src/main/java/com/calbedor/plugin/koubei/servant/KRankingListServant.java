/*
 * Builds the ranking-list request from five integer filters and turns the JSON reply into a
 * KRankingListEntity. getRequestParams collects the filters as name-value pairs, has URLFormatter
 * produce the URL for UrlConstant.K_GET_RANKING_LIST, and passes that URL with the listener to the
 * inherited getData. parseData overrides the base hook and reads returncode. Only when returncode
 * is 0 does it fill four lists: levels with their price filters, regions, sort orders and series.
 * Any JSON error is rethrown as ApiException with code -20002.
 */
package com.calbedor.plugin.koubei.servant;

import com.calbedor.mainlib.common.bean.ChooseEntity;
import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.bean.KRankingLevelEntity;
import com.calbedor.plugin.koubei.bean.KRankingListEntity;
import com.calbedor.plugin.koubei.bean.SeriesEntity;
import com.calbedor.plugin.koubei.constant.UrlConstant;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KRankingListServant extends BaseServant<KRankingListEntity> {

    public static final String TAG = "KRankingListServant";
    private int categoryid;
    private int struct;
    private int order;
    private int price;

    public KRankingListServant() {
        super();
    }

    /**
     * Each int is sent as its decimal text, so 0 or a negative value goes out unchanged; for
     * example categoryid 3 and price 0 yield the pairs categoryid=3 and price=0. The region
     * argument travels under the key regionid.
     */
    public void getRequestParams(int categoryid, int struct, int order, int price, int region, ResponseListener<KRankingListEntity> responseListener) {
        List<NameValuePair> postParams = new LinkedList<NameValuePair>();
        // The formatter is given the list before any pair is added, and the URL is read only after
        // the last pair is appended.
        URLFormatter formatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM, URLFormatter.EParamInfo.PM, postParams, UrlConstant.K_GET_RANKING_LIST);
        postParams.add(new BasicNameValuePair("categoryid", String.valueOf(categoryid)));
        postParams.add(new BasicNameValuePair("struct", String.valueOf(struct)));
        postParams.add(new BasicNameValuePair("order", String.valueOf(order)));
        postParams.add(new BasicNameValuePair("price", String.valueOf(price)));
        postParams.add(new BasicNameValuePair("regionid", String.valueOf(region)));
        String url = formatter.getFormatUrl();
        getData(url, responseListener);
    }

    @Override
    public KRankingListEntity parseData(String jsonTxt) throws ApiException {
        KRankingListEntity rankingListEntity = new KRankingListEntity();
        try {
            JSONObject root = new JSONObject(jsonTxt);
            // getInt throws JSONException when returncode is missing or not numeric, which
            // surfaces as the ApiException below. The code is stored whatever its value, so the
            // caller can inspect it.
            int returnCode = root.getInt("returncode");
            rankingListEntity.setReturnCode(returnCode);
            // For any non-zero code no list is filled, and the entity carries just the return
            // code.
            if (returnCode == 0) {
                JSONObject result = root.getJSONObject("result");
                JSONArray categorylist = result.getJSONArray("categorylist");
                // Each category becomes a level entry: categoryid is stored as the level id,
                // categoryname as its name and index as its index value.
                for (int j = 0; j < categorylist.length(); j++) {
                    JSONObject listObj = categorylist.getJSONObject(j);
                    KRankingLevelEntity rankingCategoryEntity = new KRankingLevelEntity();
                    rankingCategoryEntity.setLevelid(listObj.getInt("categoryid"));
                    rankingCategoryEntity.setLevelname(listObj.getString("categoryname"));
                    rankingCategoryEntity.setIndex(listObj.getInt("index"));
                    // Each price object adds one ChooseEntity (priceId as id, text as name) to
                    // this level's own filter list, so two categories keep separate price filters.
                    JSONArray priceList = listObj.getJSONArray("priceList");
                    for (int i = 0; i < priceList.length(); i++) {
                        JSONObject priceObj = priceList.getJSONObject(i);
                        ChooseEntity priceEntity = new ChooseEntity();
                        priceEntity.setId(priceObj.getInt("priceId"));
                        priceEntity.setName(priceObj.getString("text"));
                        rankingCategoryEntity.getPriceFilterList().add(priceEntity);
                    }
                    rankingListEntity.getLevelArrayList().add(rankingCategoryEntity);
                }
                // Region and order entries reuse ChooseEntity, with regionid/regionname and
                // id/name as its id and name.
                JSONArray regionlist = result.getJSONArray("regionlist");
                for (int i = 0; i < regionlist.length(); i++) {
                    JSONObject regionObj = regionlist.getJSONObject(i);
                    ChooseEntity priceEntity = new ChooseEntity();
                    priceEntity.setId(regionObj.getInt("regionid"));
                    priceEntity.setName(regionObj.getString("regionname"));
                    rankingListEntity.getRegionArrayList().add(priceEntity);
                }

                JSONArray orderlist = result.getJSONArray("orderlist");
                for (int i = 0; i < orderlist.length(); i++) {
                    JSONObject orderObj = orderlist.getJSONObject(i);
                    ChooseEntity orderEntity = new ChooseEntity();
                    orderEntity.setId(orderObj.getInt("id"));
                    orderEntity.setName(orderObj.getString("name"));
                    rankingListEntity.getOrderArrayList().add(orderEntity);
                }

                // Series are appended in the order the server sends them. rank and evaluationcount
                // are read as ints, while pricerange and score are read with getString and kept as
                // strings.
                JSONArray serieslist = result.getJSONArray("serieslist");
                for (int j = 0; j < serieslist.length(); j++) {
                    JSONObject listObj = serieslist.getJSONObject(j);
                    SeriesEntity seriesEntity = new SeriesEntity();
                    seriesEntity.setSeriesId(listObj.getInt("seriesid"));
                    seriesEntity.setName(listObj.getString("seriesname"));
                    seriesEntity.setImgUrl(listObj.getString("serieslogo"));
                    seriesEntity.setKoubeiRank(listObj.getInt("rank"));
                    seriesEntity.setPricebetween(listObj.getString("pricerange"));
                    seriesEntity.setKoubeiScore(listObj.getString("score"));
                    seriesEntity.setKoubeiCount(listObj.getInt("evaluationcount"));

                    rankingListEntity.getSeriesArrayList().add(seriesEntity);

                }
            }

        } catch (JSONException e) {
            // A missing key or wrong type anywhere aborts the whole parse, so the partly filled
            // entity is dropped and nothing from this reply is returned.
            throw new ApiException(-20002, "解析Json异常", e);
        }
        return rankingListEntity;
    }
}
