/*
 * A list view with a fixed loading footer and a touch-only pull to refresh: a downward drag of
 * more than 60dp that starts while the first row is visible triggers refresh on release. Refresh
 * asks the listener for data and passes it straight back with the current network state, on the
 * calling thread.
 */
package com.calbedor.plugin.koubei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.calbedor.plugin.koubei.util.ScreenUtils;
import com.calbedor.plugin.koubei.util.SysUtil;

/**
 * ListView that asks its IPullRefreshListener for data when the listener is set and when the
 * user pulls down (more than 60dp) at the top of the list.
 */
public class AHCustomListView<T> extends ListView {

    public interface IPullRefreshListener<T> {
        T onRefreshListData();

        void onRefreshListDataComplete(T t, boolean isNetConnect);
    }

    private IPullRefreshListener<T> mIPullRefreshListener;
    private TextView mFooterView;
    /**
     * Y of a touch that began at the top of the list, or -1 when the current gesture cannot
     * trigger a refresh.
     */
    private float mDownY = -1;

    public AHCustomListView(Context context) {
        this(context, null);
    }

    public AHCustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setPadding(0, ScreenUtils.dpToPxInt(context, 12), 0, ScreenUtils.dpToPxInt(context, 12));
        mFooterView.setText("加载中...");
        // Added as not selectable, so it does not act as a list item.
        addFooterView(mFooterView, null, false);
    }

    public void setIsShowFooterView(boolean show) {
        mFooterView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setmIPullRefreshListener(IPullRefreshListener<T> listener) {
        mIPullRefreshListener = listener;
        // Setting the listener loads data at once.
        refresh();
    }

    private void refresh() {
        if (mIPullRefreshListener != null) {
            T t = mIPullRefreshListener.onRefreshListData();
            mIPullRefreshListener.onRefreshListDataComplete(t, SysUtil.isNetworkAvailable(getContext()));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A gesture that starts with the first row scrolled away is disabled for refresh.
                mDownY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                if (mDownY >= 0 && ev.getY() - mDownY > ScreenUtils.dpToPx(getContext(), 60)) {
                    refresh();
                }
                // Reset after every release, so the next gesture must again start at the top.
                mDownY = -1;
                break;
        }
        return super.onTouchEvent(ev);
    }
}
