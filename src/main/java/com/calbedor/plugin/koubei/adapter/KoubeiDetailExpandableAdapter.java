/*
 * Feeds an ExpandableListView in which every group holds exactly one child. The group row shows
 * the entry's title, and the child row uses one of three layouts, chosen by the entry's type id: 0
 * for a first review, 1 for an appended review and 2 for a quality report. The data, picture
 * adapter and host fragment come from setData, setPicAdapter and setDependFragment. getChildView
 * reads all three when it builds and binds children, so set them before the list is first drawn.
 * The first-review child's RecyclerView is remembered so that getListItemView can later find one
 * of its rows by key.
 */
package com.calbedor.plugin.koubei.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.adapter.viewholder.KDetailChildViewHolder;
import com.calbedor.plugin.koubei.bean.BaseContentEntity;
import com.calbedor.plugin.koubei.bean.KoubeiDetailContentEntity;
import com.calbedor.plugin.koubei.bean.KoubeiQualityContentEntity;
import com.calbedor.plugin.koubei.view.AHUsedDetailCarGridView;
import com.calbedor.plugin.koubei.view.KoubeiStarsLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class KoubeiDetailExpandableAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * Starts empty, so every count is 0 before setData is called.
     */
    private ArrayList<BaseContentEntity> mGroupList = new ArrayList<BaseContentEntity>();
    private BaseFragment mFragment;
    private Drawable but_pullup;
    private Drawable but_pulldown;
    /**
     * Set only when a type 0 child view is inflated, and null until then; getListItemView returns
     * null in that case.
     */
    private RecyclerView mFirstPublishedRecyView;
    private KoubeiPicAdapter picAdapter;


    /**
     * The context must be an Activity, because getGroupView and getChildView cast it to Activity
     * to get a layout inflater.
     */
    public KoubeiDetailExpandableAdapter(Context context) {
        mContext = context;
        but_pulldown = mContext.getResources().getDrawable(R.drawable.arrow_blue_down);
        but_pullup = mContext.getResources().getDrawable(R.drawable.arrow_gray_up);
    }

    /**
     * Keeps the caller's list itself, not a copy, and does not redraw the list; call
     * notifyDataSetChanged afterwards.
     */
    public void setData(ArrayList<BaseContentEntity> mGroupList) {
        this.mGroupList = mGroupList;
    }

    public KoubeiPicAdapter getPicAdapter() {
        return picAdapter;
    }

    public void setPicAdapter(KoubeiPicAdapter picAdapter) {
        this.picAdapter = picAdapter;
    }

    /**
     * Returns this so the call can be chained after the constructor. The fragment is handed to
     * each new KDetailChildViewHolder, so views built earlier keep the fragment that was set when
     * they were inflated.
     */
    public KoubeiDetailExpandableAdapter setDependFragment(BaseFragment fragment){
        this.mFragment=fragment;
        return this;
    }

    @Override
    public int getGroupCount() {
        return mGroupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public int getChildTypeCount() {
        return 3;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        return mGroupList.get(groupPosition).getTypeid();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns only the title string, while getChild returns the whole entry.
        return mGroupList.get(groupPosition).getTitle();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mGroupList.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Because getCombinedChildId returns its second argument, this works out to the child
        // position, which is 0 for every group.
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    // 修改样式用的 ViewHolder 类
    class HeadViewHolder {
        TextView expandablelabel;
        RelativeLayout expandableHeadContainer;
        TextView title;
        ImageView qualityImg;//质检报告标识
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        //父ExpandableListView也就是 分类的父级title 实现view
        HeadViewHolder headView;
        // Inflates the header once per recycled view and caches its title and marker views in a
        // HeadViewHolder stored as the tag.
        if (convertView == null) {
            convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.detail_pinned_header_label_item, viewGroup, false);
            headView = new HeadViewHolder();
            headView.title = (TextView) convertView.findViewById(R.id.pinned_header_label_item_tv);
            headView.qualityImg = (ImageView) convertView.findViewById(R.id.quality_label_img);
            convertView.setTag(headView);
        } else {
            headView = (HeadViewHolder) convertView.getTag();
        }

        headView.title.setText(mGroupList.get(groupPosition).getTitle());
        // Type 2 (quality report) headers show the quality marker and every other type hides it,
        // which also clears a marker left on a recycled header.
        if (mGroupList.get(groupPosition).getTypeid() == 2) {
            headView.qualityImg.setVisibility(View.VISIBLE);
        } else {
            headView.qualityImg.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        // The type is resolved first because it decides which sub-header is made visible when a
        // fresh layout is inflated.
        int type = getChildType(groupPosition, childPosition);
        LogUtil.d("zq","convertView is null="+(convertView == null)+";groupPosition="+groupPosition);
        KDetailChildViewHolder contentViewHolder;
        // One layout holds all three sub-headers, and the type decides which of them is visible.
        // Recycled views come back only for the same type, so this visibility is not set again on
        // reuse.
        if (convertView == null) {
            convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.koubei_detail_expandable_childview, viewGroup, false);
            contentViewHolder = new KDetailChildViewHolder(mFragment,mContext);
            contentViewHolder.childlistview = (RecyclerView) convertView.findViewById(R.id.child_item_recyclerview);

            contentViewHolder.mHeadView = convertView.findViewById(R.id.content_head_layout);
            contentViewHolder.mFootView = convertView.findViewById(R.id.content_foot_layout);
            contentViewHolder.mAppendHeadView = convertView.findViewById(R.id.append_head_layout);
            contentViewHolder.mQualityHeadView = convertView.findViewById(R.id.quality_head_layout);
            contentViewHolder.mVerticalLine = convertView.findViewById(R.id.time_vertical_line);
            if(type == 0){
                //内容页 首次口碑
                mFirstPublishedRecyView = contentViewHolder.childlistview;
                contentViewHolder.mHeadView.setVisibility(View.VISIBLE);
                contentViewHolder.mFootView.setVisibility(View.VISIBLE);
                contentViewHolder.mAppendHeadView.setVisibility(View.GONE);
                contentViewHolder.mQualityHeadView.setVisibility(View.GONE);
            }else if(type == 1){
                //内容页 追加口碑
                contentViewHolder.mHeadView.setVisibility(View.GONE);
                contentViewHolder.mFootView.setVisibility(View.GONE);
                contentViewHolder.mAppendHeadView.setVisibility(View.VISIBLE);
                contentViewHolder.mQualityHeadView.setVisibility(View.GONE);
            }else if(type == 2){
                //质检报告
                contentViewHolder.mHeadView.setVisibility(View.GONE);
                contentViewHolder.mFootView.setVisibility(View.GONE);
                contentViewHolder.mAppendHeadView.setVisibility(View.GONE);
                contentViewHolder.mQualityHeadView.setVisibility(View.VISIBLE);
            }

            //初始化首次口碑头部
            contentViewHolder.txttotalcost = (TextView) contentViewHolder.mHeadView.findViewById(R.id.txt_totalcost);
            contentViewHolder.txtdrivenkiloms = (TextView) contentViewHolder.mHeadView.findViewById(R.id.txt_drivenkiloms);
            contentViewHolder.txtoilconsumption = (TextView) contentViewHolder.mHeadView.findViewById(R.id.txt_oil_consumption);
            contentViewHolder.txtelectricconsumption = (TextView) contentViewHolder.mHeadView.findViewById(R.id.txt_electric_consumption);
            contentViewHolder.txtwinterrange = (TextView) contentViewHolder.mHeadView.findViewById(R.id.txt_winter_range);
            contentViewHolder.txtwinterrangetitle = (TextView) contentViewHolder.mHeadView.findViewById(R.id.txt_winter_range_t);

            contentViewHolder.txtconsumptiontitle = (TextView) contentViewHolder.mHeadView.findViewById(R.id.txt_oil_consumption_t);
            contentViewHolder.txtelectricconsumptiontitle = (TextView) contentViewHolder.mHeadView.findViewById(R.id.txt_electric_consumption_t);
            contentViewHolder.txtdatepurchase = (TextView) contentViewHolder.mHeadView.findViewById(R.id.txt_datepurchase);
            contentViewHolder.gridimg = (AHUsedDetailCarGridView) contentViewHolder.mFootView.findViewById(R.id.gridimg);

            //追加口碑头部
            contentViewHolder.append_layout_maintain_costs = (RelativeLayout) contentViewHolder.mAppendHeadView.findViewById(R.id.append_layout_maintain_costs);
            contentViewHolder.append_txtdrivenkiloms = (TextView) contentViewHolder.mAppendHeadView.findViewById(R.id.append_txt_drivenkiloms);
            contentViewHolder.append_txt_electric_consumption = (TextView) contentViewHolder.mAppendHeadView.findViewById(R.id.append_txt_electric_consumption);
            contentViewHolder.append_txt_oil_consumption = (TextView) contentViewHolder.mAppendHeadView.findViewById(R.id.append_txt_oil_consumption);
            contentViewHolder.append_txtconsumptiontitle = (TextView) contentViewHolder.mAppendHeadView.findViewById(R.id.append_txt_consumption_t);
            contentViewHolder.append_electric_consumptiontitle =
                    (TextView) contentViewHolder.mAppendHeadView.findViewById(R.id.append_txt_electric_consumption_t);
            contentViewHolder.append_txtfreemaintaincount = (TextView) contentViewHolder.mAppendHeadView.findViewById(R.id.append_txt_freemaintain_count);
            contentViewHolder.append_txtpayedmaintaincount = (TextView) contentViewHolder.mAppendHeadView.findViewById(R.id.append_txt_payedmaintain_count);
            contentViewHolder.append_txtmaintaincosts = (TextView) contentViewHolder.mAppendHeadView.findViewById(R.id.append_txt_maintain_costs);
            contentViewHolder.append_layout_score = (LinearLayout) contentViewHolder.mAppendHeadView.findViewById(R.id.append_layout_score);
            contentViewHolder.append_stars = (KoubeiStarsLayout) contentViewHolder.mAppendHeadView.findViewById(R.id.append_stars_score);
            // The stars here only display a score and do not react to taps.
            contentViewHolder.append_stars.setClickable(false);

            //初始化质检报告头部
            contentViewHolder.qualitydrivenkiloms = (TextView) contentViewHolder.mQualityHeadView.findViewById(R.id.quality_txt_drivenkiloms);
            contentViewHolder.noProblem = contentViewHolder.mQualityHeadView.findViewById(R.id.no_problem);

            convertView.setTag(contentViewHolder);
        } else {
            contentViewHolder = (KDetailChildViewHolder) convertView.getTag();
        }

        // The timeline line is hidden when there is only one entry, or on the last group's child,
        // and shown otherwise. For example, with 3 groups, groups 0 and 1 show the line and group
        // 2 hides it. It is set on every bind because a recycled view may carry the other state.
        if(mGroupList.size()==1){
            //只有一个口碑 不画线
            contentViewHolder.mVerticalLine.setVisibility(View.INVISIBLE);
        }else if(mGroupList.size()>1&&groupPosition==mGroupList.size()-1&&isLastChild){
            //两个或两个以上的口碑 最后一项不画线
            contentViewHolder.mVerticalLine.setVisibility(View.INVISIBLE);
        }else{
            contentViewHolder.mVerticalLine.setVisibility(View.VISIBLE);
        }

        // Each entry is cast by its type: types 0 and 1 must hold a KoubeiDetailContentEntity and
        // type 2 a KoubeiQualityContentEntity, or the cast throws ClassCastException. Any other
        // type id binds nothing.
        switch (type) {
            case 0:
                //首次口碑
                contentViewHolder.setFirstRepData(contentViewHolder, (KoubeiDetailContentEntity) mGroupList.get(groupPosition), picAdapter);
                break;
            case 1:
                //追加口碑
                contentViewHolder.setAppendRepData(contentViewHolder, (KoubeiDetailContentEntity) mGroupList.get(groupPosition));
                break;
            case 2:
                //质检报告
                contentViewHolder.setQualityData(contentViewHolder, (KoubeiQualityContentEntity) mGroupList.get(groupPosition));
                break;
            default:
                break;
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
    }

    /**
     * Returns the child id unchanged and ignores the group id.
     */
    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return childId;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return groupId;
    }

    /**
     * Looks up the key in the menu index map of the remembered RecyclerView's adapter and returns
     * the attached child view at that index. The adapter must be a KDetailChildRecyclerAdapter or
     * the cast throws. Returns null when no type 0 child exists yet or the key is absent, and also
     * when the index is past the attached children, because ViewGroup.getChildAt returns null
     * then.
     */
    public View getListItemView(String key) {
        View v = null;
        if (mFirstPublishedRecyView != null) {
            HashMap<String, Integer> indexMap = ((KDetailChildRecyclerAdapter) mFirstPublishedRecyView.getAdapter()).getMenuIndexMap();
            if (indexMap.containsKey(key)) {
                int index = indexMap.get(key);
                v = mFirstPublishedRecyView.getChildAt(index);
            }
        }
        return v;
    }

    /**
     * Sets the drawable's bounds to its minimum size, which setCompoundDrawables needs in order to
     * draw it, then places it to the right of the text. A null view or drawable is caught and only
     * logged.
     */
    private void setTitleDrawableRight(TextView tv, Drawable nav_up) {
        try {
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            tv.setCompoundDrawables(null, null, nav_up, null);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

}
