// Stand-in for the host app's tab strip bound to a ViewPager: tabs from the page titles, clicks switch pages.
package com.calbedor.commonlib.view.tabbar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AHViewPagerTabBar extends AHBaseSlidingTabBar {

    private ViewPager mPager;
    private ViewPager.OnPageChangeListener mPageListener;
    private OnItemClickListener mOutClickListener;

    private final ViewPager.OnPageChangeListener mInternal = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
            if (mPageListener != null) mPageListener.onPageScrolled(position, offset, offsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            setSelection(position);
            if (mPageListener != null) mPageListener.onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mPageListener != null) mPageListener.onPageScrollStateChanged(state);
        }
    };

    public AHViewPagerTabBar(Context context) {
        super(context);
    }

    public AHViewPagerTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        if (mPager != null) mPager.removeOnPageChangeListener(mInternal);
        mPager = pager;
        pager.addOnPageChangeListener(mInternal);
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) {
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < adapter.getCount(); i++) {
                CharSequence t = adapter.getPageTitle(i);
                titles.add(t == null ? "" : t.toString());
            }
            setTextTabs(titles);
        }
        setSelection(pager.getCurrentItem());
    }

    @Override
    protected void onTabClick(int position, View v) {
        setSelection(position);
        if (mPager != null) mPager.setCurrentItem(position);
        if (mOutClickListener != null) mOutClickListener.onItemClick(position, v, mStrip);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener l) {
        mPageListener = l;
    }

    public void setOnItemOutClickListener(OnItemClickListener l) {
        mOutClickListener = l;
    }

    public void setShouldExpand(boolean expand) {
    }

    public void enableTextSizeZoom(int maxSp) {
    }

    public void cancelTextSizeZoom() {
    }

    public void showBadge(int position, String text, boolean show) {
        if (show) mBadges.put(position, text); else mBadges.remove(position);
        rebuild();
    }

    public void hideBadge(int position) {
        showBadge(position, null, false);
    }
}
