/*
 * Fills one ImageCardView with a live entry's data. The constructor caches the card's inner holder
 * and sets the centre mark icon. renderLive then resets that holder, applies a fixed style and
 * ratio, and fills title, time and background image. Last, it picks the tag text, comment-count
 * line and More text from the entry's state.
 */
package com.calbedor.plugin.koubei.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.calbedor.mainlib.business.cardbox.nonoperate.ImageCardView;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.bean.LiveListEntity;

public class LiveViewHolder {
    private ImageCardView.ImageCardViewHolder cardViewHolder;
    private ImageCardView imageCardView;
    
    public LiveViewHolder(ImageCardView mImageCardView){
        this.imageCardView = mImageCardView;
        cardViewHolder = this.imageCardView.getViewHolder();
        cardViewHolder.getCenterMarkIcon().setImageResource(R.drawable.icon_video_live_selector);;
    }
    
    public void renderLive(Context context, LiveListEntity.Entity entity) {
        // Runs before every setter below, which is why the centre icon set in the constructor is
        // applied again afterwards.
        cardViewHolder.resetAllViewState();
        cardViewHolder.setStyle(0);
        cardViewHolder.getCenterMarkIcon().setImageResource(R.drawable.icon_video_live_selector);
        cardViewHolder.setImageRatio(9f/16);// 设置高宽比
        cardViewHolder.getTitle().setText(TextUtils.isEmpty(entity.getTitle()) ? "" : entity.getTitle());
        cardViewHolder.getMore().setText(TextUtils.isEmpty(entity.getCreatetime()) ? "" : entity.getCreatetime());
        cardViewHolder.getDurationView().setVisibility(View.GONE);
        cardViewHolder.getImage().setImageUrl(entity.getBgimage());
        // name is empty when there is no anchor name. Otherwise it is the label, the name and two
        // trailing spaces, so it reads as a prefix to the count text.
        String name = "";
        if (!TextUtils.isEmpty(entity.getAnchorname())) {
            name = "主播：" + entity.getAnchorname() + "  ";
        }
        String count = "";
        // For a state outside 0 to 3, no branch runs: tag and comment-count text are not set here,
        // and More keeps the creation time.
        switch (entity.getState()) {
            case 0:
                cardViewHolder.getTag1().noFrameStyle();
                cardViewHolder.getTag1().setText(context.getString(R.string.live_state_prepare));
                if(!TextUtils.isEmpty(name)) {
                    count = name + count;
                }
                cardViewHolder.getCommentCount().setText(count);
                // State 0 replaces the creation time written above with the advance time, or with
                // empty text.
                String prepareTime = TextUtils.isEmpty(entity.getAdvancetime()) ? "" : entity.getAdvancetime();
                cardViewHolder.getMore().setText(prepareTime);
                break;
            case 1:
            case 3:
                cardViewHolder.getTag1().fullBGStyle();
                cardViewHolder.getTag1().setText(context.getString(R.string.live_state_living));
                // Example: anchor name A and review count 12 give the label, A and two spaces,
                // followed by the formatted review string with 12 inserted. A null or empty count
                // inserts empty text instead.
                count = String.format(context.getString(R.string.live_news_count_review), TextUtils.isEmpty(entity.getReviewcount())? "" : entity.getReviewcount());
                if (!TextUtils.isEmpty(name)) {
                    count = name + count;
                }
                cardViewHolder.getCommentCount().setText(count);
                
                cardViewHolder.getMore().setText("");
                break;
            // Unlike states 1 and 3, state 2 does not clear More, so it keeps showing the creation
            // time.
            case 2:
                cardViewHolder.getTag1().noFrameStyle();
                cardViewHolder.getTag1().setText(context.getString(R.string.live_state_replay));
                count = String.format(context.getString(R.string.live_news_count_review), TextUtils.isEmpty(entity.getReviewcount())? "" : entity.getReviewcount());
                if (!TextUtils.isEmpty(name)) {
                    count = name + count;
                }
                cardViewHolder.getCommentCount().setText(count);
                break;
        }
        
        
    }
}
