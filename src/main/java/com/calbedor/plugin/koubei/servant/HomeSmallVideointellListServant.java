/*
 * Requests the home page's small-video feed and turns the JSON reply into cards that each hold two
 * videos. getRequestParams stores the cache policy and cache flag, builds the query from user,
 * device, location and paging data, and passes the URL to getData. parseDataMakeCache parses the
 * reply, pairs the videos with buildGroupData and decides whether the result may be written to
 * cache. getReadPolicy and parseDataMakeCache read the two fields that getRequestParams sets, so a
 * request uses its own policy only after it has gone through getRequestParams.
 */
package com.calbedor.plugin.koubei.servant;

import android.text.TextUtils;

import com.calbedor.business.devicetools.AHDeviceUtils;
import com.calbedor.mainlib.business.db.SpHelper;
import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.net.NetConstant;
import com.calbedor.mainlib.common.user.User;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.AHBaseServant;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.KouBeiApplication;
import com.calbedor.plugin.koubei.bean.SmallVideoGroupIntellListEntity;
import com.calbedor.plugin.koubei.bean.SmallVideoGroupIntellListEntity.Author;
import com.calbedor.plugin.koubei.bean.SmallVideoGroupIntellListEntity.SmallVideoGroupIntellEntity;
import com.calbedor.plugin.koubei.bean.SmallVideoGroupIntellListEntity.SmallVideoPlayEntity;
import com.calbedor.plugin.koubei.constant.UrlConstant;
import com.calbedor.plugin.koubei.util.PhoneHelper;
import com.calbedor.plugin.koubei.util.PluginVersionUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeSmallVideointellListServant extends BaseServant<SmallVideoGroupIntellListEntity>
{
	public final static String TAG = "HomeSmallVideointellListServant";
	/**
	 * Defaults to network-only reads until getRequestParams stores a policy; getReadPolicy reports
	 * the value stored last.
	 */
	private AHBaseServant.ReadCachePolicy mReadCachePolicy = AHBaseServant.ReadCachePolicy.ReadNetOnly;
	/**
	 * Stays false until getRequestParams sets it; parseDataMakeCache allows a cache write only
	 * while it is true.
	 */
	private boolean mIsAddCache;

	/**
	 * operation is sent as its decimal string and bsdata is sent unchanged; the reply carries a
	 * new bsdata value, which parseDataMakeCache stores on the result entity.
	 */
	public void getRequestParams(AHBaseServant.ReadCachePolicy policy , boolean isAddCache , int operation , String bsdata , ResponseListener<SmallVideoGroupIntellListEntity> responseListener)
	{
		mReadCachePolicy = policy;
		mIsAddCache = isAddCache;
		List<NameValuePair> postParams = new LinkedList<NameValuePair>();
		URLFormatter urlFormatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM , URLFormatter.EParamInfo.PM , postParams , UrlConstant.K_GET_HOMEPAGE_INTELL_SMALLVIDEO_LIST);
		postParams.add(new BasicNameValuePair("devicetype" , "android-" + PhoneHelper.getDeviceMode()));
		postParams.add(new BasicNameValuePair("uid" , getUserId()));
		postParams.add(new BasicNameValuePair("deviceid" , AHDeviceUtils.getDeviceId(KouBeiApplication.getContext())));
		postParams.add(new BasicNameValuePair("operation" , String.valueOf(operation)));
		postParams.add(new BasicNameValuePair("gps" , getGPS()));
		postParams.add(new BasicNameValuePair("appversion" , PluginVersionUtil.getVersionName()));
		postParams.add(new BasicNameValuePair("bsdata" , bsdata));
		postParams.add(new BasicNameValuePair("autohomeua" , NetConstant.USER_AGENT));
		String url = urlFormatter.getFormatUrl();
		getData(url , responseListener);
	}

	/**
	 * Sends "0" when no user is logged in, otherwise the user's id as a decimal string.
	 */
	private String getUserId()
	{
		User user = UserHelper.getUser();
		return String.valueOf(user == null ? 0 : user.getUserId());
	}

	/**
	 * Builds a "la,lo" pair from the stored values and puts 0 in place of any part that is empty
	 * or null. For example, lo "116.4" with an empty la gives "0,116.4", and neither value stored
	 * gives "0,0".
	 */
	private String getGPS()
	{
		String localLo = SpHelper.getLocalLo();
		String localLa = SpHelper.getLocalLa();
		StringBuilder builder = new StringBuilder();
		if (!TextUtils.isEmpty(localLo) && TextUtils.isEmpty(localLa))
			builder.append(0).append(",").append(localLo);
		else if (TextUtils.isEmpty(localLo) && !TextUtils.isEmpty(localLa))
			builder.append(localLa).append(",").append(0);
		else if (!TextUtils.isEmpty(localLo) && !TextUtils.isEmpty(localLa))
			builder.append(localLa).append(",").append(localLo);
		else
			builder.append(0).append(",").append(0);
		return builder.toString().trim();
	}

	@Override
	public AHBaseServant.ParseResult parseDataMakeCache(String jsonTxt) throws Exception
	{
		// A non-zero return code or a missing result object leaves smallVideoList empty, so
		// buildGroupData adds no groups and nothing is cached.
		SmallVideoGroupIntellListEntity videoGroupList = new SmallVideoGroupIntellListEntity();
		List<SmallVideoPlayEntity> smallVideoList = new ArrayList<SmallVideoPlayEntity>();
		try
		{
			JSONObject root = new JSONObject(jsonTxt);
			int returnCode = root.getInt("returncode");
			if (returnCode == 0)
			{
				if (root.has("result"))
				{
					JSONObject resultJson = root.optJSONObject("result");
					// bsdata is required: a result object without it throws JSONException, which
					// the catch below turns into an ApiException.
					videoGroupList.setBsdata(resultJson.getString("bsdata"));
					JSONArray listJosn = resultJson.optJSONArray("videolist");
					LogUtil.d("zq" , "listJosn=" + listJosn + ";;listJosn != null=" + (listJosn != null));
					if (listJosn != null)
					{
						int sizeList = listJosn.length();
						// An empty videolist returns a fresh, empty entity with the cache flag
						// off, so the bsdata just read is not in that return.
						if (sizeList == 0)
						{
							return new AHBaseServant.ParseResult(this , new SmallVideoGroupIntellListEntity() , false);
						}
						for (int i = 0; i < sizeList; i++)
						{
							SmallVideoPlayEntity entity;
							JSONObject object = listJosn.optJSONObject(i);
							entity = new SmallVideoPlayEntity();
							// Only cardtype, scheme and tagname use optString and fall back to
							// empty strings. Every other data and author field uses a get call, so
							// one missing or wrongly typed field fails the whole parse.
							entity.cardtype = object.optString("cardtype");
							entity.scheme = object.optString("scheme");
							JSONObject dataObj = object.optJSONObject("data");
							entity.data = new SmallVideoGroupIntellListEntity.Data();
							entity.data.id = dataObj.getInt("id");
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
							// author must be present as an object, and all six of its fields are
							// read with get calls.
							JSONObject authorObj = dataObj.getJSONObject("author");
							entity.data.author = new Author();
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
			}
		}
		catch(JSONException e)
		{
			// Only JSON errors are wrapped here; they surface as ApiException code -20002 and keep
			// the original exception as the cause.
			throw new ApiException(-20002 , "解析Json异常" , e);
		}
		// buildGroupData fills the group list of videoGroupList and returns that same entity, so
		// tmp still carries the bsdata read above.
		SmallVideoGroupIntellListEntity tmp = buildGroupData(smallVideoList , videoGroupList);
		boolean shouldWriteCache = false;
		List<SmallVideoGroupIntellEntity> intelligentList = tmp.getGroupEntityList();
		// A cache write needs at least one group and the flag from getRequestParams, so an empty
		// feed is never marked for caching.
		if (intelligentList != null && intelligentList.size() > 0 && mIsAddCache)
		{
			shouldWriteCache = true;
		}
		return new AHBaseServant.ParseResult(this , tmp , shouldWriteCache);
	}

	@Override
	public AHBaseServant.ReadCachePolicy getReadPolicy()
	{
		return mReadCachePolicy;
	}

	@Override
	public String getCacheKey()
	{
		// Every request of this servant shares one cache key, whatever operation or bsdata it
		// sent.
		return TAG;
	}

	/**
	 * Packs videos two per group in list order, filling left and then right. For example, five
	 * videos give the groups (1,2), (3,4) and (5, no right). The method returns the entity it was
	 * given.
	 */
	private SmallVideoGroupIntellListEntity buildGroupData(List<SmallVideoPlayEntity> list , SmallVideoGroupIntellListEntity groupListEntity)
	{
		List<SmallVideoGroupIntellEntity> groups = groupListEntity.getGroupEntityList();
		for (int i = 0; i < list.size(); i++)
		{
			SmallVideoPlayEntity entity = list.get(i);
			SmallVideoGroupIntellEntity lastGroupEntity = null;
			// Only the last group can still have an open right slot, so it is the only one
			// checked; if that group is full, a new group is started.
			if (!groups.isEmpty())
			{
				SmallVideoGroupIntellEntity last = groups.get(groups.size() - 1);
				if (last.right == null)
				{
					lastGroupEntity = last;
				}
			}
			// A new group always takes its video on the left, so no group has a right item without
			// a left one.
			if (lastGroupEntity == null)
			{
				lastGroupEntity = new SmallVideoGroupIntellEntity();
				lastGroupEntity.left = entity;
				groups.add(lastGroupEntity);
			}
			else
			{
				lastGroupEntity.right = entity;
			}
		}
		return groupListEntity;
	}
}
