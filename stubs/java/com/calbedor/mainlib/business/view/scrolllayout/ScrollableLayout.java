// Stand-in for the host app's sticky-header scroll layout: a vertical LinearLayout that reports its scroll.
package com.calbedor.mainlib.business.view.scrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ScrollableLayout extends LinearLayout {
	private final ScrollableHelper mHelper = new ScrollableHelper();
	private OnScrollDirectionListener mDirectionListener;
	private OnScrollListener mScrollListener;

	public ScrollableLayout(Context context) {
		this(context, null);
	}

	public ScrollableLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ScrollableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, 0);
	}

	public ScrollableLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		setOrientation(VERTICAL);
	}

	public ScrollableHelper getHelper() {
		return mHelper;
	}

	public boolean isHeadTop() {
		return getScrollY() <= 0;
	}

	public boolean isSticked() {
		return false;
	}

	public boolean canPtr() {
		return isHeadTop();
	}

	public void setOnScrollDirectionListener(OnScrollDirectionListener l) {
		mDirectionListener = l;
	}

	public void setOnScrollListener(OnScrollListener l) {
		mScrollListener = l;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mDirectionListener != null && t != oldt) {
			mDirectionListener.OnScrollDirection(t > oldt);
		}
		if (mScrollListener != null) {
			mScrollListener.onScroll(t, 0);
		}
	}

	public interface OnScrollDirectionListener {
		void OnScrollDirection(boolean isDirectionUp);
	}

	public interface OnScrollListener {
		void onScroll(int currentY, int maxY);
	}
}
