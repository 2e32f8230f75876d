/*
 * Fetches one page of the live-stream list and parses it into a list entity. The constructor fixes
 * page size and index. getBulletinList puts them into the query string, lets the URL formatter
 * build the URL, passes it through the HTTP/HTTPS manager and starts the request. parseData reads
 * the return code and, when it is zero and a result exists, fills in the total count, whether more
 * pages remain, and one entry per item.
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
 * 直播列表
 *
 */
public class LiveListServant extends BaseServant<LiveListEntity> {
	/** log的标识 */
	public static final String TAG = "LiveListServant";
	/**
	 * Both are set only in the constructor, so loading another page needs a new servant.
	 */
	private int mPageSize;
	private int mPageIndex;

	public LiveListServant(int pageSize, int pageIndex) {
		mPageSize = pageSize;
		mPageIndex = pageIndex;
	}

	/**
	 * Returns the class tag whatever the page index or size.
	 */
	public String getCacheKey() {
		return TAG;
	}

	/**
	 * 获取直播列表，联网
	 */
	public void getBulletinList(ResponseListener<LiveListEntity> responseListener) {
		List<NameValuePair> htmlParams = new LinkedList<>();
		htmlParams.add(new BasicNameValuePair("pageindex", String.valueOf(mPageIndex)));
		htmlParams.add(new BasicNameValuePair("pagesize", String.valueOf(mPageSize)));
		// Page index is added before page size; the formatter combines these pairs with the
		// live-list URL.
		URLFormatter urlFormatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM, URLFormatter.EParamInfo.PM,
				htmlParams, UrlConstant.URL_GET_LIVE_LIST);
		String newUrl = urlFormatter.getFormatUrl();
		// The formatted URL is rewritten through the HTTP/HTTPS manager before the request is
		// sent.
		newUrl = HttpHttpsManager.getInstance().getCurrentUrl(newUrl);
		getData(newUrl, responseListener);
		
	}

	@Override
	public LiveListEntity parseData(String data) throws ApiException {
		LogUtil.d(TAG, data);
		LiveListEntity liveList = new LiveListEntity();
		try {
			JSONObject json = new JSONObject(data);
			int returncode = json.getInt("returncode");
			liveList.setReturnCode(returncode);

			// Without a zero return code and a result key, only the return code is set on the
			// entity.
			if (returncode == 0 && json.has("result")) {
				JSONObject resultJson = json.optJSONObject("result");

				liveList.setTotalcount(resultJson.getInt("totalcount"));
				// 当前页为最后一页时不再加载更多
				if(mPageIndex>=resultJson.getInt("pagecount")){
					// Paging stops once the index reaches or passes pagecount: pageIndex 3 with
					// pagecount 3, or any page with pagecount 0, gives false.
					liveList.setIsloadmore(false);
				}else {
					liveList.setIsloadmore(true);
				}
				
				// A missing items array adds no entries, while totalcount and the paging flag are
				// still set.
				JSONArray listJosn = resultJson.optJSONArray("items");
				if (listJosn != null) {
					int sizeList = listJosn.length();
					for (int i = 0; i < sizeList; i++) {
						JSONObject object = listJosn.optJSONObject(i);
						LiveListEntity.Entity entity = new LiveListEntity.Entity();
						entity.setId(object.optInt("liveid"));
						entity.setTitle(object.optString("livetitle"));
						entity.setBgimage(object.optString("livecover"));
						entity.setCreatetime(object.optString("replayshowtime"));
						entity.setState(object.optInt("livepublishstatus"));
						String replyCount = object.optString("livelookcount");
						// A missing or empty view count is stored as the string 0.
						if(TextUtils.isEmpty(replyCount)){
							replyCount = "0";
						}
						entity.setReviewcount(replyCount);// 回放观看次数
						
						entity.setAdvancetime(object.optString("livestartshowtime"));
						entity.setAnchorname(object.optString("liveanchorname"));
						liveList.getList().add(entity);
					}
				}
			}
		} catch (JSONException e) {
			throw new ApiException(-20002, "解析Json异常", e);
		}
		return liveList;
	}
}
