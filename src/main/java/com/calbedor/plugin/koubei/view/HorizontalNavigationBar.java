/*
 * Keeps an item list, a matching row of cell views built by the subclass, and one current index
 * that decides which cell is bound as checked. setItems rebuilds the cells. A tap moves the index,
 * rebinds the cells and centres the tapped cell before the listeners are told. notifyItemView
 * rebinds without rebuilding.
 */
package com.calbedor.plugin.koubei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontally scrolling row of item cells, one per item. A tap checks the cell and reports its
 * index to the listeners; setCurrentChannelItem checks a cell without reporting it.
 */
public abstract class HorizontalNavigationBar<T> extends HorizontalScrollView {

    public interface OnHorizontalNavigationSelectListener {
        void select(int index);
    }

    private LinearLayout mItemContainer;
    /**
     * Holds the very list passed to setItems, so later changes to that list show on the next
     * rebind.
     */
    private List<T> mItems = new ArrayList<T>();
    private List<OnHorizontalNavigationSelectListener> mListeners = new ArrayList<OnHorizontalNavigationSelectListener>();
    /**
     * Kept across setItems, so a new item list starts with the same index checked.
     */
    private int mCurrentIndex;

    public HorizontalNavigationBar(Context context) {
        this(context, null);
    }

    public HorizontalNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mItemContainer = new LinearLayout(context);
        mItemContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mItemContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * A new cell view for the row.
     */
    protected abstract View createItemView(Context context);

    /**
     * Shows the item and the checked state in its cell.
     */
    protected abstract void bindItemView(View view, T item, boolean checked);

    public void addOnHorizontalNavigationSelectListener(OnHorizontalNavigationSelectListener listener) {
        mListeners.add(listener);
    }

    public void setItems(List<T> items) {
        mItems = items;
        mItemContainer.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            // Each click listener captures its own index.
            final int index = i;
            View view = createItemView(getContext());
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentChannelItem(index);
                    for (OnHorizontalNavigationSelectListener listener : mListeners) {
                        listener.select(index);
                    }
                }
            });
            mItemContainer.addView(view);
        }
        notifyItemView();
    }

    public T getItem(int index) {
        return mItems.get(index);
    }

    public void setCurrentChannelItem(int index) {
        mCurrentIndex = index;
        notifyItemView();
        // An index with no cell still becomes current, but nothing scrolls.
        final View view = mItemContainer.getChildAt(index);
        if (view != null) {
            // Posted so the scroll runs after layout, when the cell's left and width are known.
            // Example: a cell at 500 that is 100 wide, in a bar 400 wide, scrolls to 500 - 150 =
            // 350, centring the cell.
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(view.getLeft() - (getWidth() - view.getWidth()) / 2, 0);
                }
            });
        }
    }

    /**
     * Rebinds every cell, e.g. after an item's data changed.
     */
    public void notifyItemView() {
        // Bounded by both counts, so a list that has grown since setItems binds only the cells
        // that exist.
        for (int i = 0; i < mItemContainer.getChildCount() && i < mItems.size(); i++) {
            bindItemView(mItemContainer.getChildAt(i), mItems.get(i), i == mCurrentIndex);
        }
    }
}
