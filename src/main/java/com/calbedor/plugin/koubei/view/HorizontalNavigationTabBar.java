package com.calbedor.plugin.koubei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.calbedor.plugin.koubei.bean.PublishTagEntity;

/**
 * The tab row of the publish steps: a HorizontalNavigationItemView per tag, coloured by the tag's
 * data status (unfilled, short, complete).
 */
public class HorizontalNavigationTabBar extends HorizontalNavigationBar<PublishTagEntity> {

    public HorizontalNavigationTabBar(Context context) {
        super(context);
    }

    public HorizontalNavigationTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createItemView(Context context) {
        return new HorizontalNavigationItemView(context);
    }

    @Override
    protected void bindItemView(View view, PublishTagEntity item, boolean checked) {
        HorizontalNavigationItemView itemView = (HorizontalNavigationItemView) view;
        itemView.setChannelTitle(item.getName());
        // The status only shows through setChecked, so it is stored first.
        itemView.setChannelDataStatus(item.getDataStatus());
        itemView.setChecked(checked);
    }
}
