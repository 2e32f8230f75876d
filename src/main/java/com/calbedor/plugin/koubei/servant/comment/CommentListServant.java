/*
 * Fetches one page of comments on a koubei entry and builds lists that are ready to display. Calls
 * go in order: initKoubeiRequestUrl stores the URL and the lastId, setResponseListener stores the
 * callback, and requestData sends the request. parseData uses the stored lastId to tell the first
 * page from later pages. Only on the first page does it add the hot-comment section and the
 * section labels. displayList contains the hot comments first and then the latest comments, and
 * labelPositionList gives the index in displayList where each label starts.
 */
package com.calbedor.plugin.koubei.servant.comment;

import android.text.TextUtils;

import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.HttpHttpsManager;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.bean.comment.CommentEntity;
import com.calbedor.plugin.koubei.bean.comment.CommentListResult;
import com.calbedor.plugin.koubei.constant.UrlConstant;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 描述：口碑评论列表取数据
 */
public class CommentListServant extends BaseServant<CommentListResult> {
    
    /**
     * Built by initKoubeiRequestUrl and read by requestData.
     */
    private String mUrl;
    /**
     * Kept so that parseData can detect a first-page request, which is a lastId of "0".
     */
    private String mLastId;
    private ResponseListener<CommentListResult> mResponseListener;
    private int mPageIndex;
    private int mPageSize;
    private boolean isPictureRquest = false;//是不是图片区请求
    
