/*
 * Fills the item rows of a sectioned list with the base name of each QuickIndexBaseEntity, looked
 * up by section and position. A row is inflated from location_main_row only when no view is passed
 * to reuse, and its TextView is kept in a ViewHolder tag. Every row is returned through
 * NightModeHelper.getNightView.
 */
package com.calbedor.plugin.koubei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.bean.QuickIndexBaseEntity;
import com.calbedor.plugin.koubei.util.NightModeHelper;

public class LocationMainAdapter extends SimpleSectionAdapter {


    public LocationMainAdapter(Context context) {
        super(context);
    }

    @Override
    public View getItemView(int section, int position, View v, ViewGroup parent) {
        {
            ViewHolder holder;
            // The cast requires every item in every section to be a QuickIndexBaseEntity; any
            // other type throws ClassCastException.
            QuickIndexBaseEntity brandsEntity = (QuickIndexBaseEntity) getItem(section, position);


            if (v == null) {
                // Inflated with a null parent, so the row is not attached here and gets no layout
                // params from a parent.
                v = LayoutInflater.from(context).inflate(R.layout.location_main_row, null);
                holder = new ViewHolder();
                holder.name = (TextView) v.findViewById(R.id.location_main_row_title);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }
            holder.name.setText(brandsEntity.getBaseName());
            return NightModeHelper.getNightView(v, context);
        }
    }


    static class ViewHolder {
        TextView name;
    }

}
