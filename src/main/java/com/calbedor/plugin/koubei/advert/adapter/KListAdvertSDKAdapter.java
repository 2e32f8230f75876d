/*
 * Shows each advert entry as a banner row through the WrapperAdapter hooks, with a single view
 * type. Each row view keeps its KAdvertBannerHolder as its tag, so a recycled view is rebound
 * instead of being built again.
 */
package com.calbedor.plugin.koubei.advert.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calbedor.advertsdk.common.bean.AdvertItemBean;
import com.calbedor.mainlib.common.adapter.WrapperAdapter;
import com.calbedor.plugin.koubei.advert.holder.KAdvertBannerHolder;

public class KListAdvertSDKAdapter extends WrapperAdapter<AdvertItemBean> {
    private Context mContext;

    public KListAdvertSDKAdapter(BaseAdapter sdkAdapter, Context context) {
        super(sdkAdapter, context);
        mContext = context;
    }

    @Override
    public View getViewEx(AdvertItemBean entity, View convertView, ViewGroup parent) {
        KAdvertBannerHolder salesRankingInnerHolder = null;
        if (convertView == null) {
            salesRankingInnerHolder = new KAdvertBannerHolder(mContext);
            salesRankingInnerHolder.initView();
            convertView = salesRankingInnerHolder.getRootView();
            convertView.setTag(salesRankingInnerHolder);
        } else {
            salesRankingInnerHolder = (KAdvertBannerHolder) convertView.getTag();
        }
        // The holder always gets position 0, whatever row is being drawn.
        salesRankingInnerHolder.bindData(entity, 0);
        return convertView;
    }

    /**
     * Kept at one to agree with getItemViewTypeEx, which returns 0 for every entry.
     */
    public int getViewTypeCountEx() {
        return 1;
    }

    @Override
    public int getItemViewTypeEx(AdvertItemBean entity) {
        return 0;
    }
}
