/*
 * Renders topic choices as tags in a FlowLayout and restores which ones are chosen. setData stores
 * a non-empty list through the TagAdapter base. getView shows each topic name prefixed with # in a
 * centred 35 dp label styled by the small-video topic selectors. setCheckedLabels turns a list of
 * chosen topics into positions in the stored tags by matching sid, then applies them through
 * setSelectedList.
 */
package com.calbedor.plugin.koubei.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.bean.ChooseEntity;
import com.calbedor.plugin.koubei.util.ScreenUtils;
import com.calbedor.plugin.koubei.view.FlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 描述：选择话题adapter
 *
 */
public class SmallVideoTopicAdapter extends TagAdapter<ChooseEntity> {
    private Context context;
    private LayoutInflater inflater;
    public SmallVideoTopicAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<ChooseEntity> list) {
        // Null or empty input leaves the current tags unchanged.
        if(list != null && !list.isEmpty()){
            setTags(list);
            notifyDataChanged();
        }
    }

    @Override
    public View getView(FlowLayout parent, int position, ChooseEntity label) {
        TextView tv = (TextView) inflater.inflate(R.layout.semantic_platform_label_item, parent, false);
        tv.setGravity(Gravity.CENTER);
        tv.setHeight(ScreenUtils.dpToPxInt(context,35.0f));
        tv.setText("#"+label.getName());
        tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_small_video_topic_selector));
        tv.setTextColor(context.getResources().getColorStateList(R.color.small_video_topic_txt_selector));
        return tv;
    }

    /**
     * 标签item数据改变 需要刷新的方法
     * 在获取到接口数据后， 重新为标签选中赋值
     */
    @SuppressWarnings("unchecked")
    public void setCheckedLabels(List<ChooseEntity> selectedList) {
        // Prior checked positions are cleared, so only the positions computed below are applied.
        HashSet<Integer> checkedList = getPreCheckedList();
        if (checkedList != null) {
            checkedList.clear();
        }

        List<ChooseEntity> sourceList = getTagDatas();
        List<Integer> selectedMatchList = new ArrayList<Integer>();
        // Each chosen topic is compared with each stored topic by sid using ==, and one index is
        // added per match. For example, stored sids 7, 9, 7 and a chosen sid 7 give positions 0
        // and 2. A null or empty choice passes an empty list to setSelectedList.
        if (selectedList != null && !selectedList.isEmpty()) {
            for (ChooseEntity sLabel : selectedList) {
                for (int x = 0; x < sourceList.size(); x++) {
                    ChooseEntity label = sourceList.get(x);
                    if (sLabel.getSid() == label.getSid()) {
                        selectedMatchList.add(x);
                    }
                }
            }
        }
        LogUtil.d("zq", "selectedMatchList=" + selectedMatchList);
        setSelectedList(selectedMatchList);
    }
}
