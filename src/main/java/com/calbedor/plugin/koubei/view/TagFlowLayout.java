/*
 * Rebuilds every cell from the TagAdapter each time the adapter reports a change. Each adapter
 * view is wrapped in a TagView, pre-checked positions are checked, and the set of selected
 * positions starts over. A tap goes first to the OnTagClickListener; when there is none or it
 * returns false, doSelect toggles the cell within the limit from setMaxSelectCount. Selected
 * positions double as child indexes, because onChanged removes all views and then adds one cell
 * per position in order.
 */
package com.calbedor.plugin.koubei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calbedor.plugin.koubei.adapter.TagAdapter;

import java.util.HashSet;

/**
 * A FlowLayout whose cells come from a TagAdapter. A tap reports the cell, then toggles it:
 * max select count 1 switches the single choice, above 1 allows that many, 0 selects nothing and
 * below 0 has no limit.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    private TagAdapter mTagAdapter;
    private int mSelectedMax = -1;
    /**
     * Positions of the checked cells, kept in step with each TagView's checked state.
     */
    private HashSet<Integer> mSelectedView = new HashSet<Integer>();
    private OnTagClickListener mOnTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(TagView view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    public void setLimitLines(int lines) {
        mLimitLines = lines;
        requestLayout();
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // The adapter must be non-null; it calls onChanged back on later changes, and onChanged
        // runs here once to build the first cells.
        mTagAdapter.setOnDataChangedListener(this);
        onChanged();
    }

    @Override
    public void onChanged() {
        // Taps made earlier are lost on every change; only the adapter's pre-checked list is
        // applied again.
        removeAllViews();
        mSelectedView.clear();
        HashSet<Integer> preChecked = mTagAdapter.getPreCheckedList();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            final TagView cell = new TagView(getContext());
            // The adapter view takes its pressed and checked state from the TagView around it, so
            // its selectors react.
            tagView.setDuplicateParentStateEnabled(true);
            // The cell gets a copy of the adapter view's margins so the cells are spaced; the
            // inner view gets only the width and height, so the margins are not applied twice.
            MarginLayoutParams lp = tagView.getLayoutParams() instanceof MarginLayoutParams
                    ? new MarginLayoutParams((MarginLayoutParams) tagView.getLayoutParams())
                    : new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            cell.setLayoutParams(lp);
            cell.addView(tagView, new FrameLayout.LayoutParams(lp.width, lp.height));
            addView(cell);
            if (preChecked.contains(i)) {
                cell.setChecked(true);
                mSelectedView.add(i);
            }
            final int position = i;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A listener that returns true consumes the tap and leaves the selection as it
                    // is.
                    if (mOnTagClickListener == null || !mOnTagClickListener.onTagClick(cell, position, TagFlowLayout.this)) {
                        doSelect(cell, position);
                    }
                }
            });
        }
    }

    private void doSelect(TagView cell, int position) {
        // A checked cell is unchecked on a tap whatever the limit.
        if (cell.isChecked()) {
            cell.setChecked(false);
            mSelectedView.remove(position);
        } else if (mSelectedMax == 1 && mSelectedView.size() == 1) {
            int pre = mSelectedView.iterator().next();
            ((TagView) getChildAt(pre)).setChecked(false);
            mSelectedView.clear();
            cell.setChecked(true);
            mSelectedView.add(position);
        } else if (mSelectedMax < 0 || mSelectedView.size() < mSelectedMax) {
            cell.setChecked(true);
            mSelectedView.add(position);
        }
    }
}
