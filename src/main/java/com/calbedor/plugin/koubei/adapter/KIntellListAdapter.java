/*
 * Shows smart-recommendation entities as image cards only. Each row reuses
 * HomeRecommendAdapter.renderCard, so layout changes made there apply here too.
 */
package com.calbedor.plugin.koubei.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.calbedor.mainlib.business.ui.selectimg.adapter.ArrayListAdapter;
import com.calbedor.plugin.koubei.bean.KIntelligentEntity;
import com.calbedor.plugin.koubei.view.StickImageCardView;

/**
 * des: 智能推荐列表adapter, the image cards of HomeRecommendAdapter.
 */
public class KIntellListAdapter extends ArrayListAdapter<KIntelligentEntity> {

    public KIntellListAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KIntelligentEntity entity = mList.get(position);
        // There is only one view type, so any recycled convertView is a StickImageCardView.
        StickImageCardView cardView = convertView != null ? (StickImageCardView) convertView : new StickImageCardView(mContext);
        // The entity's fields are passed one by one, and renderCard resets the card before filling
        // it.
        HomeRecommendAdapter.renderCard(mContext, cardView.getViewHolder(), entity.getTitle(), entity.getImgUrl(),
                entity.getVisitCountString(), entity.getRecommendTimeString(), entity.isStick());
        return cardView;
    }
}
