/*
 * Shows spec entities in a SimpleSectionAdapter list, putting each spec name into the shared
 * SaleBrandsItemView row.
 */
package com.calbedor.plugin.koubei.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calbedor.plugin.koubei.bean.SpecEntity;
import com.calbedor.plugin.koubei.view.SaleBrandsItemView;

public class SaleSpecsAdapter extends SimpleSectionAdapter {

    public SaleSpecsAdapter(Context context) {
        super(context);
    }

    /**
     * Builds a new SaleBrandsItemView in code when no recycled view exists and otherwise casts
     * convertView to one. The item is cast to SpecEntity, and its name is set as the row text.
     */
    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        RelativeLayout saleSpecsItemView;
        SpecEntity brandsEntity = (SpecEntity) this.getItem(section, position);

        if (convertView == null) {
            ViewHolder holder = new ViewHolder();
            saleSpecsItemView = new SaleBrandsItemView(context);
            holder.saleSeriesItemView = saleSpecsItemView;
        } else {
            saleSpecsItemView = (SaleBrandsItemView) convertView;
        }

        ((SaleBrandsItemView) saleSpecsItemView).setText(brandsEntity.getName());

        return saleSpecsItemView;
    }

    static class ViewHolder {
        RelativeLayout saleSeriesItemView;
    }
}
