/*
 * List adapter for long-form video cards, each drawn by a StickImageCardView. getView builds a
 * card once and keeps its view holder in the view's tag for reuse, then renderLive resets the
 * holder and fills it from the entity. The entity supplies the cover image at a 16:9 size computed
 * in the constructor, the play count, a sub-label chosen by the video type and the pinned tag.
 * setVideoType chooses which entity field feeds the sub-label on cards rendered after it is
 * called.
 */
package com.calbedor.plugin.koubei.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calbedor.commonlib.view.imageview.AHDisplayOptions;
import com.calbedor.commonlib.view.imageview.AHRoundingParams;
import com.calbedor.mainlib.business.ui.selectimg.adapter.ArrayListAdapter;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.bean.HomeVideoListEntity;
import com.calbedor.plugin.koubei.constant.Constant;
import com.calbedor.plugin.koubei.fragment.HomeVideoFragment;
import com.calbedor.plugin.koubei.util.ScreenUtils;
import com.calbedor.plugin.koubei.view.StickImageCardView;

/**
 * des:大视频列表adapter
 */

public class HomePGCVideoListAdapter extends ArrayListAdapter<HomeVideoListEntity.Entity> {
    private static final String TAG = "HomePGCVideoListAdapter";
    /**
     * MULTIPLE shows the type name and VIP shows the region name; for any other type this code
     * does not set the label.
     */
    private HomeVideoFragment.VideoType mVideoType = HomeVideoFragment.VideoType.MULTIPLE;

    /**
     * The two parts of the aspect ratio: height / width gives 0.5625, used both as the holder's
     * ratio and to derive the image height.
     */
    private float width = 16;
    private float height = 9;
    private int mImgWidth;
    private int mImgHeight;

    public HomePGCVideoListAdapter(Activity context) {
        super(context);
        // The card image is the screen width minus 40dp, and its height keeps 16:9. For example, a
        // 1080px screen at 3x density gives 1080 - 120 = 960 wide and 960 * 0.5625 = 540 high.
        mImgWidth = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dpToPxInt(mContext, 40);
        mImgHeight = (int) (mImgWidth * (height / width));
    }

    public void setVideoType(HomeVideoFragment.VideoType type) {
        this.mVideoType = type;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        StickImageCardView.StickImageCardViewHolder viewHolder = null;
        // Only a freshly built card gets style 1 and a new holder; a recycled view reuses the
        // holder stored in its tag.
        if (view == null) {
            StickImageCardView stickImageCardView = new StickImageCardView(mContext);
            stickImageCardView.setStyle(1);
            viewHolder = stickImageCardView.getViewHolder();
            view = stickImageCardView;
            view.setTag(viewHolder);
        } else {
            viewHolder = (StickImageCardView.StickImageCardViewHolder) view.getTag();
        }
        HomeVideoListEntity.Entity entity = mList.get(position);
        renderLive(viewHolder, entity);
        return view;
    }

    /**
     * 视频卡片
     */
    public void renderLive(StickImageCardView.StickImageCardViewHolder viewHolder, HomeVideoListEntity.Entity video) {
        // The holder is reset first because a recycled holder still carries the previous video's
        // state.
        viewHolder.resetAllViewState();
        viewHolder.setStyle(0);
        // 视频播放的icon
        viewHolder.getCenterMarkIcon().setImageResource(R.drawable.icon_video_play_selector);
        //视频比例
        viewHolder.setImageRatio(height / width);
        //大标题
        viewHolder.getTitle().setText(TextUtils.isEmpty(video.getTitle()) ? "" : video.getTitle());
        //播放数
        String playCount = String.format(mContext.getString(R.string.video_state_play), TextUtils.isEmpty(video.getPlaycountshow()) ? "" : video.getPlaycountshow());
        // The play-count string is the video_state_play format filled with the display count, or
        // with an empty string when the count is missing.
        viewHolder.getMore().setText(playCount);
        // 时长不显示
        viewHolder.getDurationView().setVisibility(View.INVISIBLE);
        if (mVideoType == HomeVideoFragment.VideoType.MULTIPLE) {
            viewHolder.getCommentCount().setText(video.getTypename());
        } else if (mVideoType == HomeVideoFragment.VideoType.VIP) {
            viewHolder.getCommentCount().setText(video.getRegionName());
        }
        // Display options and corner rounding are built again on every bind, with a radius of
        // COMMON_IMG_RADIUS dp.
        AHDisplayOptions mDisplayOptions = AHDisplayOptions.newInstance(mContext.getResources());
        AHRoundingParams roundP = AHRoundingParams.fromCornersRadius(ScreenUtils.dpToPxInt(mContext, Constant.COMMON_IMG_RADIUS));
        mDisplayOptions.setRoundingParams(roundP);
        viewHolder.getImage().setDisplayOptions(mDisplayOptions);
        // The precomputed width and height are passed with the URL so the image is requested at
        // the card's size.
        viewHolder.getImage().setPictureUrl(video.getCoverimage(), mImgWidth, mImgHeight);
        viewHolder.getImage().setScaleType(ImageView.ScaleType.FIT_XY);

        //标签不显示
        viewHolder.getTag1().setVisibility(View.GONE);
        //大标题不显示
        viewHolder.getTitle().setVisibility(View.GONE);
        //置顶的标题
        viewHolder.getStickViewTitle().setText(TextUtils.isEmpty(video.getTitle()) ? "" : video.getTitle());
        // Both branches set visibility so a recycled card never keeps the previous video's pin
        // tag.
        if (video.isOntop()) {
            viewHolder.getStickTag().setVisibility(View.VISIBLE);
        } else {
            viewHolder.getStickTag().setVisibility(View.GONE);
        }
    }
}
