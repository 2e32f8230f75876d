/*
 * A scrollable layout that, when nesting is enabled, reports to a shared nested-scroll helper on
 * each move event whether pull-down gestures should go to an enclosing view, based on isHeadTop().
 * The helper is bound to this view when the view is attached. Every event still reaches the parent
 * class unchanged, and its result is returned as is.
 */
package com.calbedor.plugin.koubei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.calbedor.commonlib.view.refreshableview.AHNestedScrollTool;
import com.calbedor.mainlib.business.view.scrolllayout.ScrollableLayout;

/**
 * Description :支持嵌套滑动的ScrollableLayout，头部到顶时把下拉交给外层处理
 */
public class NestedScrollableLayout extends ScrollableLayout {

    private AHNestedScrollTool mAHNestedScrollTool = new AHNestedScrollTool();
    /**
     * False by default, so move events are not reported until setNested(true) is called.
     */
    private boolean isNested;

    public void setNested(boolean nested) {
        isNested = nested;
    }

    public NestedScrollableLayout(Context context) {
        super(context);
    }

    public NestedScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NestedScrollableLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Binding happens on every attach, after the parent's own attach work.
        mAHNestedScrollTool.setNestedChildViewGroup(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isNested && ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (isHeadTop()) {
                // 到顶了，向下滑动，由上层View处理
                mAHNestedScrollTool.onRequestPullDownScroll(true);
            } else {
                // Reported on every move, so the helper always receives the current state rather
                // than only changes.
                mAHNestedScrollTool.onRequestPullDownScroll(false);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
