/*
 * Shows series entities in a SimpleSectionAdapter list, putting each series name into a
 * SaleBrandsItemView, the same row view the brand list uses.
 */
package com.calbedor.plugin.koubei.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calbedor.plugin.koubei.bean.SeriesEntity;
import com.calbedor.plugin.koubei.view.SaleBrandsItemView;

public class SaleSeriesAdapter extends SimpleSectionAdapter {

    public SaleSeriesAdapter(Context context) {
        super(context);
    }

    /**
     * Builds a new row when convertView is null and reuses convertView only when it is a
     * SaleBrandsItemView. The item at section and position is cast to SeriesEntity, and its name
     * becomes the row text.
     */
    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        RelativeLayout saleSeriesItemView = null;
        SeriesEntity brandsEntity = (SeriesEntity) this.getItem(section,
                position);

        if (convertView == null) {
            ViewHolder holder = new ViewHolder();
            saleSeriesItemView = new SaleBrandsItemView(context);
            holder.saleSeriesItemView = saleSeriesItemView;
        } else {
            if (convertView instanceof SaleBrandsItemView) {
                saleSeriesItemView = (SaleBrandsItemView) convertView;
            }
        }

        ((SaleBrandsItemView) saleSeriesItemView).setText(brandsEntity.getName());

        return saleSeriesItemView;
    }

    static class ViewHolder {
        RelativeLayout saleSeriesItemView;
    }
}
