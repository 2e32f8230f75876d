/*
 * Displays ChooseEntity labels as clickable text chips in a RecyclerView. Checked labels use the
 * positive tag background and text selectors, and unchecked ones use the negative selectors. The
 * list comes from setData, and a click on a label reports its position to the listener set through
 * setOnRecyclerItemClickListener. The adapter never changes isChecked itself, so the caller
 * updates the entities and refreshes the view.
 */
package com.calbedor.plugin.koubei.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbedor.commontools.java.CollectionUtils;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.bean.ChooseEntity;

import java.util.ArrayList;
import java.util.HashSet;

/**
 *
 * 口碑标签
 *
 */

public class KVideoLabelRecyclerAdapter extends RecyclerView.Adapter<KVideoLabelRecyclerAdapter.LabelRecyclerViewHolder>{

    private Context mContext;
    private ArrayList<ChooseEntity> mList;
    private HashSet<Integer> mCheckedPosList = new HashSet<Integer>();
    private onRecyclerItemClickListener mOnRecyclerItemClickListener;


    public KVideoLabelRecyclerAdapter(Context context){
        this.mContext = context;
    }

    public void setData(ArrayList<ChooseEntity> datas){
        // Keeps the caller's list rather than a copy, so later changes to it appear once the
        // adapter is notified.
        this.mList = datas;
    }
    @Override
    public LabelRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.quality_video_label_item,null);
        return new LabelRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LabelRecyclerViewHolder labelRecyclerViewHolder, final int position) {
        final ChooseEntity labelEntity = mList.get(position);
        labelRecyclerViewHolder.mLabelTv.setText(labelEntity.getName());
        labelRecyclerViewHolder.mLabelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRecyclerItemClickListener != null) {
                    // The position is the one captured at this bind; if items are inserted or
                    // removed without a rebind, the listener still reports the old index.
                    mOnRecyclerItemClickListener.onItemClick(position);
                }
            }
        });

        if (labelEntity.isChecked()) {
            labelRecyclerViewHolder.mLabelTv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_positive_tags_selector));
            labelRecyclerViewHolder.mLabelTv.setTextColor(mContext.getResources().getColorStateList(R.color.positive_label_txt_selector));
        } else {
            labelRecyclerViewHolder.mLabelTv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_negative_tags_selector));
            labelRecyclerViewHolder.mLabelTv.setTextColor(mContext.getResources().getColorStateList(R.color.negative_label_txt_selector));
        }
    }

    @Override
    public int getItemCount() {
        // Reports zero items whenever CollectionUtils finds the list empty, so onBindViewHolder is
        // asked only for indexes inside the list.
        return !CollectionUtils.isEmpty(mList)?mList.size():0;
    }

    class LabelRecyclerViewHolder extends RecyclerView.ViewHolder{

        TextView mLabelTv;

        LabelRecyclerViewHolder(View itemView) {
            super(itemView);
            mLabelTv = (TextView) itemView.findViewById(R.id.platform_label_item_text);
        }
    }

    public void setOnRecyclerItemClickListener(onRecyclerItemClickListener onItemClickListener) {
        mOnRecyclerItemClickListener = onItemClickListener;
    }

    public interface onRecyclerItemClickListener{
        void onItemClick(int position);
    }

}
