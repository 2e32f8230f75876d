/*
 * Posts UmsAnalytics page-view begin and end events and item-click events for the live list, all
 * under REPUTATION_LIVE_LIST. Begin and click events carry the current user id.
 */
package com.calbedor.plugin.koubei.util.pv;

import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.business.analysis.UmsParams;

public class PVLiveListUtil {

    public static final String REPUTATION_LIVE_LIST = "reputation_live_list";

    public PVLiveListUtil() {
    }

    //口碑直播模块页面pv
    public static void pvLiveListFragmentPV(boolean begin) {
        // Begin carries parameters, while end takes only the event name, so a begin and its end
        // pair by that name.
        if (begin) {
            UmsParams umsParams = new KoubeiUmsParam();
            umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
            UmsAnalytics.pvBegin(REPUTATION_LIVE_LIST, umsParams);
        } else {
            UmsAnalytics.pvEnd(REPUTATION_LIVE_LIST);
        }
    }

    //直播模块所有点击的pv传参
    public static void liveListItemClickPV(int liveId, int typeId, int position) {
        // Only the user id and liveId (as sourceid) go into the event; typeId and position are not
        // added.
        UmsParams umsParams = new KoubeiUmsParam();
        umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        umsParams.put("sourceid", String.valueOf(liveId), 2);
        UmsAnalytics.postEventWithParams(REPUTATION_LIVE_LIST, umsParams);
    }

}
