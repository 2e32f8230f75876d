/*
 * Requests one advert for a car series page and turns the JSON reply into an AdvertEntity.
 * getAdvert gathers fixed client values, device and network details and location ids into a
 * parameter map. It formats that map together with the endpoint constant and passes the resulting
 * string, with the caller's listener, to the inherited getData. parseData fills the entity only
 * when returncode is 0, and getRetryInterceptor supplies the retry policy object.
 */
package com.calbedor.plugin.koubei.servant;

import com.calbedor.advertlib.common.net.ADRetryInterceptor;
import com.calbedor.advertlib.common.net.URLParamFormater;
import com.calbedor.advertlib.common.storage.AdvertSPHelper;
import com.calbedor.advertlib.common.util.AdvertDevice;
import com.calbedor.mainlib.common.location.LocationHelper;
import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.DeviceHelper;
import com.calbedor.net.antihijack.interceptor.RetryInterceptor;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.bean.AdvertEntity;
import com.calbedor.plugin.koubei.constant.UrlConstant;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvertServant extends BaseServant<AdvertEntity> {

	/**
	 * Each call builds a new map, so no parameters carry over between requests. seriesname and
	 * seriesid end up in wd and wdc, and pagetype is passed through unchanged.
	 */
	public void getAdvert(String seriesname, int seriesid, String pagetype,ResponseListener<AdvertEntity> responseListener)  {
		// 构造url与参数
		HashMap<String, String> params = new HashMap<>();
		// The values appid, platform, pm, version, idfa, isretry, scori, level and wdt are fixed
		// literals. Every other entry depends on the device, the location or the arguments.
		params.put("appid", "5");
		params.put("platform", "2");
		params.put("pm", "2");
		params.put("version", "8.2.0");
		params.put("networkid", AdvertDevice.getNetProvider());
		params.put("idfa", "0");
		params.put("deviceid", DeviceHelper.getIMEI());
		params.put("mac", DeviceHelper.getMACAddress());
		params.put("cityid", LocationHelper.getInstance().getChoseCityId());
		params.put("devicebrand", AdvertSPHelper.getDeviceBrand());
		params.put("devicemodel", AdvertSPHelper.getDeviceModel());
		params.put("gps_city", LocationHelper.getInstance().getCurrentCityId());
		params.put("lng", LocationHelper.getInstance().getCurrentLongitude());
		params.put("lat", LocationHelper.getInstance().getCurrentLatitude());
		// A fresh random UUID is made on each call, so two requests for the same series never
		// share a pageid.
		params.put("pageid", UUID.randomUUID().toString());
		params.put("isretry", "0");
		params.put("pagetype", pagetype);
		params.put("size", AdvertSPHelper.getScreenSize());
		params.put("conn", AdvertDevice.getNetWorkMode());
		params.put("osver", AdvertSPHelper.getOS_VER());
		params.put("scori", "1");
		params.put("scden", AdvertSPHelper.getDensity());
		params.put("aid", AdvertSPHelper.getAndroid_ID());
		params.put("aaid", AdvertSPHelper.getAAID());
		params.put("province", LocationHelper.getInstance().getChoseProvinceId());
		params.put("level", "");
		params.put("wd", seriesname);
		// The int id is sent as its decimal text, so 123 becomes "123".
		params.put("wdc", String.valueOf(seriesid));
		params.put("wdt", "3");
		getData(new URLParamFormater(UrlConstant.URL_KOUBBEI_ADVERT, params).toString(), responseListener);
	}

	/**
	 * A non-zero returncode returns an entity left at its defaults instead of throwing. A returned
	 * object therefore does not by itself mean an advert was found.
	 */
	@Override
	public AdvertEntity parseData(String jsonTxt)  throws ApiException {
		AdvertEntity advertEntity = new AdvertEntity();
		try {
			JSONObject resultObject = new JSONObject(jsonTxt);
			int returncode = resultObject.getInt("returncode");
			if (returncode == 0) {
				JSONObject object = resultObject.getJSONObject("result");
				advertEntity.setTitle(object.getString("title"));
				advertEntity.setPubTime(object.getString("pubtime"));
				advertEntity.setImgpath(object.getString("imgpath"));
				advertEntity.setUrl(object.getString("url"));
				advertEntity.setJumptype(object.getInt("jumptype"));
				advertEntity.setShortTitle(object.getString("shorttitle"));
				advertEntity.setIsshow(object.getInt("isshow"));
				advertEntity.setAdtype(object.getString("adtype"));
				advertEntity.setPosindex(object.getString("posindex"));
				advertEntity.areaId = object.getInt("areaid");
				advertEntity.setPvid(object.getString("pvid"));
				// optInt yields 0 when ishavead is absent, so only an explicit 1 marks the entity
				// as having an advert. The get calls around it throw on a missing key instead.
				int ishavead = object.optInt("ishavead");
				advertEntity.isHaveAd = ishavead == 1;
				advertEntity.thirdAdUrl = object.getString("thirdadurl");
				advertEntity.rdPostUrl = object.getString("rdposturl");
				advertEntity.setDspname(object.getString("dspname"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Malformed text or a missing key, including a missing returncode or result, surfaces
			// as ApiException code -20002 with the JSONException as its cause.
			throw new ApiException(-20002, "解析Json异常", e);
		}
			
		return advertEntity;
	}

	/**
	 * Returns a new ADRetryInterceptor on every call, typed as the general RetryInterceptor.
	 */
	public RetryInterceptor getRetryInterceptor() {
		return new ADRetryInterceptor();
	}
}
