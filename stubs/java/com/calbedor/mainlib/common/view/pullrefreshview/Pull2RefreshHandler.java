// Stand-in for the host app's pull-to-refresh handler.
package com.calbedor.mainlib.common.view.pullrefreshview;

import android.view.View;

public interface Pull2RefreshHandler {
    boolean checkCanDoRefresh(Pull2RefreshFrameLayout frame, View content, View header);

    void onRefreshBegin(Pull2RefreshFrameLayout frame);
}
