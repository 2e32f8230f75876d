/*
 * Shows brand entities in a SimpleSectionAdapter list, putting each item's base name into a
 * SaleBrandsItemView row.
 */
package com.calbedor.plugin.koubei.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calbedor.plugin.koubei.bean.QuickIndexBaseEntity;
import com.calbedor.plugin.koubei.view.SaleBrandsItemView;

public class SaleBrandsAdapter extends SimpleSectionAdapter {

    public SaleBrandsAdapter(Context context) {
        super(context);
    }

    /**
     * Builds a new SaleBrandsItemView when no recycled view is given and otherwise casts
     * convertView to one. The item at section and position is cast to QuickIndexBaseEntity, and
     * its base name becomes the row text.
     */
    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        RelativeLayout saleBrandsItemView;
        QuickIndexBaseEntity brandsEntity = (QuickIndexBaseEntity)this
            .getItem(section, position);

        if (convertView == null) {
            ViewHolder holder = new ViewHolder();
            saleBrandsItemView = new SaleBrandsItemView(context);
            holder.saleBrandsItemView = saleBrandsItemView;
        } else {
            saleBrandsItemView = (SaleBrandsItemView)convertView;
        }

        ((SaleBrandsItemView) saleBrandsItemView).setText(brandsEntity.getBaseName());

        return saleBrandsItemView;
    }

    static class ViewHolder {
        RelativeLayout saleBrandsItemView;
    }
}
