/*
 * Builds the request parameters for a feed advert area, hands them to the inherited loadSDKAdvert,
 * and turns the returned advert list into a SparseArray keyed by the feed position each advert
 * should be inserted at. Positions come from each item's posindex, shifted by offsetPos, which
 * defaults to 0 and takes effect only if set before the data arrives. Results reach the feed only
 * through the ReceiveDataCall listener; if none is set, or no item qualifies, nothing is
 * delivered.
 */
package com.calbedor.plugin.koubei.advert.model;

import android.text.TextUtils;
import android.util.SparseArray;

import com.calbedor.advertlib.common.sdk.model.AdvertCommonModel;
import com.calbedor.advertsdk.common.bean.AdvertItemBean;
import com.calbedor.advertsdk.common.bean.AdvertResultBean;
import com.calbedor.mainlib.common.constant.AHClientConfig;
import com.calbedor.mainlib.common.location.LocationHelper;
import com.calbedor.mainlib.common.util.DeviceHelper;

import java.util.HashMap;
import java.util.List;

/**
 * Feed 流请求 广告位数据适配器
 */
public class AdvertCommonStreamModel extends AdvertCommonModel{

	/**
	 * Added to every posindex; it is read when the response arrives, not when the request is sent.
	 */
	private int offsetPos = 0; // 位置偏移量
	private ReceiveDataCall mReceiveDataCall; // 请求一次广告，回调数据

	public void setReceiveDataCall(ReceiveDataCall receiveDataCall) {
		mReceiveDataCall = receiveDataCall;
	}

	public void setOffsetPos(int offsetPos) {
		this.offsetPos = offsetPos;
	}

	/**
	 * 加载数据
	 * 
	 * @param areaid
	 */
	public void loadSDKAdvert(String areaid) {

		// Device and location values are read at call time, so each request carries the current
		// city and coordinates.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("areaid", areaid); //广告区id
		params.put("v", AHClientConfig.getInstance().getAhClientVersion());
		params.put("deviceid", DeviceHelper.getIMEI());
		params.put("city", LocationHelper.getInstance().getChoseCityId());
		params.put("lng", LocationHelper.getInstance().getCurrentLongitude());
		params.put("lat", LocationHelper.getInstance().getCurrentLatitude());
		params.put("gps_city", LocationHelper.getInstance().getCurrentCityId(false));

		loadSDKAdvert(params);
	}

	@Override
	public void onReceiveData(AdvertResultBean advertResultBean,
			Object obj) {
		// A null result and a null list are both treated as having no data.
		List<AdvertItemBean> advertList = null == advertResultBean ? null : advertResultBean.list;
		if (null != advertList && advertList.size() > 0) {
			SparseArray<AdvertItemBean> advertMapAll = new SparseArray<AdvertItemBean>();

			// 循环过滤出符合实际插入的数据，并根据 插入点获取到实际插入的位置
			for(int ii = 0;ii < advertList.size();ii++){
				AdvertItemBean item = advertList.get(ii);
				// Null items and items without an areaid are dropped.
				if(null == item || TextUtils.isEmpty(item.areaid)){
					continue;
				}
				int index = getRealInsertPosition(item.posindex);
				// SparseArray keeps one item per key, so when two adverts map to the same position
				// the one later in the list replaces the earlier.
				advertMapAll.put(index, item);
			}

			// An empty result is not reported, so the listener only ever receives at least one
			// advert.
			if (advertMapAll.size() == 0) return;

			// 回调数据
			if(null != mReceiveDataCall){
				mReceiveDataCall.onAdvertData(advertMapAll);
			}
		}
	}

	/**
	 * 获取广告位 实际的插入位置
	 * @param posindex
	 * @return
	 */
	protected int getRealInsertPosition(int posindex) {
		// posindex is 1-based: with posindex 3 and offsetPos 2 the advert goes to index 4, while
		// posindex 0 with offsetPos 0 gives -1, which is clamped to 0.
		int offset = posindex - 1 + offsetPos; // 计入位置偏移量，最小为 0
		return offset >= 0 ? offset : 0;
	}

	/**
	 * Receives the position-keyed adverts of one response; onReceiveData calls it at most once per
	 * response.
	 */
	public interface ReceiveDataCall {
		void onAdvertData(SparseArray<AdvertItemBean> advertArray);
	}
}
