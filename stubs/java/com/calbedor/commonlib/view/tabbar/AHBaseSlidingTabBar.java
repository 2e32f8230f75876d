// Stand-in for the host app's sliding tab strip: one clickable TextView per tab title, reporting clicks.
package com.calbedor.commonlib.view.tabbar;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AHBaseSlidingTabBar extends HorizontalScrollView {

    protected final LinearLayout mStrip;
    protected final SparseArray<String> mBadges = new SparseArray<>();
    private final List<View> mTabViews = new ArrayList<>();
    private List<String> mTabs = new ArrayList<>();
    private int mSelected, mTextSize, mPadding = -1;
    private OnItemClickListener mListener;

    private final BaseAdapter mAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return mTabs.size();
        }

        @Override
        public Object getItem(int position) {
            return mTabs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = new TextView(getContext());
            tv.setText(mTabs.get(position));
            tv.setGravity(Gravity.CENTER);
            if (mTextSize > 0) tv.setTextSize(mTextSize);
            if (mPadding >= 0) tv.setPadding(mPadding, 0, mPadding, 0);
            return tv;
        }
    };

    public AHBaseSlidingTabBar(Context context) {
        this(context, null);
    }

    public AHBaseSlidingTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStrip = new LinearLayout(context);
        addView(mStrip, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        mAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                rebuild();
            }
        });
    }

    public BaseAdapter getAdapter() {
        return mAdapter;
    }

    public void setTextTabs(List<String> tabs) {
        mTabs = tabs;
        rebuild();
    }

    protected void rebuild() {
        mStrip.removeAllViews();
        mTabViews.clear();
        for (int i = 0; i < mTabs.size(); i++) {
            final int position = i;
            View tab = mAdapter.getView(i, null, mStrip);
            tab.setOnClickListener(v -> onTabClick(position, v));
            tab.setSelected(i == mSelected);
            mTabViews.add(tab);
            mStrip.addView(tab);
            if (mBadges.get(i) != null) {
                TextView badge = new TextView(getContext());
                badge.setText(mBadges.get(i));
                mStrip.addView(badge);
            }
        }
    }

    protected void onTabClick(int position, View v) {
        setSelection(position);
        if (mListener != null) mListener.onItemClick(position, v, mStrip);
    }

    public void setSelection(int position) {
        mSelected = position;
        for (int i = 0; i < mTabViews.size(); i++) mTabViews.get(i).setSelected(i == position);
    }

    public void setStyle(int style) {
    }

    public void setIndicatorVisible(boolean visible) {
    }

    public void setHeadAndTailTabGapZero() {
    }

    public void setTabHorizontalPadding(int padding) {
        mPadding = padding;
        rebuild();
    }

    public void setTextSize(int sp) {
        mTextSize = sp;
        rebuild();
    }

    public void setTabHorizontalMargin(int margin) {
    }

    public void setFirstTabMarginLeft(int margin) {
    }

    public void setFirstTabPaddingLeft(int padding) {
    }

    public void setLastTabMarginRight(int margin) {
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mListener = l;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view, ViewGroup parent);
    }
}
