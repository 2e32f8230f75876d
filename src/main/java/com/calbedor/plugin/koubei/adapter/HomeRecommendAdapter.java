/*
 * Binds the home recommendation feed, drawing each entity as a video card or an image card.
 * getItemViewType chooses the card from the entity, and getView fills the matching view, recycling
 * convertView only within the same type. Video rows copy their fields into a fresh VideoCardEntity
 * for the card's holder. Image rows go through the static renderCard, which KIntellListAdapter
 * also calls, so both lists style image cards the same way. The full-screen back listener should
 * be set before rows are bound, because each video holder receives whatever listener is current at
 * bind time.
 */
package com.calbedor.plugin.koubei.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calbedor.mainlib.business.ui.selectimg.adapter.ArrayListAdapter;
import com.calbedor.plugin.koubei.bean.HomeRecommendEntity;
import com.calbedor.plugin.koubei.bean.VideoCardEntity;
import com.calbedor.plugin.koubei.util.ScreenUtils;
import com.calbedor.plugin.koubei.videocard.listener.IFullScreenBackListener;
import com.calbedor.plugin.koubei.videocard.view.KoubeiVideoCardView;
import com.calbedor.plugin.koubei.view.StickImageCardView;

/**
 * des: 首页推荐列表adapter. Video entries (isVideo 1) are video cards, the others image cards.
 */
public class HomeRecommendAdapter extends ArrayListAdapter<HomeRecommendEntity> {
    /**
     * View type ids. They must stay in the range 0 to getViewTypeCount() - 1, which is 0 and 1
     * here.
     */
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_VIDEO = 1;
    private IFullScreenBackListener iFullScreenBackListener;

    public HomeRecommendAdapter(Activity context) {
        super(context);
    }

    public void setFullScreenBackListener(IFullScreenBackListener iFullScreenBackListener) {
        this.iFullScreenBackListener = iFullScreenBackListener;
    }

    @Override
    public int getViewTypeCount() {
        // Two types, so the list keeps video and image views in separate recycle pools.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only an isVideo value of exactly 1 gives a video card; 0 or any other value gives an
        // image card.
        return mList.get(position).getIsVideo() == 1 ? TYPE_VIDEO : TYPE_IMAGE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeRecommendEntity entity = mList.get(position);
        if (getItemViewType(position) == TYPE_VIDEO) {
            // The cast is sound because the list only hands back a convertView built for this same
            // view type.
            KoubeiVideoCardView cardView = convertView != null ? (KoubeiVideoCardView) convertView : new KoubeiVideoCardView(mContext);
            KoubeiVideoCardView.KoubeiVideoCardViewHolder holder = cardView.getViewHolder();
            holder.resetAllViewState();
            // A new VideoCardEntity is made on every bind, so a recycled card never keeps the
            // previous row's video data.
            VideoCardEntity video = new VideoCardEntity();
            video.setVideoId(entity.getVideoId());
            video.setVideoTitle(entity.getTitle());
            video.setVideoTime(entity.getVideoTime());
            video.setVideoImgUrl(entity.getVideoImgUrl());
            video.setVideoQuality(entity.getVideoQuality());
            video.setVideoDurtion(entity.getVideoDurtion());
            video.setSessionId(entity.getSessionId());
            video.setPvid(entity.getPvid());
            holder.setVideo(video);
            // An empty or null visit count shows nothing, rather than the "浏览" suffix on its own.
            holder.setLeftText(TextUtils.isEmpty(entity.getVisitCountString()) ? "" : entity.getVisitCountString() + "浏览");
            holder.setRightText(entity.getRecommendTimeString());
            holder.setFullScreenBackListener(iFullScreenBackListener);
            // The card is told its row position, which changes whenever the view is recycled for
            // another row.
            holder.setListPosition(position);
            return cardView;
        }
        StickImageCardView cardView = convertView != null ? (StickImageCardView) convertView : new StickImageCardView(mContext);
        renderCard(mContext, cardView.getViewHolder(), entity.getTitle(), entity.getImgUrl(),
                entity.getVisitCountString(), entity.getRecommendTimeString(), entity.isStick());
        return cardView;
    }

    /**
     * An image card: 16:9 picture across the screen less 40dp, title, views, recommend time and
     * the top tag of a stuck entry. Also used by KIntellListAdapter.
     */
    static void renderCard(Context context, StickImageCardView.StickImageCardViewHolder viewHolder, String title,
                           String imgUrl, String visitCount, String time, boolean stick) {
        // Reset first, because a recycled card still carries the previous item's state.
        viewHolder.resetAllViewState();
        // Everything from here on overwrites state that resetAllViewState cleared, so each bind
        // leaves the same layout.
        viewHolder.setStyle(0);
        // 9f / 16 is float division and gives 0.5625; the integer 9 / 16 would be 0.
        viewHolder.setImageRatio(9f / 16);
        // For example, on a 1080px screen where dpToPxInt gives 120 for 40dp, imgWidth is 960.
        int imgWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPxInt(context, 40);
        // The height uses integer arithmetic: 960 * 9 / 16 = 540, while 1000 gives 562 after
        // truncation.
        viewHolder.getImage().setPictureUrl(imgUrl, imgWidth, imgWidth * 9 / 16);
        viewHolder.getImage().setScaleType(ImageView.ScaleType.FIT_XY);
        // The plain title is hidden; the title text goes into the stick-view title on the next
        // line.
        viewHolder.getTitle().setVisibility(View.GONE);
        viewHolder.getStickViewTitle().setText(TextUtils.isEmpty(title) ? "" : title);
        viewHolder.getStickTag().setVisibility(stick ? View.VISIBLE : View.GONE);
        viewHolder.getMore().setText(TextUtils.isEmpty(visitCount) ? "" : visitCount + "浏览");
        // The recommend time is shown in the comment-count view.
        viewHolder.getCommentCount().setText(TextUtils.isEmpty(time) ? "" : time);
        // INVISIBLE keeps the duration view's space in the layout, whereas GONE would collapse it.
        viewHolder.getDurationView().setVisibility(View.INVISIBLE);
        viewHolder.getTag1().setVisibility(View.GONE);
    }
}
