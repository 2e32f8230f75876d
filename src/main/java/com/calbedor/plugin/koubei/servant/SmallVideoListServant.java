/*
 * Requests one page of the small-video feed and turns the JSON reply into a list entity whose
 * videos are paired two per row. getList turns the constructor's paging, sort, series and spec
 * values into query parameters, builds the URL, appends any raw category fragment and hands it to
 * getData with the listener. The reply text comes back through parseData, which reads the paging
 * totals, the optional category navigator and each video card. It then passes the cards to
 * buildGroupData to fill left/right groups. Fields are set once in the constructor and only read
 * afterwards.
 */
package com.calbedor.plugin.koubei.servant;

import android.text.TextUtils;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.HttpHttpsManager;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.bean.SmallVideoGroupIntellListEntity;
import com.calbedor.plugin.koubei.constant.UrlConstant;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小视频分页列表接口类
 */
public class SmallVideoListServant extends BaseServant<SmallVideoGroupIntellListEntity>
{
	public static final String TAG = "SmallVideoListServant";

	private int mPageSize;

	private int mPageIndex;

	private int mOrderBy;

	private int mSeriesId;

	private int mSpecid;

	private boolean mLoadSameSeriesVideo;

	private int mReturnNavigator;

	/**
	 * Raw query fragment added verbatim after the formatted URL; null or empty means no category
	 * filter is sent.
	 */
	private String videoCategoryHtmlParams = "";

	public SmallVideoListServant(int pageSize, int pageIndex, int orderby, int seriesId, int specId, boolean loadSameSeriesVideo, int returnNavigator, String videocategory)
	{
		mPageSize = pageSize;
		mPageIndex = pageIndex;
		mOrderBy = orderby;
		mSeriesId = seriesId;
		mSpecid = specId;
		mLoadSameSeriesVideo = loadSameSeriesVideo;
		mReturnNavigator = returnNavigator;
		videoCategoryHtmlParams = videocategory;
	}

	/**
	 * Returns the fixed tag, so every instance shares one cache key whatever page, series or
	 * category it asks for.
	 */
	public String getCacheKey()
	{
		return TAG;
	}

