/*
 * Shows a list of banner images and opens a banner's link when its image is tapped. The list comes
 * in through setData, and an optional item-click listener is told the position before navigation
 * starts. A scheme starting with "http" opens the common browser, any other non-empty scheme opens
 * the in-app target page, and an empty scheme does nothing.
 */
package com.calbedor.plugin.koubei.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calbedor.commontools.java.CollectionUtils;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.UriUtil;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.bean.KAppBanner;
import com.calbedor.plugin.koubei.util.SchemaInvokeUtil;
import com.calbedor.plugin.koubei.view.CustomImageView;

import java.util.ArrayList;

public class PublishCompleteRecyclerAdapter extends RecyclerView.Adapter<PublishCompleteRecyclerAdapter.AdvertRecyclerViewHolder> {
    private ArrayList<KAppBanner> mList;
    private Context mContext;
    private onRecyclerItemClickListener mOnRecyclerItemClickListener;

    public PublishCompleteRecyclerAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Only stores the reference; the caller must notify the adapter afterwards for the list to
     * update.
     */
    public void setData(ArrayList<KAppBanner> mList) {
        this.mList = mList;

    }

    @Override
    public AdvertRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the RecyclerView does not supply layout parameters for
        // the item root.
        View view = LayoutInflater.from(mContext).inflate(R.layout.publish_complete_recycler_item, null);
        return new AdvertRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdvertRecyclerViewHolder holder, final int position) {
        final KAppBanner banner = mList.get(position);
        holder.mImageView.setImageUrl(banner.getImg_url());
        // Passes 4/3f, about 1.333, as the image's aspect ratio.
        holder.mImageView.setAspectRatio(4/3f);

        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the position captured at bind time, and it runs before any
                // navigation.
                if (mOnRecyclerItemClickListener != null) {
                    mOnRecyclerItemClickListener.onItemClick(position);
                }
                String scheme = UriUtil.getScheme(banner.getUrl());
                LogUtil.d("PublishComplete", "scheme====" + scheme);
                if (!TextUtils.isEmpty(scheme)) {
                    // startsWith("http") also matches https schemes.
                    if (scheme.startsWith("http")) {
                        SchemaInvokeUtil.invokeCommonBrowser(mContext, banner.getUrl(), "", "");
                    }else{
                        SchemaInvokeUtil.invokeTargetPage(mContext, banner.getUrl());
                    }
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null or empty list reports 0 items, so the adapter can be attached before setData
        // without failing.
        if (!CollectionUtils.isEmpty(mList)) {
            return mList.size();
        } else {
            return 0;
        }

    }

    /**
     * Holds the single image view found by id in each inflated item.
     */
    class AdvertRecyclerViewHolder extends RecyclerView.ViewHolder {
        CustomImageView mImageView;

        AdvertRecyclerViewHolder(View itemView) {
            super(itemView);
            mImageView = (CustomImageView) itemView.findViewById(R.id.publish_complete_item_img);
        }
    }


    public void setOnRecyclerItemClickListener(onRecyclerItemClickListener onRecyclerItemClickListener){
        this.mOnRecyclerItemClickListener=onRecyclerItemClickListener;
    }

    /**
     * Item点击监听
     */
    public interface onRecyclerItemClickListener {
        void onItemClick(int position);
    }
}
