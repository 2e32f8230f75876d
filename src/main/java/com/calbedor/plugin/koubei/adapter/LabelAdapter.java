/*
 * Feeds summary entities into a FlowLayout as selectable tags and restores their selection from
 * server data. setData stores the list through the TagAdapter base, and getView renders each
 * entity with its count and a positive or negative style. setCheckedLabels maps a separate list of
 * selected entities back to positions in the stored tags by summary key, then passes those
 * positions to setSelectedList. Because setCheckedLabels reads getTagDatas, the tags should be set
 * before it is called.
 */
package com.calbedor.plugin.koubei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.bean.KoubeiSummaryEntity;
import com.calbedor.plugin.koubei.view.FlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 描述： 口碑发表 --评语荣誉
 */
public class LabelAdapter extends TagAdapter<KoubeiSummaryEntity> {
    private Context context;
    private LayoutInflater inflater;

    public LabelAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<KoubeiSummaryEntity> list) {
        // A null or empty list leaves the current tags and their display unchanged.
        if (list != null && !list.isEmpty()) {
            setTags(list);
            notifyDataChanged();
        }
    }

    @Override
    public View getView(FlowLayout parent, int position, KoubeiSummaryEntity label) {
        TextView tv = (TextView) inflater.inflate(R.layout.semantic_platform_label_item, parent, false);
        // A count of zero or below shows just the name; otherwise the count is appended in
        // parentheses, so a name with count 3 becomes name(3).
        if (label.getCount() <= 0) {
            tv.setText(label.getSummaryName());
        } else {
            tv.setText(label.getSummaryName() + "(" + label.getCount() + ")");
        }
        // isEffect chooses between the positive and negative selector backgrounds and text
        // colours, so both the checked and unchecked looks come from those selector resources.
        if (label.isEffect()) {
            tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_positive_tags_selector));
            tv.setTextColor(context.getResources().getColorStateList(R.color.positive_label_txt_selector));
        } else {
            tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_negative_tags_selector));
            tv.setTextColor(context.getResources().getColorStateList(R.color.negative_label_txt_selector));
        }
        return tv;
    }

    /**
     * 标签item数据改变 需要刷新的方法
     * 在获取到接口数据后， 重新为标签选中赋值
     *
     * @param selectedList 已选中的标签集合列表
     */
    @SuppressWarnings("unchecked")
    public void setCheckedLabels(List<KoubeiSummaryEntity> selectedList) {
        // The pre-checked set is emptied first, so positions from an earlier call are not kept
        // alongside the new ones.
        HashSet<Integer> checkedList = getPreCheckedList();
        if (checkedList != null) {
            checkedList.clear();
        }

        List<KoubeiSummaryEntity> sourceList = getTagDatas();
        List<Integer> selectedMatchList = new ArrayList<Integer>();
        // Every selected entity is compared with every stored tag by summary key using ==, and one
        // index is added per match. A key repeated in either list therefore yields repeated
        // indices. A null or empty selection passes an empty list to setSelectedList.
        if (selectedList != null && !selectedList.isEmpty()) {
            for (KoubeiSummaryEntity sLabel : selectedList) {
                for (int x = 0; x < sourceList.size(); x++) {
                    KoubeiSummaryEntity label = sourceList.get(x);
                    if (sLabel.getSummaryKey() == label.getSummaryKey()) {
                        selectedMatchList.add(x);
                    }
                }
            }
        }
        LogUtil.d("AUTOHOME", "selectedMatchList=" + selectedMatchList);
        setSelectedList(selectedMatchList);
    }
}
