// Stand-in for the host ad library's banner base: a ViewPager of the items that subclasses build, with an indicator bar; no timer.
package com.calbedor.advertlib.business.view.common.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBanner extends RelativeLayout {
    protected Context context;
    protected LinearLayout ll_indicator_container;
    protected ViewPager mViewPager;
    protected List mData = new ArrayList();
    protected boolean mAutoScrollEnable = true;
    protected boolean mScrolling;
    protected boolean mRoundCorner;
    private OnItemClickL mOnItemClickL;

    public BaseBanner(Context context) {
        this(context, null);
    }

    public BaseBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new RelativeLayout.LayoutParams(-1, -1));
        LinearLayout bar = new LinearLayout(context);
        ll_indicator_container = new LinearLayout(context);
        bar.addView(ll_indicator_container);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -2);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(bar, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                onIndicatorScroll(position, offset);
            }

            @Override
            public void onPageSelected(int position) {
                setCurrentIndicator(position);
            }
        });
    }

    public abstract View onCreateItemView(Object data, int position);

    public abstract View onCreateIndicator();

    public abstract void setCurrentIndicator(int position);

    public void onIndicatorScroll(int position, float offset) {
    }

    public int getBarPaddingRight() {
        return 0;
    }

    public int getBarPaddingBottom() {
        return 0;
    }

    protected RelativeLayout.LayoutParams getBannerLayoutParams() {
        return new RelativeLayout.LayoutParams(-1, -1);
    }

    public void setSource(List data) {
        mData = data;
    }

    /** Builds the pages and the indicator; isInfinite and isAutoScroll are kept only as flags. */
    public void setSourceWithSwitch(List data, boolean isInfinite, boolean isAutoScroll) {
        mData = data;
        mAutoScrollEnable = isAutoScroll;
        mViewPager.setLayoutParams(getBannerLayoutParams());
        ((View) ll_indicator_container.getParent()).setPadding(0, 0, getBarPaddingRight(), getBarPaddingBottom());
        ll_indicator_container.removeAllViews();
        View indicator = onCreateIndicator();
        if (indicator != null && indicator.getParent() == null) ll_indicator_container.addView(indicator);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mData == null ? 0 : mData.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                View item = onCreateItemView(mData.get(position), position);
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickL != null) mOnItemClickL.onItemClick(mData.get(position), position);
                    }
                });
                container.addView(item);
                return item;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void startScroll() {
        mScrolling = mAutoScrollEnable;
    }

    public void stopScroll() {
        mScrolling = false;
    }

    public void setAutoScrollEnable(boolean enable) {
        mAutoScrollEnable = enable;
    }

    public void setEnableRoundCorner(boolean enable) {
        mRoundCorner = enable;
    }

    public void setOnItemClickL(OnItemClickL l) {
        mOnItemClickL = l;
    }

    public interface OnItemClickL {
        void onItemClick(Object obj, int position);
    }
}
