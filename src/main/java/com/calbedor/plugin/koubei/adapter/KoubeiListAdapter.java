/*
 * Binds the user's own review list, where each row shows the series and spec name, the post time,
 * and either a status label or an operation button. A row uses the operation button when its entry
 * has both an operation text and a URL scheme. Tapping that button records an analytics event and
 * opens the scheme through the fragment. Otherwise the status code chooses the label text and the
 * colours.
 */
package com.calbedor.plugin.koubei.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.mainlib.business.ui.selectimg.adapter.ArrayListAdapter;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.bean.KoubeiResultEntity;
import com.calbedor.plugin.koubei.util.SchemaInvokeUtil;
import com.calbedor.plugin.koubei.util.pv.PvAnalyticsUtil;

import java.util.List;

public class KoubeiListAdapter extends ArrayListAdapter<KoubeiResultEntity.KoubeiEntity> {
    private LayoutInflater mInflater;
    private Fragment mFragment;

    /**
     * The fragment is kept so the operation button can open its target page. The given list is
     * assigned directly as the adapter's list.
     */
    public KoubeiListAdapter(Activity context, Fragment fragment, List<KoubeiResultEntity.KoubeiEntity> koubeiEntities) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
        mFragment = fragment;
        mList = koubeiEntities;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_koubei, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The background and default colours are reset on every bind, so the status branch below
        // only has to override what differs.
        convertView.setBackgroundDrawable( ResUtil.getDrawable(mContext, "ahlib_bg_list_item"));
        chanageSkin(holder);
        final KoubeiResultEntity.KoubeiEntity entity = mList.get(position);
        holder.mTitle.setText(entity.getSeriesname() + " " + entity.getSpecname());
        holder.mDate.setText(entity.getPosttime());

        // Both the operation text and the scheme must be non-empty; with only one of them, the row
        // falls back to the status label.
        if(!TextUtils.isEmpty(entity.getOperateDesc()) && !TextUtils.isEmpty(entity.getUrlScheme())){
            holder.mStatus.setVisibility(View.GONE);
            holder.operationLayout.setVisibility(View.VISIBLE);
            updateOperationView(holder, entity);
        }else {
            holder.mStatus.setVisibility(View.VISIBLE);
            holder.operationLayout.setVisibility(View.GONE);
            // Status 1 shows as deleted, 2 as under review, 3 as awaiting changes, and any other
            // value, including 0, as published. Each case sets its own title and label colours.
            if (entity.getStatus() == 1) {
                holder.mStatus.setText("已删除");
                holder.mTitle.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor05"));
                holder.mStatus.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor05"));
            } else if (entity.getStatus() == 2) {
                holder.mStatus.setText("审核中");
                holder.mTitle.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor04"));
                holder.mStatus.setTextColor(ResUtil.getColor(mContext, "ahlib_color13"));
            }else if(entity.getStatus() == 3) {
                holder.mStatus.setText("待修改");
                holder.mTitle.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor04"));
                holder.mStatus.setTextColor(ResUtil.getColor(mContext, "ahlib_color_a3"));
            } else {
                holder.mStatus.setText("已发表");
                holder.mTitle.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor04"));
                holder.mStatus.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor04"));
            }
        }
        return convertView;
    }

    /**
     * The hint line appears only when the activity text is non-empty. The click listener is
     * replaced on each bind and captures that bind's entity, so a recycled row never opens an
     * earlier entry's scheme.
     */
    private void updateOperationView(final ViewHolder holder, final KoubeiResultEntity.KoubeiEntity entity){
        if(!TextUtils.isEmpty(entity.getOperateDesc())){
            holder.operationTv.setVisibility(View.VISIBLE);
            holder.operationTv.setText(entity.getOperateDesc());
        }else {
            holder.operationTv.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(entity.getActivityDesc())){
            holder.operationHintTv.setVisibility(View.VISIBLE);
            holder.operationHintTv.setText(entity.getActivityDesc());
        }else {
            holder.operationHintTv.setVisibility(View.GONE);
        }

        holder.operationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PvAnalyticsUtil.addPublishedKoubeiItemBtnEventForClick(entity.getId(),entity.getOperateDesc());
                SchemaInvokeUtil.invokeTargetPage(mFragment, entity.getUrlScheme(), 1001);
            }
        });
    }

    /**
     * Runs before the status branch, which may then override the title and status colours; the
     * date keeps this colour in every case.
     */
    private void chanageSkin(ViewHolder holder) {
        holder.mTitle.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor04"));
        holder.mDate.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor05"));
        holder.mStatus.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor05"));
    }

    /**
     * Looks up the six row views once, when the row is inflated; getView stores the holder as the
     * row's tag.
     */
    static class ViewHolder {
        public ViewHolder(View v) {
            mTitle = (TextView) v.findViewById(R.id.item_owner_koubei_title);
            mDate = (TextView) v.findViewById(R.id.item_owner_koubei_date);
            mStatus = (TextView) v.findViewById(R.id.item_owner_koubei_status);
            operationLayout = (RelativeLayout) v.findViewById(R.id.layout_koubei_operation);
            operationTv = (TextView) v.findViewById(R.id.tv_koubei_operation);
            operationHintTv = (TextView) v.findViewById(R.id.tv_koubei_operation_hint);
        }

        TextView mTitle;
        TextView mDate;
        TextView mStatus;
        RelativeLayout operationLayout;
        TextView operationTv;
        TextView operationHintTv;
    }
}
