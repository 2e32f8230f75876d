// Stand-in for the host app's tip helper: shows the message on the target's tip strip.
package com.calbedor.commonlib.view.refreshableview.tipview;

import com.calbedor.commonlib.view.refreshableview.AHRefreshableListView;

public class TipViewController {

    public static void showTip(AHRefreshableListView listView, String msg, long durationMs) {
        listView.getTipView().showTip(msg, durationMs);
    }

    public static void showTip(AHTipView tipView, String msg, long durationMs) {
        tipView.showTip(msg, durationMs);
    }

    public static void showTip(RefreshableTopViewHolder holder, String msg, long durationMs) {
        RefreshableTopView v = holder.getRefreshableTopView();
        if (v != null) v.showTip(msg, durationMs);
    }
}
