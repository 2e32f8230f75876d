/*
 * Extends AHListView with one extra header view that it measures, positions and draws itself on
 * top of the rows instead of adding it as a child. After each layout and scroll it asks the
 * adapter for the pinned-header state of the first visible row. It then lets the adapter fill the
 * header, and moves and fades it. The adapter is used only when it implements
 * CombinePinnedHeaderAdapter; otherwise the header is never drawn.
 */
package com.calbedor.plugin.koubei.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;

/**
 * AHListView that draws a pinned section header over the rows, driven by the states its
 * CombinePinnedHeaderAdapter reports for the first visible row (0 gone, 1 visible, 2 pushed up by
 * the next section). The header logic is the one of AHPinnedHeaderListView.
 */
public class CombinePinnedHeaderListView extends AHListView {

	public interface CombinePinnedHeaderAdapter {
		int getPinnedHeaderState(int position);

		void configurePinnedHeader(View header, int position, int alpha);

		void configureFirstVisibleItem(int firstVisibleItem);
	}

	private CombinePinnedHeaderAdapter mPinnedAdapter;
	private View mHeaderView;
	private boolean mHeaderViewVisible;
	/**
	 * Width mode from the last measure, reused when layoutHeader measures the header.
	 */
	private int mWidthMode;

	public CombinePinnedHeaderListView(Context context) {
		super(context);
	}

	public CombinePinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(ListAdapter _adapter) {
		super.setAdapter(_adapter);
		mPinnedAdapter = _adapter instanceof CombinePinnedHeaderAdapter ? (CombinePinnedHeaderAdapter) _adapter : null;
	}

	public void setPinnedHeaderView(View view) {
		mHeaderView = view;
		if (mHeaderView != null) {
			// Fading edges are turned off while a header is pinned.
			setFadingEdgeLength(0);
		}
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (mHeaderView != null) {
			// The header is measured against the list's own specs.
			measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
			mWidthMode = MeasureSpec.getMode(widthMeasureSpec);
		}
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (mHeaderView != null) {
			layoutHeader(0);
			configureHeaderView(getFirstVisiblePosition());
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Drawn after the rows so that the header covers them.
		super.dispatchDraw(canvas);
		if (mHeaderView != null && mHeaderViewVisible) {
			drawChild(canvas, mHeaderView, getDrawingTime());
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		configureHeaderView(firstVisibleItem);
		if (mPinnedAdapter != null) {
			// The adapter gets the first visible row with the list's header views taken off, as in
			// configureHeaderView.
			mPinnedAdapter.configureFirstVisibleItem(firstVisibleItem - getHeaderViewsCount());
		}
	}

	/**
	 * position is a list position; the adapter is asked with the list's header views taken off.
	 */
	private void configureHeaderView(int position) {
		if (mHeaderView == null || mPinnedAdapter == null) {
			return;
		}
		int adapterPosition = position - getHeaderViewsCount();
		switch (mPinnedAdapter.getPinnedHeaderState(adapterPosition)) {
			case 1:
				mPinnedAdapter.configurePinnedHeader(mHeaderView, adapterPosition, 255);
				layoutHeader(0);
				mHeaderViewVisible = true;
				break;
			case 2: {
				View topItem = getChildAt(0);
				// With no child yet, the visibility flag keeps its previous value.
				if (topItem != null) {
					// The next section's row pushes the header up and fades it.
					int bottom = topItem.getBottom();
					int headerHeight = mHeaderView.getHeight();
					// Example: a header 40px high with the top row's bottom at 30 gives y = -10,
					// so the header moves up 10px, and alpha = 255 * 30 / 40 = 191. Once that
					// bottom reaches 40 or more, y is 0 and alpha is 255.
					int y = bottom < headerHeight ? bottom - headerHeight : 0;
					int alpha = headerHeight == 0 ? 255 : 255 * (headerHeight + y) / headerHeight;
					mPinnedAdapter.configurePinnedHeader(mHeaderView, adapterPosition, alpha);
					layoutHeader(y);
					mHeaderViewVisible = true;
				}
				break;
			}
			default:
				mHeaderViewVisible = false;
				break;
		}
		// Redraws so that dispatchDraw picks up the new visibility and position.
		invalidate();
	}

	private void layoutHeader(int y) {
		// Measures and lays out again only when the header has asked for layout or must move, so
		// an unchanged header adds no work to a scroll.
		if (mHeaderView.isLayoutRequested() || mHeaderView.getTop() != y) {
			int widthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), mWidthMode);
			ViewGroup.LayoutParams params = mHeaderView.getLayoutParams();
			// A fixed positive height in the header's params is used exactly; otherwise the header
			// takes its natural height.
			int heightSpec = params != null && params.height > 0
					? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			mHeaderView.measure(widthSpec, heightSpec);
			mHeaderView.layout(0, y, mHeaderView.getMeasuredWidth(), mHeaderView.getMeasuredHeight() + y);
		}
	}
}
