package com.calbedor.plugin.koubei.view.scrollable;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrolls a header away above sticky content. The children are stacked top to bottom: the first
 * one (the header, e.g. the review) is as tall as the layout, the middle ones keep their own
 * height (e.g. tabs), and the last one fills what is left under the top offset (e.g. the comment
 * pages). The layout itself scrolls from 0 to getMaxScrollY() = header height - top offset, where
 * the sticky part sits right under the top offset. Vertical drags go to the layout while the
 * header cannot scroll further and, below the header, while the CanScrollVerticallyDelegate says
 * the content cannot; a fling that runs past the end is handed on to the OnFlingOverListener.
 */
public class ScrollableLayout extends FrameLayout {
	private int mTopOffset;
	private CanScrollVerticallyDelegate mCanScrollVerticallyDelegate;
	private OnFlingOverListener mOnFlingOverListener;
	private final List<OnScrollChangedListener> mOnScrollChangedListeners = new ArrayList<OnScrollChangedListener>();
	private final Scroller mScroller;
	private final int mTouchSlop;
	private final int mMinFlingVelocity;
	private final int mMaxFlingVelocity;
	private VelocityTracker mVelocityTracker;
	private float mDownY;
	private float mLastY;
	private boolean mDragging;

	public ScrollableLayout(Context context) {
		this(context, null);
	}

	public ScrollableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		ViewConfiguration vc = ViewConfiguration.get(context);
		mTouchSlop = vc.getScaledTouchSlop();
		mMinFlingVelocity = vc.getScaledMinimumFlingVelocity();
		mMaxFlingVelocity = vc.getScaledMaximumFlingVelocity();
	}

	public void setTopOffset(int topOffset) {
		mTopOffset = topOffset;
		requestLayout();
	}

	public void setCanScrollVerticallyDelegate(CanScrollVerticallyDelegate delegate) {
		mCanScrollVerticallyDelegate = delegate;
	}

	public void setOnFlingOverListener(OnFlingOverListener listener) {
		mOnFlingOverListener = listener;
	}

	public void addOnScrollChangedListener(OnScrollChangedListener listener) {
		mOnScrollChangedListeners.add(listener);
	}

	public int getMaxScrollY() {
		return getChildCount() == 0 ? 0 : Math.max(0, getChildAt(0).getMeasuredHeight() - mTopOffset);
	}

	/**
	 * An animator (not started) that scrolls the layout to y.
	 */
	public ValueAnimator animateScroll(int y) {
		mScroller.forceFinished(true);
		ValueAnimator animator = ValueAnimator.ofInt(getScrollY(), y);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				scrollTo(0, (Integer) animation.getAnimatedValue());
			}
		});
		return animator;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int fixed = 0;
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int childWidthSpec = getChildMeasureSpec(widthMeasureSpec, lp.leftMargin + lp.rightMargin, lp.width);
			int childHeight;
			if (i == 0) {
				childHeight = height - lp.topMargin - lp.bottomMargin;
			} else if (i == count - 1) {
				childHeight = height - mTopOffset - fixed - lp.topMargin - lp.bottomMargin;
			} else {
				child.measure(childWidthSpec, getChildMeasureSpec(MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST),
						lp.topMargin + lp.bottomMargin, lp.height));
				fixed += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
				continue;
			}
			child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(Math.max(0, childHeight), MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int y = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			y += lp.topMargin;
			child.layout(lp.leftMargin, y, lp.leftMargin + child.getMeasuredWidth(), y + child.getMeasuredHeight());
			y += child.getMeasuredHeight() + lp.bottomMargin;
		}
		if (getScrollY() > getMaxScrollY()) {
			scrollTo(0, getMaxScrollY());
		}
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(0, Math.max(0, Math.min(getMaxScrollY(), y)));
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		for (OnScrollChangedListener listener : mOnScrollChangedListeners) {
			listener.onScrollChanged(t, oldt, getMaxScrollY());
		}
	}

	/**
	 * Whether a drag by dy (positive = finger down) that started at y (in content coordinates)
	 * should move the layout rather than the view under the finger.
	 */
	private boolean shouldScrollSelf(float y, float dy) {
		if (getChildCount() == 0) {
			return false;
		}
		View header = getChildAt(0);
		boolean inHeader = y < header.getBottom();
		if (dy < 0) {
			return getScrollY() < getMaxScrollY() && (!inHeader || !canScroll(header, 1));
		}
		return getScrollY() > 0 && (inHeader || mCanScrollVerticallyDelegate == null
				|| !mCanScrollVerticallyDelegate.canScrollVertically(-1));
	}

	/**
	 * The view, or a scrollable child of it, can still scroll in direction.
	 */
	private static boolean canScroll(View view, int direction) {
		if (view.canScrollVertically(direction)) {
			return true;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (((ViewGroup) view).getChildAt(i).canScrollVertically(direction)) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mScroller.forceFinished(true);
				mDownY = mLastY = ev.getY();
				mDragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				float dy = ev.getY() - mDownY;
				if (Math.abs(dy) > mTouchSlop && shouldScrollSelf(mDownY + getScrollY(), dy)) {
					mDragging = true;
					mLastY = ev.getY();
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				mDragging = false;
				break;
		}
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(ev);
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mDownY = mLastY = ev.getY();
				return true;
			case MotionEvent.ACTION_MOVE:
				scrollTo(0, (int) (getScrollY() - (ev.getY() - mLastY)));
				mLastY = ev.getY();
				break;
			case MotionEvent.ACTION_UP:
				mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
				int velocity = (int) -mVelocityTracker.getYVelocity();
				if (Math.abs(velocity) > mMinFlingVelocity) {
					mScroller.fling(0, getScrollY(), 0, velocity, 0, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
					postInvalidateOnAnimation();
				}
				// fall through
			case MotionEvent.ACTION_CANCEL:
				mDragging = false;
				mVelocityTracker.recycle();
				mVelocityTracker = null;
				break;
		}
		return true;
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			int y = mScroller.getCurrY();
			if (y > getMaxScrollY() && mOnFlingOverListener != null) {
				// The rest of the fling goes on in the content below.
				int rest = mScroller.getFinalY() - getMaxScrollY();
				long duration = Math.max(0, mScroller.getDuration() - mScroller.timePassed());
				mScroller.forceFinished(true);
				scrollTo(0, getMaxScrollY());
				mOnFlingOverListener.onFlingOver(rest, duration);
				return;
			}
			scrollTo(0, y);
			if (y < 0 || y > getMaxScrollY()) {
				mScroller.forceFinished(true);
			}
			postInvalidateOnAnimation();
		}
	}
}
