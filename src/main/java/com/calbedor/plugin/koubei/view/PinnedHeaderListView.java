/*
 * Draws the header of the section that holds the first visible row over the top of the list, after
 * the rows are drawn, so it stays pinned while the list scrolls. setAdapter keeps the adapter only
 * when it is a SectionedBaseAdapter and drops the cached header. dispatchDraw asks that adapter
 * for the section of the first visible row and rebuilds the header view only when the section
 * changes. It shifts the header up while the next section's header row moves into its place.
 */
package com.calbedor.plugin.koubei.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.calbedor.plugin.koubei.adapter.SectionedBaseAdapter;

/**
 * ListView that keeps the header of the top section drawn at its top while a SectionedBaseAdapter
 * is set; the next section's header pushes it up.
 */
public class PinnedHeaderListView extends ListView {
    /**
     * Null when the adapter set is not sectioned; dispatchDraw then draws nothing extra.
     */
    private SectionedBaseAdapter mSectionedAdapter;
    private View mCurrentHeader;
    /**
     * -1 matches no section, so the first draw after setAdapter builds a header.
     */
    private int mCurrentSection = -1;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mSectionedAdapter = adapter instanceof SectionedBaseAdapter ? (SectionedBaseAdapter) adapter : null;
        // A header built for the old adapter must not be handed to the new one as a view to reuse
        // in getSectionHeaderView.
        mCurrentHeader = null;
        mCurrentSection = -1;
        super.setAdapter(adapter);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Adapter positions exclude the list's header views; while one of them is at the top,
        // first is negative and nothing is pinned.
        int first = getFirstVisiblePosition() - getHeaderViewsCount();
        if (mSectionedAdapter == null || first < 0 || first >= mSectionedAdapter.getCount() || getChildCount() == 0) {
            return;
        }
        int section = mSectionedAdapter.getSectionForPosition(first);
        if (section != mCurrentSection || mCurrentHeader == null) {
            // The previous header is passed back so the adapter can reuse it.
            mCurrentHeader = mSectionedAdapter.getSectionHeaderView(section, mCurrentHeader, this);
            mCurrentSection = section;
        }
        if (mCurrentHeader == null) {
            return;
        }
        // The width is forced to the list's width and the height left to the view; the header is
        // laid out at 0,0 because it is only drawn, never added as a child.
        mCurrentHeader.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mCurrentHeader.layout(0, 0, mCurrentHeader.getMeasuredWidth(), mCurrentHeader.getMeasuredHeight());
        int offset = 0;
        if (first + 1 < mSectionedAdapter.getCount() && mSectionedAdapter.isSectionHeader(first + 1) && getChildCount() > 1) {
            // The pinned header is pushed up by how far the next header row has come into its
            // height; for example, a 40 px header and a second child top of 25 give an offset of
            // -15, and min with 0 keeps it from moving down.
            offset = Math.min(0, getChildAt(1).getTop() - mCurrentHeader.getMeasuredHeight());
        }
        canvas.save();
        canvas.translate(0, offset);
        mCurrentHeader.draw(canvas);
        canvas.restore();
    }
}