    /**
     * Only builds and stores the URL; nothing is sent until requestData is called, so calling this
     * again before requestData replaces both the URL and the first-page flag.
     */
    public void initKoubeiRequestUrl(int koubeiId, String lastId, int pageSize, int isHot) {
        this.mLastId = lastId;
        List<NameValuePair> pamaList = new LinkedList<NameValuePair>();
        pamaList.add(new BasicNameValuePair("koubeiid", String.valueOf(koubeiId)));
        pamaList.add(new BasicNameValuePair("pagesize", String.valueOf(pageSize)));
        pamaList.add(new BasicNameValuePair("lastid", lastId));
        pamaList.add(new BasicNameValuePair("hot", String.valueOf(isHot)));
        // This request uses the PM parameter info, not A_PM_V.
        URLFormatter formatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM, URLFormatter.EParamInfo.PM, pamaList, UrlConstant.API_COMMENT_LIST_URL);
        String url = formatter.getFormatUrl();
        mUrl = HttpHttpsManager.getInstance().getCurrentUrl(url);
    }
    
    public void setResponseListener(ResponseListener<CommentListResult> resListener) {
        this.mResponseListener = resListener;
    }
    
    public void requestData() {
        // Does nothing if initKoubeiRequestUrl or setResponseListener has not been called, and
        // gives the caller no notice.
        if(!TextUtils.isEmpty(mUrl) && (mResponseListener != null)) {
            getData(mUrl, mResponseListener);
        }
    }
    
    @Override
    public CommentListResult parseData(String jsonTxt) throws JSONException {
        CommentListResult ret = new CommentListResult();
        JSONObject jsonObj = new JSONObject(jsonTxt);
        LogUtil.d("CommentRequest", "reach comment request parse data===" + jsonTxt);
        // returncode is parsed from its string form; a non-integer value throws
        // NumberFormatException.
        ret.success = Integer.parseInt(jsonObj.getString("returncode"));
        ret.message = jsonObj.getString("message");
        int hotListCount = 0;
        // Because of the OR, a result object is parsed whenever it is present, even when
        // returncode is nonzero; when returncode is 0 and result is missing, getJSONObject throws.
        if (ret.success == 0 || jsonObj.has("result")) {
            JSONObject result = jsonObj.getJSONObject("result");
            //分页id
            ret.lastid = result.has("pageid") ? result.getString("pageid") : "0";
            //是否有下一页
            ret.isloadmore = result.optBoolean("isloadmore");
            ret.totalCount = result.optString("totalcount");
            //精彩评论
            if (!TextUtils.isEmpty(mLastId) && "0".equals(mLastId)) {//第一页请求时
                // Hot comments are parsed only on the first page, so later pages contain only the
                // latest list.
                if (result.has("hotlist")) {
                    JSONArray hotlist = result.getJSONArray("hotlist");
                    if (hotlist != null && hotlist.length() > 0) {
                        hotListCount = hotlist.length();
                        ret.labelTextList.add("精彩评论");
                        // labelTextList and labelPositionList are parallel lists; the hot label
                        // always starts at index 0 of displayList.
                        ret.labelPositionList.add(0);
                        for (int i = 0; i < hotlist.length(); i++) {
                            CommentEntity commentEntity = parseCommentJSON(hotlist.getJSONObject(i));
                            ret.hotCommentEntityList.add(commentEntity);
                        }
                        ret.displayList.addAll(ret.hotCommentEntityList);
                    }
                }
            }
            // 图片区(总页数;总条数)
            if (isPictureRquest) {
                if (result.has("rowcount")) {
                    ret.recentCount = result.getInt("rowcount");
                }
                if (result.has("pagecount")) {
                    ret.pageCount = result.getInt("pagecount");
                }
            }
            //最新评论
            if (result.has("list")) {
                JSONArray list = result.getJSONArray("list");
                if (list != null && list.length() > 0) {
                    if (!TextUtils.isEmpty(mLastId) && "0".equals(mLastId)) {
                        //最新评论标签只在第一页请求时添加
                        ret.labelTextList.add("最新评论");
                        // The latest label starts right after the hot entries; for example, 3 hot
                        // comments put it at index 3, and with no hot comments it goes to 0.
                        ret.labelPositionList.add(hotListCount > 0 ? hotListCount : 0);
                    }
                    for (int i = 0; i < list.length(); i++) {
                        CommentEntity commentEntity = parseCommentJSON(list.getJSONObject(i));
                        if (isPictureRquest) {
                            // The floor is counted down from the total row count; for example,
                            // recentCount 50, page index 2 and page size 20 give floor 50 - 0 - 20
                            // = 30 for the first item and 29 for the next.
                            int floor = ret.recentCount - i - (mPageIndex-1) * mPageSize;
                            commentEntity.setFloor(floor);
                        }
                        ret.recentCommentEntityList.add(commentEntity);
                    }
                    // Latest comments are added after any hot comments, so displayList is in
                    // display order.
                    ret.displayList.addAll(ret.recentCommentEntityList);
                }
            }
        }
        
        return ret;
    }
    
    /**
     * Every field is read with opt methods, so a missing key gives 0, false or an empty string and
     * never throws.
     */
    private CommentEntity parseCommentJSON(JSONObject json){
        CommentEntity commentEntity = new CommentEntity();
        commentEntity.setId(json.optInt("id"));
        commentEntity.setFloor(json.optInt("floor"));
        commentEntity.setUsername(json.optString("name"));
        commentEntity.setReplytime(json.optString("time"));
        commentEntity.setReplycontent(json.optString("content"));
        commentEntity.setIsadd(json.optBoolean("isadd"));
        commentEntity.setSourcenameId(json.optInt("sourcenameid"));
        commentEntity.setSourcename(json.optString("sourcename"));
        commentEntity.setSourcecontent(json.optString("sourcecontent"));
        commentEntity.setUserId(json.optInt("nameid"));
        commentEntity.setUserHead(json.optString("namepic"));
        commentEntity.setIsSocialize(json.optInt("issocialize"));
        commentEntity.setIsCarAuth(json.optInt("iscarowner"));
        commentEntity.setIsBusinessAuth(json.optInt("isbusinessauth"));
        commentEntity.setCarName(json.optString("carname"));
        commentEntity.setSmallPicUrl(json.optString("smallimageurl"));
        commentEntity.setBigPicUrl(json.optString("bigimageurl"));
        commentEntity.setUpCount(json.optInt("upcount"));
        commentEntity.setSourceUpCount(json.optInt("sourceupcount"));
        commentEntity.setChatCount(json.optInt("chatcount"));
        commentEntity.setShowChat(json.optBoolean("showchat"));
        commentEntity.setCarownerlevelsimg(json.optString("carownerlevelsimg"));
        commentEntity.setCarownerlevels(json.optInt("carownerlevels"));
        return commentEntity;
    }

}
