/*
 * Posts page-view and click events for the video module. The page-view name comes from the static
 * mEventLabel, which setPVEventLabel replaces for every later call. Click events go under a
 * caller-supplied name.
 */
package com.calbedor.plugin.koubei.util.pv;

import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.business.analysis.UmsParams;

//视频模块所有pv统计
public class PVVideoListUtil {

    public static String mEventLabel = "reputation_homepage_video";

    /**
     * Process-wide state: a begin and its matching end must run under the same label, or they are
     * posted under different names.
     */
    public static void setPVEventLabel(String eventLabel) {
        mEventLabel = eventLabel;
    }

    public PVVideoListUtil() {
    }

    //视频模块分页卡页面pv
    public static void pvLiveListFragmentPV(boolean begin) {
        if (begin) {
            UmsParams umsParams = new KoubeiUmsParam();
            umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
            // Only the user id goes with the page-view begin.
            UmsAnalytics.pvBegin(mEventLabel, umsParams);
        } else {
            UmsAnalytics.pvEnd(mEventLabel);
        }
    }

    //分页卡点击事件pv传参
    public static void liveListItemClickPV(String live, int sourceid, int type, String seriesid) {
        // Posted under the caller-given name live; type is sent as live_line and sourceid as
        // objectid.
        UmsParams umsParams = new KoubeiUmsParam();
        umsParams.put("objectid", String.valueOf(sourceid), 1);
        umsParams.put("live_line", String.valueOf(type), 2);
        umsParams.put("seriesid", seriesid, 3);
        umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 4);
        UmsAnalytics.postEventWithParams(live, umsParams);
    }
}
