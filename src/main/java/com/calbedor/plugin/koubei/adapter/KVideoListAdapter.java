/*
 * Renders each LiveListEntity.Entity as a live-stream card in a list and reuses ImageCardView_V2
 * rows along with their holders. getView picks or creates the card, and renderLive fills it in
 * this order: reset, style 0, live center icon, title, advance time, a formatted review count, and
 * a rounded cover image loaded at a fixed 16:9 size worked out once in the constructor. On every
 * card the duration view is hidden and tag1 is removed from the layout.
 */
package com.calbedor.plugin.koubei.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.calbedor.commonlib.view.imageview.AHDisplayOptions;
import com.calbedor.commonlib.view.imageview.AHRoundingParams;
import com.calbedor.mainlib.business.cardbox.nonoperate.ImageCardView_V2;
import com.calbedor.mainlib.business.cardbox.nonoperate.ImageCardView_V2.ImageCardViewHolder_V2;
import com.calbedor.mainlib.business.ui.selectimg.adapter.ArrayListAdapter;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.bean.LiveListEntity;
import com.calbedor.plugin.koubei.constant.Constant;
import com.calbedor.plugin.koubei.util.ScreenUtils;

/**
 * 直播列表
 */
public class KVideoListAdapter extends ArrayListAdapter<LiveListEntity.Entity> {
    private static final String TAG = "KVideoListAdapter";

    /**
     * Aspect ratio as width to height; height / width gives 0.5625, which is used for both the
     * card ratio and the loaded image height.
     */
    private float width = 16, height = 9;

    private int mImgWidth;
    private int mImgHeight;

    public KVideoListAdapter(Activity context) {
        super(context);
        // The cover is the screen width minus 40dp. On a 1080px screen at density 3 that is 1080 -
        // 120 = 960px, and the height below becomes 960 * 0.5625 = 540px.
        mImgWidth = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dpToPxInt(mContext, 40);
        mImgHeight = (int) (mImgWidth * (height / width));
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ImageCardViewHolder_V2 imageCardViewHolder = null;
        if (row == null) {
            ImageCardView_V2 cardView = new ImageCardView_V2(mContext);
            imageCardViewHolder = cardView.getViewHolder();
            row = cardView;
        } else {
            // This class never calls setTag, so a reused row depends on ImageCardView_V2 having
            // stored its holder as the tag.
            imageCardViewHolder = (ImageCardViewHolder_V2) row.getTag();
        }
        row.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.live_list_item_selector));
        LiveListEntity.Entity entity = mList.get(position);

        renderLive(imageCardViewHolder, entity);
        return row;
    }

    public void renderLive(ImageCardViewHolder_V2 cardViewHolder, LiveListEntity.Entity entity) {
        // Called before any setter, so the values set below are applied on top of the reset state
        // rather than on the row's previous content.
        cardViewHolder.resetAllViewState();
        cardViewHolder.setStyle(0);
        cardViewHolder.getCenterMarkIcon().setImageResource(R.drawable.icon_video_live_selector);
        cardViewHolder.setImageRatio(height / width);

        cardViewHolder.getTitle().setText(TextUtils.isEmpty(entity.getTitle()) ? "" : entity.getTitle());

        cardViewHolder.getMore().setText(TextUtils.isEmpty(entity.getAdvancetime()) ? "" : entity.getAdvancetime());

        cardViewHolder.getDurationView().setVisibility(View.INVISIBLE);


        String content = String.format(mContext.getString(R.string.video_state_play),
                TextUtils.isEmpty(entity.getReviewcount()) ? "" : entity.getReviewcount());
        cardViewHolder.getCommentCount().setText(content);


        AHDisplayOptions mDisplayOptions = AHDisplayOptions.newInstance(mContext.getResources());
        AHRoundingParams roundP = AHRoundingParams.fromCornersRadius(ScreenUtils.dpToPxInt(mContext, Constant.COMMON_IMG_RADIUS));
        mDisplayOptions.setRoundingParams(roundP);
        cardViewHolder.getImage().setDisplayOptions(mDisplayOptions);
        cardViewHolder.getImage().setPictureUrl(entity.getBgimage(), mImgWidth, mImgHeight);

        cardViewHolder.getTag1().setVisibility(View.GONE);
    }
}
