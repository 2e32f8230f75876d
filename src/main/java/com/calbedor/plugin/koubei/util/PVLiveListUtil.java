/*
 * Reports page-view start and end, and item clicks, for the cumulative review live list, all under
 * the event name reputation_live_list.
 */
package com.calbedor.plugin.koubei.util;

import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.business.analysis.UmsParams;
import com.calbedor.plugin.koubei.constant.KoubeiUmsParam;

/**
 * 累计口碑列表页面统计代码集合
 */
public class PVLiveListUtil {

	/**
	 * 累计口碑列表页
	 */
	public static final String REPUTATION_LIVE_LIST = "reputation_live_list";

	/**
	 * Begin and end must be paired by the caller: true starts the view with the current user id,
	 * and false ends it under the same name.
	 */
	public static void pvLiveListFragmentPV(boolean isOnResume) {
		if (isOnResume) {
			KoubeiUmsParam umsParams = new KoubeiUmsParam();
			umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
			UmsAnalytics.pvBegin(REPUTATION_LIVE_LIST, umsParams);
		} else {
			UmsAnalytics.pvEnd(REPUTATION_LIVE_LIST);
		}
	}

	/**
	 * 直播点击统计
	 */
	public static void liveListItemClickPV(int liveId, int typeId, int position) {
		UmsParams umsParams = new KoubeiUmsParam();
		umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
		// Only the user id and liveId are posted, numbered 1 and 2 by the third argument.
		umsParams.put("liveid", String.valueOf(liveId), 2);
		UmsAnalytics.postEventWithParams(REPUTATION_LIVE_LIST, umsParams);
	}
}
