/*
 * A horizontal scroll view that, once per touch gesture, decides whether the finger moves more
 * vertically or more horizontally, and tells an OnVerticalScrollListener whether vertical
 * scrolling should be allowed. dispatchTouchEvent records the down point and decides on the first
 * move that leaves it by more than one pixel on both axes. On release it resets to allowing
 * vertical scroll. Every event still goes on to the normal HorizontalScrollView handling.
 */
package com.calbedor.plugin.koubei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.calbedor.mainlib.common.util.LogUtil;

public class AHHorizontalScrollView extends HorizontalScrollView {

	/**
	 * 触摸按下时的Y坐标
	 */
	private float mTouchDownY = 0.0f;

	private float mTouchDownX = 0.0f;

	/**
	 * Set once the direction has been decided, so later moves in the same gesture send nothing.
	 */
	private boolean mDisallow = false;

	private final float SLOPE_K = 1.0f;

	private OnVerticalScrollListener verticalScrollListener;

	public AHHorizontalScrollView(Context context) {
		super(context);
	}

	public AHHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AHHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setVerticalScrollListener(OnVerticalScrollListener onVerticalScrollListener) {
		verticalScrollListener = onVerticalScrollListener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		// True when the content can scroll left or right; when it can't, a decided gesture always
		// allows vertical scroll.
		boolean canscroll = canScrollHorizontally(-1) || canScrollHorizontally(1) ? true : false;
		LogUtil.d("AUTOHOME", "AHHorizontalScrollView----canscroll=" + canscroll);
		switch (action) {
		// 按下事件时存值
		case MotionEvent.ACTION_DOWN:
			mTouchDownX = ev.getX();
			mTouchDownY = ev.getY();
			mDisallow = false;
			break;
		// 离开时,取消互斥
		case MotionEvent.ACTION_UP:
			mTouchDownX = mTouchDownY = 0.0f;
			mDisallow = false;
			if (verticalScrollListener != null) {
				verticalScrollListener.canVerticalScroll(true);
			}
			break;
		// 触摸时,不断比较Touch坐标同down时坐标之间关系
		case MotionEvent.ACTION_MOVE:
			float yDiff = Math.abs(ev.getY() - mTouchDownY);
			float xDiff = Math.abs(ev.getX() - mTouchDownX);
			// A move within one pixel on either axis decides nothing, so a drag whose y stays
			// within a pixel sends nothing until it drifts.
			if (yDiff > 1.0f && xDiff > 1.0f && !mDisallow) {
				mDisallow = true;
				if (canscroll) {//是否可以横向滚动
					// Example: down at (100,100) and a move to (104,110) give yDiff 10 / xDiff 4 =
					// 2.5 > 1, so the gesture counts as vertical; an exact 45 degree move gives 1
					// and counts as horizontal.
					if (yDiff / xDiff > SLOPE_K) {// 垂直滑动
						if (verticalScrollListener != null) {
							verticalScrollListener.canVerticalScroll(true);
						}
					} else {//横向滑动
						if (verticalScrollListener != null) {
							verticalScrollListener.canVerticalScroll(false);
						}
					}
				} else {//不可以横向滚动时
					if (verticalScrollListener != null) {
						verticalScrollListener.canVerticalScroll(true);
					}
				}
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	public interface OnVerticalScrollListener {
		void canVerticalScroll(boolean canScroll);
	}
}
