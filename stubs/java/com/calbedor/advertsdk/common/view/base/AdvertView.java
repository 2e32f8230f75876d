// Stand-in for the host ad SDK's ad container: shows the holder's row once an ad is bound (none comes), hidden until then.
package com.calbedor.advertsdk.common.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.calbedor.advertsdk.common.bean.AdvertItemBean;

public class AdvertView extends FrameLayout {
    private String mTag;
    private AdvertItemLayoutBaseHolder mHolder;

    public AdvertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void setVisibleStatisticsTag(String tag) {
        mTag = tag;
    }

    public void setViewHolder(AdvertItemLayoutBaseHolder holder) {
        mHolder = holder;
        removeAllViews();
        holder.initView();
        addView(holder.getRootView());
    }

    public void bindData(AdvertItemBean bean) {
        if (mHolder == null) return;
        mHolder.bindData(bean, 0);
        setVisibility(VISIBLE);
    }
}
