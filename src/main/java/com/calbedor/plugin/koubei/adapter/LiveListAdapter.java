/*
 * Supplies list rows for live-stream entries. Each row is an ImageCardView whose LiveViewHolder is
 * kept in the view's tag, so a recycled row reuses its holder and only re-renders the entity at
 * the requested position.
 */
package com.calbedor.plugin.koubei.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.calbedor.mainlib.business.cardbox.nonoperate.ImageCardView;
import com.calbedor.mainlib.business.ui.selectimg.adapter.ArrayListAdapter;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.adapter.viewholder.LiveViewHolder;
import com.calbedor.plugin.koubei.bean.LiveListEntity;

public class LiveListAdapter extends ArrayListAdapter<LiveListEntity.Entity> {
    private static final String TAG = "LiveListAdapter";
    
    public LiveListAdapter(Activity context) {
        super(context);
    }

    @Override
    @SuppressLint("NewApi")
    public View getView(int position, View convertView, ViewGroup parent){
        View view = convertView;
        LiveViewHolder viewHolder = null;
        // Fetched before the recycle check. The position must lie within the inherited list, or
        // get throws.
        LiveListEntity.Entity entity = mList.get(position);
        if (view == null) {
            view = new ImageCardView(mContext);
            viewHolder = new LiveViewHolder((ImageCardView) view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (LiveViewHolder) view.getTag();
        }
        // Applied on every call, to new and recycled rows alike, so each row carries the selector
        // background.
        view.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.live_list_item_selector));
        viewHolder.renderLive(mContext, entity);
        
        return view;
    }
}
