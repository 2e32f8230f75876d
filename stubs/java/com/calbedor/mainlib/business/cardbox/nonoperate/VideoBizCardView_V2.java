// Stand-in for the host app's video card: holds an AHVideoBizView with a duration label, a play count and a footer divider.
package com.calbedor.mainlib.business.cardbox.nonoperate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.calbedor.mainlib.business.cardbox.nonoperate.video.IVideoCardView;
import com.calbedor.mainlib.business.view.videoplayer.model.MediaInfo;
import com.calbedor.mainlib.business.view.videoplayer.widget.ahvideobizview.AHVideoBizView;

public class VideoBizCardView_V2 extends BaseCardView implements IVideoCardView {
	AHVideoBizView mVideoView;
	TextView mDuration;
	TextView mPlayNum;
	View mDivider;

	public VideoBizCardView_V2(Context context) {
		this(context, null);
	}

	public VideoBizCardView_V2(Context context, AttributeSet attrs) {
		super(context, attrs);
		mVideoView = new AHVideoBizView(context);
		mDuration = new TextView(context);
		mPlayNum = new TextView(context);
		mDivider = new View(context);
		mBodyLayout.addView(mVideoView);
		mBodyLayout.addView(mDuration);
		mFooterLayout.addView(mPlayNum);
		mFooterLayout.addView(mDivider);
	}

	public VideoCardViewHolder_V2 getViewHolder() {
		VideoCardViewHolder_V2 holder = (VideoCardViewHolder_V2) getTag();
		if (holder == null) {
			holder = new VideoCardViewHolder_V2(this);
			setTag(holder);
		}
		return holder;
	}

	public AHVideoBizView getVideoView() {
		return mVideoView;
	}

	public void setVideoData(MediaInfo info) {
		mVideoView.setContentMediaInfo(info);
	}

	public void showVideoDuration(boolean show) {
		mDuration.setVisibility(show ? VISIBLE : GONE);
	}

	@Override
	public void replaceVideoView(AHVideoBizView newView) {
		mVideoView = newView;
	}

	public static class VideoCardViewHolder_V2 extends BaseCardViewHolder_V2 {
		private final VideoBizCardView_V2 mCard;

		public VideoCardViewHolder_V2(View view) {
			super(view);
			mCard = (VideoBizCardView_V2) view;
		}

		public AHVideoBizView getVideoView() {
			return mCard.mVideoView;
		}

		public TextView getDurationLabelView() {
			return mCard.mDuration;
		}

		public View getPlayNum() {
			return mCard.mPlayNum;
		}

		public void showFooter(boolean show) {
			mCard.mFooterLayout.setVisibility(show ? View.VISIBLE : View.GONE);
		}

		public void showBottomDivider(boolean show) {
			mCard.mDivider.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}
}
