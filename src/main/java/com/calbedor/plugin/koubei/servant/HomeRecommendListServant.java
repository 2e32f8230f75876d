/*
 * Requests the smart recommendation feed for the home page, parses it into a
 * HomeRecommendListEntity and decides whether the parsed result may be cached. getRequestParams
 * stores the read-cache policy and the add-cache flag in fields. It then builds a URL carrying
 * banner, device, user, operation, GPS, version and bsdata parameters. parseDataMakeCache reads
 * the add-cache flag and getReadPolicy returns the stored policy, so both follow the most recent
 * getRequestParams call on this instance. A reply with a non-zero returncode parses to an empty
 * entity, which is never marked for caching.
 */
package com.calbedor.plugin.koubei.servant;

import android.text.TextUtils;

import com.calbedor.business.devicetools.AHDeviceUtils;
import com.calbedor.framework.core.PluginContext;
import com.calbedor.mainlib.business.db.SpHelper;
import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.user.User;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.AHBaseServant;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.bean.HomeRecommendEntity;
import com.calbedor.plugin.koubei.bean.HomeRecommendListEntity;
import com.calbedor.plugin.koubei.constant.UrlConstant;
import com.calbedor.plugin.koubei.util.PhoneHelper;
import com.calbedor.plugin.koubei.util.PluginVersionUtil;
import com.calbedor.plugin.koubei.util.StringUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeRecommendListServant extends BaseServant<HomeRecommendListEntity> {
	public static final String TAG = "HomeRecommendListServant";
	private boolean mIsAddCache;
	/**
	 * getReadPolicy reports ReadNetOnly until getRequestParams has run.
	 */
	private AHBaseServant.ReadCachePolicy mReadCachePolicy = AHBaseServant.ReadCachePolicy.ReadNetOnly;
	
	public void getRequestParams(final AHBaseServant.ReadCachePolicy readCachePolicy, 
								 final boolean isAddCache, 
								 final int returnbanner, 
								 final int operation, 
								 final String bsdata, 
								 final ResponseListener<HomeRecommendListEntity> responseListener) {
		mReadCachePolicy = readCachePolicy;
		mIsAddCache = isAddCache;
		
		List<NameValuePair> postParams = new LinkedList<NameValuePair>();
		URLFormatter params = new URLFormatter(
				URLFormatter.EParamType.URL_PARAM, 
				URLFormatter.EParamInfo.PM, 
				postParams,  
				UrlConstant.K_GET_HOMEPAGE_NEW_INTELLIGENT_LIST );
		// The parameters are added to the list after it is handed to the formatter but before
		// getFormatUrl is called.
		postParams.add(new BasicNameValuePair("returnbanner", String.valueOf(returnbanner)));
		// The device type is "android-" followed by PhoneHelper.getDeviceMode().
		postParams.add(new BasicNameValuePair("devicetype", "android-" + PhoneHelper.getDeviceMode()));
		postParams.add(new BasicNameValuePair("userid", getUserId()));
		postParams.add(new BasicNameValuePair("deviceid", AHDeviceUtils.getDeviceId(PluginContext.getInstance().getContext())));
		postParams.add(new BasicNameValuePair("operation", String.valueOf(operation)));
		postParams.add(new BasicNameValuePair("gps", getGPS()));
		postParams.add(new BasicNameValuePair("appversion", PluginVersionUtil.getVersionName()));
		postParams.add(new BasicNameValuePair("bsdata", bsdata));
		// 请求URL - 带上参数
		String url = params.getFormatUrl();
		getData(url, responseListener);
	}
	
	private String getUserId() {
		User user = UserHelper.getUser();
		// When UserHelper.getUser returns null, the user id sent is "0".
		int userId = user == null ? 0 : user.getUserId();
		return String.valueOf(userId);
	}

	
	// 格式: 纬度,经度，缺失项为0
	private String getGPS() {
		final String longitude = SpHelper.getLocalLo();
		final String latitude = SpHelper.getLocalLa();
		StringBuilder gps = new StringBuilder();
		if(!TextUtils.isEmpty(longitude) && TextUtils.isEmpty(latitude)){
			gps.append(0).append(",").append(longitude);
		} else if(TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)){
			gps.append(latitude).append(",").append(0);
		} else if(!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)){
			gps.append(latitude).append(",").append(longitude);
		} else {
			gps.append(0).append(",").append(0);
		}
		return gps.toString().trim();
	}

	@Override
	public AHBaseServant.ParseResult parseDataMakeCache(String jsonTxt) throws Exception {
		HomeRecommendListEntity homeRecommendListEntity = new HomeRecommendListEntity();
		try {
			JSONObject obj = new JSONObject(jsonTxt);
			int returnCode = obj.getInt("returncode");
			if (returnCode == 0) {
				JSONObject resultJb = obj.getJSONObject("result");
				// bsdata and pvid fall back to "" when absent, while number and AppHomeSmartItems
				// are required; a missing one raises ApiException -20002.
				homeRecommendListEntity.setBsdata(resultJb.optString("bsdata"));
				// pvid is read before the item loop because each item copies it from this entity.
				homeRecommendListEntity.setPvid(resultJb.optString("pvid"));
				homeRecommendListEntity.setNumber(resultJb.getInt("number"));
				
				JSONArray feedList = resultJb.getJSONArray("AppHomeSmartItems");
				for (int j = 0; j < feedList.length(); j++) {
					JSONObject listObj = feedList.getJSONObject(j);
					HomeRecommendEntity homeRecommendEntity = new HomeRecommendEntity();
					homeRecommendEntity.setObjId(listObj.getInt("Objid"));
					homeRecommendEntity.setDatatype(listObj.getInt("Datatype"));
					homeRecommendEntity.setSpecid(listObj.getInt("SpecId"));
					String specName = listObj.getString("SpecName");
					homeRecommendEntity.setSpecName(specName);
					homeRecommendEntity.setSeriesId(listObj.getInt("SeriesId"));
					String seriesName = listObj.getString("SeriesName");
					homeRecommendEntity.setSeriesName(seriesName);
					homeRecommendEntity.setPublishtime(listObj.getString("Publishtime"));
					homeRecommendEntity.setTitle(listObj.getString("Title"));
					homeRecommendEntity.setImgUrl(listObj.getString("ImgUrl"));
					homeRecommendEntity.setVisitCount(listObj.getInt("VisitCount"));
					homeRecommendEntity.setVisitCountString(listObj.getString("VisitCountString"));
					homeRecommendEntity.setUrlScheme(listObj.getString("UrlScheme"));
					// A missing duration becomes 0 directly; any other text goes to
					// StringUtil.getInt with a default of 0.
					String specDuration = listObj.optString("VedioDuration");
					int duration = TextUtils.isEmpty(specDuration) ? 0 : StringUtil.getInt(specDuration, 0);
					homeRecommendEntity.setVideoDurtion(duration);
					
					// Objid is read a second time as text, so an id of 123 gives objId 123 and
					// videoId "123".
					homeRecommendEntity.setVideoId(listObj.getString("Objid"));
					homeRecommendEntity.setSessionId(listObj.optString("MediaID"));
					homeRecommendEntity.setPvid(homeRecommendListEntity.getPvid());
					homeRecommendListEntity.getRecommendEntities().add(homeRecommendEntity);
				}
			}
		} catch (JSONException e) {
			throw new ApiException(-20002, "解析Json异常", e);
		}
		boolean shouldWriteCache = false;
		ArrayList<HomeRecommendEntity> intelligentList = homeRecommendListEntity.getRecommendEntities();
		// Caching needs both a non-empty item list and the add-cache flag from the last request.
		// For example, three items with isAddCache false give false.
		if(intelligentList != null && intelligentList.size() > 0 && mIsAddCache){
			shouldWriteCache = true;
		}
		return new AHBaseServant.ParseResult(this, homeRecommendListEntity, shouldWriteCache);
	}
	
	public AHBaseServant.ReadCachePolicy getReadPolicy() {
		return mReadCachePolicy;
	}

	@Override
	public String getCacheKey(){
		// The key is the same whatever bsdata, operation or returnbanner was sent, so all requests
		// from this class share one key.
		return TAG;
	}
}
