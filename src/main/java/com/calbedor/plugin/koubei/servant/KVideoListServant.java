/*
 * Requests one page of the word-of-mouth video list and turns the JSON reply into a
 * LiveListEntity. The constructor fixes the page size and index. getBulletinList puts them into
 * the request URL and passes the listener to BaseServant.getData. parseData reads the same
 * mPageIndex again to decide whether more pages remain, so one instance serves one page.
 */
package com.calbedor.plugin.koubei.servant;

import android.text.TextUtils;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.HttpHttpsManager;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.bean.LiveListEntity;
import com.calbedor.plugin.koubei.constant.UrlConstant;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 口碑视频列表
 */
public class KVideoListServant extends BaseServant<LiveListEntity> {

	/**
	 * Also returned by getCacheKey, so every instance shares this one key whatever its page size
	 * or index.
	 */
	public static final String TAG = "LiveListServant";

	private int mPageSize;// 每一页条数
	private int mPageIndex;// 页数

	/**
	 * @param pageSize   每一页条数
	 * @param pageIndex  页数
	 */
	public KVideoListServant(int pageSize, int pageIndex) {
		mPageSize = pageSize;
		mPageIndex = pageIndex;
	}

	public String getCacheKey() {
		return TAG;
	}


	/**
	 * 视频列表
	 * @param responseListener
	 */
	public void getBulletinList(ResponseListener<LiveListEntity> responseListener) {
		// Only pageindex and pagesize are sent; URLFormatter builds the URL in URL_PARAM mode, and
		// HttpHttpsManager then maps it to its current form before the request.
		List<NameValuePair> htmlParams = new LinkedList<NameValuePair>();
		htmlParams.add(new BasicNameValuePair("pageindex", String.valueOf(mPageIndex)));
		htmlParams.add(new BasicNameValuePair("pagesize", String.valueOf(mPageSize)));
		URLFormatter urll=new URLFormatter(URLFormatter.EParamType.URL_PARAM, URLFormatter.EParamInfo.PM, htmlParams, UrlConstant.URL_GET_VIDEO_LIST);//pm模式
		String url = urll.getFormatUrl();
		url = HttpHttpsManager.getInstance().getCurrentUrl(url);
		getData(url, responseListener);
	}

	@Override
	public LiveListEntity parseData(String jsonTxt) throws ApiException {
		LogUtil.d(TAG, jsonTxt);
		LiveListEntity liveListEntity = new LiveListEntity();
		try{
			JSONObject root = new JSONObject(jsonTxt);
			// A missing or non-numeric returncode throws JSONException, which becomes ApiException
			// -20002; a non-zero code still returns an entity holding only that code and an empty
			// list.
			int returnCode = root.getInt("returncode");
			liveListEntity.setReturnCode(returnCode);
			if(returnCode == 0 && root.has("result") ){
				JSONObject resultJson = root.optJSONObject("result");
				// totalcount and pagecount are read with getInt, so if either is missing the whole
				// parse fails, not just the paging flag.
				liveListEntity.setTotalcount(resultJson.getInt("totalcount"));
				// Paging stops when the requested page reaches or passes pagecount. For example, page 3 with
				// pagecount 3 sets isloadmore to false.
				if(mPageIndex >= resultJson.getInt("pagecount")){
					liveListEntity.setIsloadmore(false);
				}else{
					liveListEntity.setIsloadmore(true);
				}
				// A missing items array leaves the list empty while totalcount and isloadmore are
				// still set.
				JSONArray listJosn = resultJson.optJSONArray("items");
				if(null != listJosn){
					int sizeList = listJosn.length();
					for (int i=0; i<sizeList; i++){
						JSONObject object = listJosn.optJSONObject(i);
						LiveListEntity.Entity entity =  new LiveListEntity.Entity();
						entity.setId(object.optInt("liveid"));
						entity.setTitle(object.optString("livetitle"));
						entity.setBgimage(object.optString("livecover"));
						entity.setCreatetime(object.optString("replayshowtime"));
						entity.setState(object.optInt("livepublishstatus"));
						// optString gives an empty string when livelookcount is absent, and that
						// empty value is stored as "0".
						String replyCount=object.optString("livelookcount");
						if(TextUtils.isEmpty(replyCount))
							replyCount= "0";
						entity.setReviewcount(replyCount);
						entity.setAdvancetime(object.optString("livestartshowtime"));
						entity.setAnchorname(object.optString("liveanchorname"));
						liveListEntity.getList().add(entity);
					}
				}
			}
		}catch (JSONException e) {
			throw new ApiException(-20002, "解析Json异常", e);
		}
		return liveListEntity;
	}
}
