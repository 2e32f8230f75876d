package com.calbedor.plugin.koubei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.calbedor.plugin.koubei.util.ScreenUtils;

/**
 * Pull-down refresh around one content view. A drag starts only while the content (if Pullable)
 * can pull down and the OnCanRefreshListener allows it; the content follows at half the finger
 * distance, and a release past 60dp calls onRefresh until refreshFinish.
 */
public class PullToRefreshLayout extends RelativeLayout {

    public interface OnCanRefreshListener {
        boolean isCanRefresh();
    }

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout layout);
    }

    private OnCanRefreshListener mOnCanRefreshListener;
    private OnRefreshListener mOnRefreshListener;
    private float mDownY;
    private float mPullDistance;
    private boolean mPulling;
    private boolean mRefreshing;

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCanRefreshListener(OnCanRefreshListener listener) {
        mOnCanRefreshListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    /**
     * Ends a refresh: the content goes back to its place.
     */
    public void refreshFinish() {
        mRefreshing = false;
        moveContent(0);
    }

    private boolean canPull() {
        View content = getChildAt(0);
        return !mRefreshing && content != null
                && (!(content instanceof Pullable) || ((Pullable) content).canPullDown())
                && (mOnCanRefreshListener == null || mOnCanRefreshListener.isCanRefresh());
    }

    private void moveContent(float distance) {
        mPullDistance = distance;
        if (getChildAt(0) != null) {
            getChildAt(0).setTranslationY(distance);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (!mPulling && dy > 0 && canPull()) {
                    mPulling = true;
                    mDownY = ev.getY();
                    dy = 0;
                }
                if (mPulling) {
                    moveContent(Math.max(0, dy / 2));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    if (mPullDistance > ScreenUtils.dpToPx(getContext(), 60) && mOnRefreshListener != null) {
                        mRefreshing = true;
                        moveContent(ScreenUtils.dpToPx(getContext(), 60));
                        mOnRefreshListener.onRefresh(this);
                    } else {
                        moveContent(0);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
