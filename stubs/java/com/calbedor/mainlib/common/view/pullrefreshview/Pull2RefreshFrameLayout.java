// Stand-in for the host app's pull-to-refresh frame: autoRefresh starts the handler's refresh, refreshComplete ends it.
package com.calbedor.mainlib.common.view.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Pull2RefreshFrameLayout extends FrameLayout {

    private Pull2RefreshHandler mHandler;
    private boolean mRefreshing;

    public Pull2RefreshFrameLayout(Context context) {
        this(context, null);
    }

    public Pull2RefreshFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPtrHandler(Pull2RefreshHandler handler) {
        mHandler = handler;
    }

    public void autoRefresh() {
        mRefreshing = true;
        if (mHandler != null) mHandler.onRefreshBegin(this);
    }

    public void refreshComplete() {
        mRefreshing = false;
    }

    public void setResistance(float resistance) {
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
    }

    public void setDurationToClose(int ms) {
    }

    public void setDurationToCloseHeader(int ms) {
    }

    public void setPullToRefresh(boolean pullToRefresh) {
    }

    public void setKeepHeaderWhenRefresh(boolean keep) {
    }
}
