/*
 * Supplies the FlowLayout tag views for a list of plain strings: setData hands a non-empty list to
 * setTags and then calls notifyDataChanged, and getView inflates one label item per string and
 * shows the string unchanged.
 */
package com.calbedor.plugin.koubei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.view.FlowLayout;

import java.util.List;

/**
 * 描述： 优质帖子 顶部流式标签
 */
public class KoubeiQualityAdapter extends TagAdapter<String> {
    private Context context;
    private LayoutInflater inflater;

    public KoubeiQualityAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * A null or empty list is ignored, so the tags set earlier stay in place and are not cleared.
     */
    public void setData(List<String> list) {
        if (list != null && !list.isEmpty()) {
            setTags(list);
            notifyDataChanged();
        }
    }

    @Override
    public View getView(FlowLayout parent, int position, String label) {
        TextView tv = (TextView) inflater.inflate(R.layout.detail_quality_label_item, parent, false);
        tv.setText(label);
        return tv;
    }
}
