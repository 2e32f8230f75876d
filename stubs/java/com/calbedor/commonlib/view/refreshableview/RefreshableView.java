// Stand-in for the host app's pull-to-refresh base view: a vertical LinearLayout and its callbacks.
package com.calbedor.commonlib.view.refreshableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class RefreshableView extends LinearLayout {

    public RefreshableView(Context context) {
        this(context, null);
    }

    public RefreshableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
    }

    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface PullToRefreshCallback {
        boolean onPullToRefresh(boolean userManual);
    }

    public interface LoadMoreCallback {
        boolean onLoadMore(boolean userManual);
    }
}
