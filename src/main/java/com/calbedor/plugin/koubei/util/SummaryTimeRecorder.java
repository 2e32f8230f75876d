/*
 * Measures how long a fragment stays visible between onResume and onPause and reports that
 * duration in milliseconds through PvAnalyticsUtil, along with the current type and spec ids.
 */
package com.calbedor.plugin.koubei.util;

import com.calbedor.ahwebdegrade.LogUtil;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.plugin.koubei.util.pv.PvAnalyticsUtil;

public class SummaryTimeRecorder {
	
	private static final String TAG = "SummaryTimeRecorder";
	
	private String mTypeId;
	private BaseFragment mFragment;
	private boolean isRecording = true;
	private int mSpecId;
	public SummaryTimeRecorder(String typeid, BaseFragment fragment) {
		mTypeId = typeid;
		mFragment = fragment;
	}
	
	public void setTypeId(String typeId) {
		mTypeId = typeId;
	}
	
	public void setSpecId(int specId) {
		mSpecId = specId;
	}

	private long mStartTime;
	/**
	 * Timing starts only if the fragment is visible to the user; otherwise the previous start time
	 * and recording flag are left as they are.
	 */
	public void onResume() {
		//PV统计只在Fragment可见时才开始计时
		if(mFragment.getUserVisibleHint()) {
			isRecording = true;
			mStartTime = System.currentTimeMillis();
		}
	}
	
	public void onPause() {
		// A zero start time means onResume has never started timing, so nothing is reported.
		// Clearing isRecording makes each start report once; a resume at 1000 ms and a pause at
		// 6000 ms report "5000".
		if(isRecording && mStartTime != 0) {
			LogUtil.d(TAG, "typeid "+mTypeId+" startTime:" + mStartTime);
	        long lengthdata = (System.currentTimeMillis() - mStartTime) ;
	        //汇总列表页停留时长上报
	        PvAnalyticsUtil.createCarReputationPageSecondList(mTypeId,  lengthdata + "",mSpecId);
	        isRecording = false;
		}
	}
}
