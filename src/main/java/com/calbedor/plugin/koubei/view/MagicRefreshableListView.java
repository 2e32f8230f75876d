/*
 * A pull-to-refresh list that lets a caller hook into the pull action through a single optional
 * callback.
 */
package com.calbedor.plugin.koubei.view;

import android.content.Context;
import android.util.AttributeSet;

import com.calbedor.commonlib.view.refreshableview.AHRefreshableListView;

/**
 * Description :下拉刷新
 */
public class MagicRefreshableListView extends AHRefreshableListView {

    protected PullActionCall mPullActionCall;

    public MagicRefreshableListView(Context context) {
        super(context);
    }

    public MagicRefreshableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MagicRefreshableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Holds one callback: a later call replaces it, and null removes it.
     */
    public void setPullActionCall(PullActionCall pullActionCall) {
        mPullActionCall = pullActionCall;
    }

    @Override
    protected void performPullAction() {
        // The caller's callback runs before the parent's pull handling; with no callback set, only
        // the parent's handling runs.
        if (mPullActionCall != null) {
            mPullActionCall.performPullAction();
        }
        super.performPullAction();
    }

    /**
     * @Description: 下拉刷新监听
     */
    public interface PullActionCall{
        void performPullAction();
    }
}