	/**
	 * 获取视频分页列表
	 */
	public void getList(ResponseListener<SmallVideoGroupIntellListEntity> responseListener)
	{
		List<NameValuePair> htmlParams = new LinkedList<NameValuePair>();
		htmlParams.add(new BasicNameValuePair("pageindex", String.valueOf(mPageIndex)));
		htmlParams.add(new BasicNameValuePair("pagesize", String.valueOf(mPageSize)));
		htmlParams.add(new BasicNameValuePair("orderby", String.valueOf(mOrderBy)));
		htmlParams.add(new BasicNameValuePair("seriesId", String.valueOf(mSeriesId)));
		// With spec 123 and this flag set, the query carries specId=0 and notSpecId=123; without
		// the flag it carries only specId=123.
		if (mLoadSameSeriesVideo) {
			// 加载同系列其他车型，要将specId填0，并传入notSpecId
			htmlParams.add(new BasicNameValuePair("specId", "0"));
			htmlParams.add(new BasicNameValuePair("notSpecId", String.valueOf(mSpecid)));
		} else {
			htmlParams.add(new BasicNameValuePair("specId", String.valueOf(mSpecid)));
		}
		htmlParams.add(new BasicNameValuePair("returnNavigator", String.valueOf(mReturnNavigator)));
		URLFormatter formatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM, URLFormatter.EParamInfo.PM, htmlParams, UrlConstant.URL_GET_SMALL_VIDEO_FEED_LIST);
		String url = formatter.getFormatUrl();
		// The URL goes through URLFormatter and HttpHttpsManager before the category fragment is
		// added, so that fragment is never processed by either step.
		url = HttpHttpsManager.getInstance().getCurrentUrl(url);
		// TextUtils.isEmpty treats null as empty, so a null category skips the append; otherwise
		// the fragment is joined with a single '&' exactly as given.
		if (!TextUtils.isEmpty(videoCategoryHtmlParams)) {
			url = url.concat("&" + videoCategoryHtmlParams);
		}
		getData(url, responseListener);
	}

	/**
	 * 解析数据
	 */
	@Override
	public SmallVideoGroupIntellListEntity parseData(String jsonTxt) throws ApiException {

		LogUtil.d(TAG, jsonTxt);
		SmallVideoGroupIntellListEntity videoGroupList = new SmallVideoGroupIntellListEntity();
		List<SmallVideoGroupIntellListEntity.SmallVideoPlayEntity> smallVideoList = new ArrayList<SmallVideoGroupIntellListEntity.SmallVideoPlayEntity>();
		try {
			JSONObject root = new JSONObject(jsonTxt);
			// A nonzero returncode or an absent result is not treated as an error: the method
			// still returns an entity with no videos or categories, and grouping adds nothing. A
			// missing returncode key throws JSONException and so ends as ApiException -20002.
			if (root.getInt("returncode") == 0 && root.has("result")) {
				JSONObject resultJson = root.optJSONObject("result");

				// 总计条数
				int totalcount = resultJson.getInt("rowcount");
				videoGroupList.setTotalcount(totalcount);
				int pagesize = resultJson.getInt("pagesize");
				int pageindex = resultJson.getInt("pageindex");

				// More pages remain only while pagesize times pageindex is below rowcount:
				// pagesize 20 and pageindex 3 give 60, so rowcount 55 turns load-more off and
				// rowcount 61 keeps it on.
				if (pagesize * pageindex >= totalcount) {
					videoGroupList.setIsloadmore(false);
				} else {
					videoGroupList.setIsloadmore(true);
				}

				// 视频类别筛选数据解析
				JSONArray videoCategoryArray = resultJson.optJSONArray("videoNavigator");
				// The category list is set only when the array has entries, so an empty or missing
				// navigator leaves the entity's own default in place.
				if (null != videoCategoryArray && videoCategoryArray.length() > 0) {
					ArrayList<SmallVideoGroupIntellListEntity.SmallVideoCategory> videoCategoryArrayList = new ArrayList<SmallVideoGroupIntellListEntity.SmallVideoCategory>();

					for (int i = 0; i < videoCategoryArray.length(); i++) {
						JSONObject obj = videoCategoryArray.optJSONObject(i);
						SmallVideoGroupIntellListEntity.SmallVideoCategory videoCategory = new SmallVideoGroupIntellListEntity.SmallVideoCategory();
						// Each category needs all four keys; one missing key aborts the whole
						// parse through JSONException.
						videoCategory.id = obj.getInt("id");
						videoCategory.name = obj.getString("name");
						videoCategory.videoCount = obj.getInt("videoCount");
						videoCategory.urlParameter = obj.getString("urlParameter");
						videoCategoryArrayList.add(videoCategory);
					}
					videoGroupList.setVideoCategoryList(videoCategoryArrayList);
				}
				
				JSONArray listJosn = resultJson.optJSONArray("videolist");
				LogUtil.d("zq", "listJosn="+listJosn+";;listJosn != null="+(listJosn != null));
				if (null != listJosn) {
					int sizeList = listJosn.length();

					// cardtype, scheme and tagname use optString and fall back to an empty string.
					// The data object, its other fields and the author object are read with getX
					// and are required, so one incomplete card makes the whole page fail with
					// ApiException.
					for (int i = 0; i < sizeList; i++) {
						JSONObject object = listJosn.optJSONObject(i);
						SmallVideoGroupIntellListEntity.SmallVideoPlayEntity entity = new SmallVideoGroupIntellListEntity.SmallVideoPlayEntity();

						// 数据类型
						entity.cardtype = object.optString("cardtype");

						// 跳转地址
						entity.scheme = object.optString("scheme");

						// 数据模型
						JSONObject dataObj = object.optJSONObject("data");
						entity.data = new SmallVideoGroupIntellListEntity.Data();

						// 卡片Id
						entity.data.id = dataObj.getInt("id");

						// 卡片标题
						entity.data.title = dataObj.getString("title");

						entity.data.mediatype = dataObj.getInt("mediatype");
						entity.data.medianame = dataObj.getString("medianame");
						entity.data.thirdsource = dataObj.getString("thirdsource");
						entity.data.content = dataObj.getString("content");
						entity.data.time = dataObj.getString("time");
						entity.data.imgurl = dataObj.getString("imgurl");
						entity.data.imgurl4x3 = dataObj.getString("imgurl4x3");
						entity.data.replycount = dataObj.getString("replycount");
						entity.data.isheadline = dataObj.getInt("isheadline");
						entity.data.cardsize = dataObj.getString("cardsize");
						entity.data.cardimg = dataObj.getString("cardimg");
						entity.data.cardimg4x3 = dataObj.getString("cardimg4x3");
						entity.data.notallowcomment = dataObj.getInt("notallowcomment");
						entity.data.subjectid = dataObj.getInt("subjectid");
						entity.data.playcount = dataObj.getString("playcount");
						entity.data.videoid = dataObj.getString("videoid");
						entity.data.session_id = dataObj.getString("session_id");
						entity.data.url = dataObj.getString("url");
						entity.data.likecount = dataObj.getString("likecount");

						entity.data.type = dataObj.getInt("type");
						entity.data.tagid = dataObj.getInt("tagid");
						entity.data.tagname = dataObj.optString("tagname");
						entity.data.sharetitle = dataObj.getString("sharetitle");
						entity.data.shareimg = dataObj.getString("shareimg");
						entity.data.shareurl = dataObj.getString("shareurl");
						entity.data.width = dataObj.getInt("width");
						entity.data.height = dataObj.getInt("height");

						entity.data.businessname = dataObj.getString("businessname");
						entity.data.seriesids = dataObj.getString("seriesids");
						entity.data.seriesname = dataObj.getString("seriesname");

						// 卡片作者Bean
						JSONObject authorObj = dataObj.getJSONObject("author");
						entity.data.author = new SmallVideoGroupIntellListEntity.Author();
						entity.data.author.userid = authorObj.getInt("userid");
						entity.data.author.username = authorObj.getString("username");
						entity.data.author.headimg = authorObj.getString("headimg");
						entity.data.author.levelid = authorObj.getInt("levelid");
						entity.data.author.seriesid = authorObj.getInt("seriesid");
						entity.data.author.seriesname = authorObj.getString("seriesname");

						smallVideoList.add(entity);
					}
				}

			}
		} catch (JSONException e) {
			// Only JSON errors are wrapped here, using code -20002 to mark a malformed reply.
			throw new ApiException(-20002, "解析Json异常", e);
		}

		// Grouping runs even when the reply carried no videos, in which case it adds no groups.
		return buildGroupData(smallVideoList, videoGroupList);
	}

	/**
	 * 组装左右分组数据
	 */
	private SmallVideoGroupIntellListEntity buildGroupData(List<SmallVideoGroupIntellListEntity.SmallVideoPlayEntity> list, SmallVideoGroupIntellListEntity groupListEntity) {
		// Fills rows two videos at a time in list order: a new group takes the item as left, and
		// the next item becomes that group's right. Five items A to E give [A|B], [C|D], [E|null],
		// so the last row can keep a null right. Groups are added to the list that
		// getGroupEntityList returns; if it already ends with a group whose right is null, the
		// first item fills that slot.
		List<SmallVideoGroupIntellListEntity.SmallVideoGroupIntellEntity> groups = groupListEntity.getGroupEntityList();
		for (int i = 0; i < list.size(); i++) {

			SmallVideoGroupIntellListEntity.SmallVideoPlayEntity entity = list.get(i);

			SmallVideoGroupIntellListEntity.SmallVideoGroupIntellEntity lastGroupEntity = null;
			if (!groups.isEmpty()) {
				lastGroupEntity = groups.get(groups.size() - 1);
				// A full last group counts as no group at all, which forces a new row.
				if (lastGroupEntity.right != null) {
					lastGroupEntity = null;
				}
			}

			if (lastGroupEntity == null) {
				lastGroupEntity = new SmallVideoGroupIntellListEntity.SmallVideoGroupIntellEntity();
				lastGroupEntity.left = entity;
				groups.add(lastGroupEntity);
			} else {
				lastGroupEntity.right = entity;
			}
		}

		return groupListEntity;
	}

}
