/*
 * Binds a list of review entries to list rows, reusing row views through a holder kept in each
 * view's tag. Each bind reapplies the row background and text colours by resource name, then fills
 * the title, post time, helpful count and comment count for that position.
 */
package com.calbedor.plugin.koubei.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbedor.mainlib.business.ui.selectimg.adapter.ArrayListAdapter;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.bean.KoubeiResultEntity;

import java.util.List;

public class KoubeiAdapter extends ArrayListAdapter<KoubeiResultEntity.KoubeiEntity> {

    private LayoutInflater mInflater;

    /**
     * public constructor.
     */
    public KoubeiAdapter(Activity context, List<KoubeiResultEntity.KoubeiEntity> koubeiEntities) {
        super(context);
        // The list given by the caller is stored as is, so later changes to it show on the next
        // bind.
        mInflater = LayoutInflater.from(mContext);
        mList = koubeiEntities;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Rows are only inflated when no recycled view is offered; otherwise the tag holds the
        // holder, skipping the findViewById lookups.
        if (convertView == null) {
            // attachToRoot is false because the list adds the row itself, while parent still
            // supplies layout params.
            convertView = mInflater.inflate(R.layout.item_koubei, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Background and colours are set on every bind, not only at inflation, so recycled rows
        // get them too.
        convertView.setBackgroundDrawable(ResUtil.getDrawable(mContext, "ahlib_bg_list_item"));

        chanageSkin(holder);

        KoubeiResultEntity.KoubeiEntity entity = mList.get(position);
        // Series "A" and spec "B" give the title "A B".
        holder.mTitle.setText(entity.getSeriesname() + " " + entity.getSpecname());
        holder.mDate.setText(entity.getPosttime());
        holder.mPraise.setText(String.format(mContext.getString(R.string.praise_count),
                entity.getHelpfulcount()));
        holder.mReply.setText(String.format(mContext.getString(R.string.reply_count),
                entity.getCommentcount()));

        return convertView;
    }

    private void chanageSkin(ViewHolder holder) {
        holder.mTitle.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor04"));
        holder.mDate.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor05"));
        holder.mPraise.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor05"));
        holder.mReply.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor05"));

    }

    static class ViewHolder {

        public TextView mTitle;
        public TextView mDate;
        public TextView mPraise;
        public TextView mReply;

        /**
         * All four lookups assume the row layout holds these ids.
         */
        public ViewHolder(View v) {
            mTitle = (TextView) v.findViewById(R.id.item_owner_koubei_title);
            mDate = (TextView) v.findViewById(R.id.item_owner_koubei_date);
            mPraise = (TextView) v.findViewById(R.id.item_owner_koubei_praise);
            mReply = (TextView) v.findViewById(R.id.item_owner_koubei_reply);
        }

    }

}
