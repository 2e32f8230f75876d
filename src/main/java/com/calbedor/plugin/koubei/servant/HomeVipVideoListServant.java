/*
 * Fetches one page of the home VIP video list and parses it into a HomeVideoListEntity. The
 * constructor fixes the page size and index. getList sends both with the chosen province id, and
 * parseData compares the same index with the page total to decide whether more pages remain. The
 * return code is stored on the entity on every successful parse, so callers can tell a server
 * failure from an empty page.
 */
package com.calbedor.plugin.koubei.servant;

import com.calbedor.mainlib.common.location.LocationHelper;
import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.HttpHttpsManager;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.bean.HomeVideoListEntity;
import com.calbedor.plugin.koubei.constant.UrlConstant;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeVipVideoListServant extends BaseServant<HomeVideoListEntity>
{

    public static final String TAG = "HomeVipVideoListServant";

    /**
     * Set only by the constructor; getList sends it as pagesize.
     */
    private int mPageSize;

    /**
     * Sent as pageindex and compared against totalPageCount in parseData.
     */
    private int mPageIndex;

    public HomeVipVideoListServant(int pageSize, int pageIndex)
    {
        mPageSize = pageSize;
        mPageIndex = pageIndex;
    }

    @Override
    public String getCacheKey()
    {
        return TAG;
    }

    public void getList(ResponseListener<HomeVideoListEntity> responseListener)
    {
        List<NameValuePair> htmlParams = new LinkedList<NameValuePair>();
        htmlParams.add(new BasicNameValuePair("pageindex", String.valueOf(mPageIndex)));
        htmlParams.add(new BasicNameValuePair("pagesize", String.valueOf(mPageSize)));
        htmlParams.add(new BasicNameValuePair("provinceid", LocationHelper.getInstance().getChoseProvinceId()));
        URLFormatter urlFormatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM, URLFormatter.EParamInfo.PM, htmlParams, UrlConstant.URL_GET_HOME_VIP_VIDEO_LIST);

        String url = urlFormatter.getFormatUrl();
        // The request uses the URL returned by HttpHttpsManager.getCurrentUrl, not the formatted
        // URL itself.
        url = HttpHttpsManager.getInstance().getCurrentUrl(url);
        getData(url, responseListener);
    }

    @Override
    public HomeVideoListEntity parseData(String jsonTxt) throws ApiException
    {
        LogUtil.d(TAG, jsonTxt);
        HomeVideoListEntity homeVideoListEntity = new HomeVideoListEntity();
        try
        {
            JSONObject root = new JSONObject(jsonTxt);
            int returnCode = root.getInt("returncode");
            // The code is stored before it is checked, so a non-zero code still returns an entity
            // that holds it, with an empty list.
            homeVideoListEntity.setReturnCode(returnCode);

            if (returnCode == 0)
            {

                if (root.has("result"))
                {
                    HomeVideoListEntity.Entity entity;
                    JSONObject result = root.optJSONObject("result");
                    JSONArray listJosn = result.optJSONArray("lists");

                    // totalCount and totalPageCount are both required; if either is missing, a
                    // JSONException is thrown and reported as ApiException.
                    homeVideoListEntity.setTotalcount(result.getInt("totalCount"));
                    // Load-more turns off once the index reaches or passes totalPageCount. Index
                    // 3 of 3 gives false, while 2 of 3 gives true.
                    if (mPageIndex >= result.getInt("totalPageCount"))
                    {
                        homeVideoListEntity.setIsloadmore(false);
                    }
                    else
                    {
                        homeVideoListEntity.setIsloadmore(true);
                    }

                    if (listJosn != null)
                    {
                        int sizeList = listJosn.length();

                        for (int i = 0; i < sizeList; i++)
                        {
                            JSONObject object = listJosn.optJSONObject(i);
                            entity = new HomeVideoListEntity.Entity();
                            // Most fields use opt getters and fall back to 0, an empty string or
                            // false. coverimage and regionName use getString, so an item missing
                            // either one aborts the whole parse. The JSON "id" becomes the video
                            // id and "nickname" becomes the type name.
                            entity.setVideoid(object.optInt("id"));
                            entity.setTitle(object.optString("title"));
                            entity.setOntop(object.optBoolean("ontop"));
                            entity.setShowtime(object.optString("showtime"));
                            entity.setPublishtime(object.optString("publishtime"));
                            entity.setPlaycountshow(object.optString("playcountshow"));
                            entity.setCommentcount(object.optInt("commentcount"));
                            entity.setCoverimage(object.getString("coverimage"));
                            entity.setTypename(object.optString("nickname"));
                            entity.setRegionName(object.getString("regionName"));

                            // Items are added to the entity's own list in the order the server
                            // sent them.
                            homeVideoListEntity.getList().add(entity);
                        }
                    }

                }
            }
        }
        catch (JSONException e)
        {
            throw new ApiException(-20002, "解析Json异常", e);
        }
        return homeVideoListEntity;
    }

}
