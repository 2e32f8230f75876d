/*
 * Pages a list of guide image URLs inside a PublishGuideDialog, one RecyclerView item per image.
 * The constructor works out a single image size from the screen once, and onBindViewHolder applies
 * that size to every page and loads its image. Only the final page shows the close and acknowledge
 * buttons, and both of them dismiss the dialog. onDestroy drops the context and closes the dialog
 * if it is still showing.
 */
package com.calbedor.plugin.koubei.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calbedor.commonlib.tools.AHPadAdaptUtil;
import com.calbedor.plugin.koubei.util.ScreenUtils;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.view.CustomImageView;
import com.calbedor.plugin.koubei.view.PublishGuideDialog;

import java.util.ArrayList;

/**
 * 描述： 口碑发帖引导弹框适配器
 */
public class PublishGuideAdapter extends RecyclerView.Adapter<PublishGuideAdapter.ViewHolder>{
    private Context mContext;
    private ArrayList<String> mGuideList;
    /**
     * Width-to-height ratio shared by the size calculation and the image view, so both agree on
     * the page shape.
     */
    private float mAspectRatio =0.6760563f;
    private int mWidth,mHeight;
    private PublishGuideDialog mGuideDialog;
    public PublishGuideAdapter(Context mContext,PublishGuideDialog dialog) {
        this.mContext = mContext;
        mGuideDialog =dialog;
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        int screenHeight = ScreenUtils.getScreenHeight(mContext);
        // Width is 77% of the screen width and height follows from the ratio. On a 1080 px wide
        // screen this gives width 831 and height 831 / 0.6760563 = 1229.
        mWidth = (int) (screenWidth * 0.77f);
        mHeight =  (int) (mWidth/mAspectRatio);
        // Only on a pad, and only when that height would exceed the screen, the height becomes 52%
        // of the screen height and the width 77% of that height. A screen height of 800 gives
        // height 416 and width 320.
        if(mHeight > screenHeight && AHPadAdaptUtil.isPad(mContext)){
            mHeight = (int) ((double)screenHeight * 0.52);
            mWidth = (int)((float)mHeight * 0.77f);
        }
    }

    public void setGuideList(ArrayList<String> guideList) {
        mGuideList = guideList;
        notifyDataSetChanged();
    }

    @Override
    public PublishGuideAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.publish_guide_item,viewGroup,false);
        PublishGuideAdapter.ViewHolder viewHolder = new PublishGuideAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PublishGuideAdapter.ViewHolder viewHolder, final int position) {
        // On pages other than the last, the buttons are INVISIBLE rather than GONE, so every page
        // keeps the same layout space. Both branches set visibility explicitly, so a recycled
        // holder is always reset.
        if(position == mGuideList.size()-1){
            viewHolder.mCloseImg.setVisibility(View.VISIBLE);
            viewHolder.mKnowImg.setVisibility(View.VISIBLE);
        }else {
            viewHolder.mCloseImg.setVisibility(View.INVISIBLE);
            viewHolder.mKnowImg.setVisibility(View.INVISIBLE);
        }
        LogUtil.d("zq","mWidth=="+mWidth+";;mHeight=="+mHeight);
        // The image is centred at the precomputed size, and its parent gets the same width with
        // the full screen height.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp.width = mWidth;
        rlp.height = mHeight;
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        viewHolder.mGuideImg.setLayoutParams(rlp);
        viewHolder.mGuideImg.setAspectRatio(mAspectRatio);
        viewHolder.mGuideImg.setImageUrl(mGuideList.get(position), ResUtil.getDrawable(mContext, "ahlib_logo_default_big"));
        viewHolder.mParentView.setLayoutParams(new RelativeLayout.LayoutParams(mWidth, ScreenUtils.getScreenHeight(mContext)));
    }

    @Override
    public int getItemCount() {
        // A null list yields no pages, so binding only happens after setGuideList has supplied
        // one.
        return mGuideList != null ? mGuideList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public RelativeLayout mParentView;
        public CustomImageView mGuideImg;
        public ImageView mCloseImg,mKnowImg;
        public ViewHolder(View view){
            super(view);
            mParentView = (RelativeLayout)view.findViewById(R.id.parentview);
            mGuideImg = (CustomImageView) view.findViewById(R.id.guide_img);
            mCloseImg = (ImageView)view.findViewById(R.id.close_img);
            mKnowImg = (ImageView)view.findViewById(R.id.know_img);
            mCloseImg.setOnClickListener(this);
            mKnowImg.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Close and acknowledge share one case body, and both simply dismiss the dialog.
            switch (v.getId()){
                case R.id.close_img:
                case R.id.know_img:
                    mGuideDialog.dismiss();
                    break;
            }
        }
    }

    public void onDestroy(){
        if(mContext !=null) {
            mContext = null;
        }
        // The inner dialog is dismissed only if it exists and is showing, and the dialog reference
        // is released only in that case.
        if(mGuideDialog != null && mGuideDialog.getDialog() != null && mGuideDialog.getDialog().isShowing()){
            mGuideDialog.getDialog().dismiss();
            mGuideDialog = null;
        }
    }
}
