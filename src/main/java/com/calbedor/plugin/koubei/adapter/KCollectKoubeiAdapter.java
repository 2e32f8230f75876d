/*
 * Shows collected koubei entries and keeps a separate list of selected entities for a multi-select
 * mode. getView fills each row and checks its radio button when any selected entity has the same
 * id. setSelectedRecord toggles an entry by id and refreshes the list. Selection changes only take
 * effect while isShowRadio is true, so setShowRadio(true) has to come before setSelectAll or
 * setSelectedRecord.
 */
package com.calbedor.plugin.koubei.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calbedor.commonlib.view.AHDesignTextView;
import com.calbedor.mainlib.business.ui.selectimg.adapter.ArrayListAdapter;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.bean.KoubeiResultEntity.KoubeiEntity;
import com.calbedor.plugin.koubei.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class KCollectKoubeiAdapter extends ArrayListAdapter<KoubeiEntity> {

    private boolean isSelectAllMode = false;

    private boolean isShowRadio = false;

    /**
     * Selected entries are matched to rows by getId, not by object identity. getIsSelected hands
     * out this same list, not a copy.
     */
    private List<KoubeiEntity> isSelected = new ArrayList<KoubeiEntity>();

    public KCollectKoubeiAdapter(Activity context) {
        super(context);
    }

    public boolean isShowRadio() {
        return isShowRadio;
    }

    public void setShowRadio(boolean isShowRadio) {
        this.isShowRadio = isShowRadio;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        KoubeiEntity koubeiEntity = mList.get(position);

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mContext.getLayoutInflater().inflate(R.layout.owner_collect_koubei_item, null);
            viewHolder.radioButton = convertView.findViewById(R.id.owner_article_item_cb);
            viewHolder.title = convertView.findViewById(R.id.owner_article_item_title);
            viewHolder.time = convertView.findViewById(R.id.owner_article_item_date);
            viewHolder.desc = convertView.findViewById(R.id.owner_article_item_desc);
            viewHolder.label = convertView.findViewById(R.id.article_list_item_label);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The title joins series name and spec name with two spaces between them.
        viewHolder.title.setText(koubeiEntity.getSeriesname() + "  " + koubeiEntity.getSpecname());
        viewHolder.time.setText(StringUtil.checkoutPublishTime(koubeiEntity.getPosttime()));
        viewHolder.desc.setText(koubeiEntity.getAuthor());
        viewHolder.label.setVisibility(View.GONE);
        // The radio is hidden first and shown again only in select mode, so a recycled row never
        // keeps the previous mode's visibility.
        viewHolder.radioButton.setVisibility(View.GONE);

        if (isShowRadio) {
            viewHolder.radioButton.setVisibility(View.VISIBLE);
        }
        // The checked state is set explicitly both ways, because a recycled radio button keeps
        // whatever state its previous row left.
        boolean isAdd = false;
        for (int i = 0; i < isSelected.size(); i++) {
            KoubeiEntity selectEntity = isSelected.get(i);
            if (selectEntity.getId() == koubeiEntity.getId()) {
                isAdd = true;
                viewHolder.radioButton.setChecked(true);
            }
        }
        if (!isAdd) {
            viewHolder.radioButton.setChecked(false);
        }
        return convertView;
    }


    /**
     * Clears the selection, then toggles each entity in, which adds it because the list starts
     * empty. Each toggle calls notifyDataSetChanged, so a list of 20 entries triggers 20
     * refreshes. With isShowRadio false, the selection ends up empty.
     */
    public void setSelectAll() {
        isSelectAllMode = true;

        isSelected.clear();

        for (KoubeiEntity entity : mList) {
            setSelectedRecord(entity);
        }
    }

    /**
     * 全部取消选择
     */
    public void setUnSelectAll() {
        isSelectAllMode = false;
        clearSelect();
    }

    public List<KoubeiEntity> getIsSelected() {
        return isSelected;
    }

    public int getSelectedCount() {
        return isSelected.size();
    }

    /**
     * Acts as a toggle: an entity whose id is already selected is removed, otherwise it is added.
     * It does nothing while radios are hidden.
     */
    public void setSelectedRecord(KoubeiEntity entity) {
        if (isShowRadio) {
            boolean isAdd = false;
            for (int i = 0; i < isSelected.size(); i++) {
                KoubeiEntity selectEntity = isSelected.get(i);
                if (selectEntity.getId() == entity.getId()) {
                    isAdd = true;
                    isSelected.remove(selectEntity);
                }
            }
            if (!isAdd) {
                isSelected.add(entity);
            }
            notifyDataSetChanged();
        }
    }


    /**
     * Unlike setSelectedRecord, this clears regardless of isShowRadio and always refreshes.
     */
    public void clearSelect() {
        isSelected.clear();
        notifyDataSetChanged();
    }

    static class ViewHolder {
        RadioButton radioButton;
        TextView title;
        TextView time;
        TextView desc;
        AHDesignTextView label;
    }
}
