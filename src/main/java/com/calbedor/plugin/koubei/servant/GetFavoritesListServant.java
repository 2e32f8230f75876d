/*
 * Fetches one page of the user's favorites from the collect-list endpoint and parses its koubei
 * section into a FaKoubeiListEntity. getRequestParams records the type, builds the type, au, p and
 * s URL parameters through URLFormatter and starts the request. parseData checks returncode and
 * hands result to parserJsonKoubei, which reads the paging counters and each list entry.
 * FavoritiesServantManager calls it with KOUBEI_DATATYPE.
 */
package com.calbedor.plugin.koubei.servant;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.bean.FaKoubeiListEntity;
import com.calbedor.plugin.koubei.constant.UrlConstant;
import com.calbedor.plugin.koubei.bean.KoubeiResultEntity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetFavoritesListServant extends BaseServant<Object> {
    public static final int ALL_DATATYPE = 0;//所有
    public static final int KOUBEI_DATATYPE = 11;//口碑
    private int type;

    public void getRequestParams(int type, String auth, int pageindex, int pagesize, ResponseListener<FaKoubeiListEntity> responseListener) {
        this.type = type;
        List<NameValuePair> urlParams = new LinkedList<NameValuePair>();
        urlParams.add(new BasicNameValuePair("type", "" + type));
        // Values are concatenated onto empty strings, so a null auth is sent as the text null and
        // numbers appear in decimal. For example, page 2 of size 20 gives p=2 and s=20.
        urlParams.add(new BasicNameValuePair("au", "" + auth));
        urlParams.add(new BasicNameValuePair("p", "" + pageindex));
        urlParams.add(new BasicNameValuePair("s", "" + pagesize));
        URLFormatter formatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM, URLFormatter.EParamInfo.A_PM_V, urlParams, UrlConstant.COLLECT_LIST);
        getData(formatter.getFormatUrl(), responseListener);
    }

    @Override
    public FaKoubeiListEntity parseData(String jsonTxt) throws ApiException {
        try {
            JSONObject root = new JSONObject(jsonTxt);
            int returncode = root.getInt("returncode");
            if (returncode == 0) {
                JSONObject result = root.getJSONObject("result");
                return parserJsonKoubei(result);
            } else {
                // A non-zero returncode throws with the server's own code and message text. If
                // message is absent, the JSONException path turns it into -20002 instead.
                throw new ApiException(root.getInt("returncode"), root.getString("message"), null);
            }
        } catch (JSONException e) {
            throw new ApiException(-20002, "解析Json异常", e);
        }
    }

    private FaKoubeiListEntity parserJsonKoubei(JSONObject result) throws ApiException {
        FaKoubeiListEntity faNewsList = null;
        try {
            // Without an alibilist object the method returns null, which insertKoubeiDB treats as
            // nothing to store.
            if (result.has("alibilist")) {
                JSONObject newslistRoot = result.getJSONObject("alibilist");
                if (newslistRoot != null) {
                    faNewsList = new FaKoubeiListEntity();
                    faNewsList.setPageIndex(newslistRoot.getInt("pageindex"));
                    faNewsList.setRowCount(newslistRoot.getInt("rowcount"));
                    faNewsList.setPageCount(newslistRoot.getInt("pagecount"));
                    // list is required, because getJSONArray throws when it is missing and the
                    // whole page becomes ApiException -20002.
                    JSONArray newsArray = newslistRoot.getJSONArray("list");
                    if (newsArray != null) {
                        ArrayList<KoubeiResultEntity.KoubeiEntity> newsList = new ArrayList<>();
                        // Every entry must carry all eight keys with usable types, and one bad
                        // entry fails the whole page rather than being skipped. A list of three
                        // entries yields three KoubeiEntity objects in server order.
                        for (int i = 0; i < newsArray.length(); i++) {
                            KoubeiResultEntity.KoubeiEntity news = new KoubeiResultEntity.KoubeiEntity();
                            JSONObject newsObject = newsArray.getJSONObject(i);
                            // username is stored as author, time as timestamp and publishtime as
                            // posttime. FavoritiesServantManager later copies the timestamp into
                            // each FavoritesDBEntity.
                            news.setId(newsObject.getInt("id"));
                            news.setAuthor(newsObject.getString("username"));
                            news.setSeriesid(newsObject.getInt("seriesid"));
                            news.setSeriesname(newsObject.getString("seriesname"));
                            news.setSpecId(newsObject.getInt("specid"));
                            news.setTimestamp(newsObject.getString("time"));
                            news.setSpecname(newsObject.getString("specname"));
                            news.setPosttime(newsObject.getString("publishtime"));
                            newsList.add(news);
                        }
                        faNewsList.setKoubeiList(newsList);
                    }
                }
            }
            return faNewsList;
        } catch (JSONException e) {
            // Wrapped as ApiException -20002, the same code parseData uses for its own JSON
            // errors.
            e.printStackTrace();
            throw new ApiException(-20002, "解析Json异常", e);
        }
    }
}
