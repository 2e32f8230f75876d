/*
 * Sends analytics events for user behaviour and for a push-notice prompt being shown and clicked.
 * Each method fills a parameter set and posts it. Any exception is caught and logged, so a
 * reporting failure never reaches the caller.
 */
package com.calbedor.plugin.koubei.util;

import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.business.analysis.UmsParams;
import com.calbedor.mainlib.business.db.SpHelper;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.plugin.koubei.constant.KoubeiUmsParam;

public class PvAnalyticsUtil {
	/**
	 * 用户行为统计代码
	 */

	public static void createPvParamsForUserBehavior(int typeid, String userid, String seriesid, String specid, String objectid) {
		// Eight parameters are numbered 1 to 8 in order. The userid argument goes in userid1 and
		// the logged-in user goes in userid2.
		try {
			UmsParams umsParams = new KoubeiUmsParam();
			umsParams.put("typeid", String.valueOf(typeid), 1);
			// String.valueOf turns a null userid into the text "null".
			umsParams.put("userid1", String.valueOf(userid), 2);
			umsParams.put("userid2", String.valueOf(UmsAnalytics.getUserId()), 3);
			umsParams.put("seriesid", seriesid, 4);
			umsParams.put("specid", specid, 5);
			// Longitude and latitude come from SpHelper rather than from the arguments.
			umsParams.put("lotid", SpHelper.getLocalLo(), 6);
			umsParams.put("latid", SpHelper.getLocalLa(), 7);
			umsParams.put("objectid", objectid, 8);
			UmsAnalytics.postEventWithParams("user_behavior", umsParams);
		} catch (Exception e) {
			LogUtil.e(e.toString());
		}
	}

	/**
	 * 推送提示框展示统计代码
	 */

	public static void createPvParamsForShowPushDialog(int userid, int typeid) {
		try {
			// Uses plain UmsParams, where the behaviour event uses KoubeiUmsParam.
			UmsParams umsParams = new UmsParams();
			umsParams.put("userid", String.valueOf(userid), 1);
			umsParams.put("typeid", String.valueOf(typeid), 2);
			// The show event goes through postEventWithShowParams, while the click method below
			// uses postEventWithParams and adds classid.
			UmsAnalytics.postEventWithShowParams("push_notice_alert_view", umsParams);
		} catch (Exception e) {
			LogUtil.e(e.toString());
		}
	}

	/**
	 * 推送提示框点击统计代码
	 */

	public static void createPvParamsForClickPushDialog(int userid, int typeid, int classid) {
		try {
			UmsParams umsParams = new UmsParams();
			umsParams.put("userid", String.valueOf(userid), 1);
			umsParams.put("typeid", String.valueOf(typeid), 2);
			umsParams.put("classid", String.valueOf(classid), 3);
			UmsAnalytics.postEventWithParams("push_notice_alert_view", umsParams);
		} catch (Exception e) {
			LogUtil.e(e.toString());
		}
	}

}
