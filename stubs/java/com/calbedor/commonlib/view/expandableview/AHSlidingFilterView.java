// Stand-in for the host app's filter header: one clickable TextView per menu item, reporting clicks.
package com.calbedor.commonlib.view.expandableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AHSlidingFilterView extends AHAbstractExpandView {

    private List<ExpandMenuItem> mItems = new ArrayList<>();
    private int mItemWidth;
    private OnItemStateChangedClickListener mListener;

    public AHSlidingFilterView(Context context) {
        this(context, null);
    }

    public AHSlidingFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowUnderline(boolean show) {
    }

    public void setItemViewWidth(int width) {
        mItemWidth = width;
    }

    public void setMenuList(List<ExpandMenuItem> items, boolean refresh) {
        mItems = items;
        if (refresh) notifyDataSetChanged();
    }

    public void updateItem(int index, ExpandMenuItem item) {
        mItems.set(index, item);
        notifyDataSetChanged();
    }

    public void changeItemState(int index, boolean expanded) {
        mItems.get(index).isExpanded = expanded;
        notifyDataSetChanged();
    }

    public void collapseAll() {
        for (ExpandMenuItem item : mItems) item.isExpanded = false;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        removeAllViews();
        for (int i = 0; i < mItems.size(); i++) {
            final int index = i;
            TextView tv = new TextView(getContext());
            tv.setText(mItems.get(i).menuContent);
            tv.setGravity(Gravity.CENTER);
            tv.setSelected(mItems.get(i).isExpanded);
            tv.setOnClickListener(v -> {
                if (mListener != null) mListener.onItemStateChange(index, mItems.get(index));
            });
            addView(tv, mItemWidth > 0 ? mItemWidth : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
    }

    public void setOnItemStateChangedClickListener(OnItemStateChangedClickListener l) {
        mListener = l;
    }

    public interface OnItemStateChangedClickListener {
        void onItemStateChange(int index, ExpandMenuItem itemState);
    }
}
