// Stand-in for the host app's image card: title, picture with duration/mark/tag, and a footer with more and comment count.
package com.calbedor.mainlib.business.cardbox.nonoperate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.mainlib.business.cardbox.nonoperate.view.TagView;

public class ImageCardView_V2 extends BaseCardView implements ICardViewHolder_V2<ImageCardView_V2.ImageCardViewHolder_V2> {
	TextView mTitle;
	TextView mMore;
	TextView mCommentCount;
	TextView mDuration;
	ImageView mCenterMark;
	AHPictureView mImage;
	TagView mTag1;
	int mStyle;

	public ImageCardView_V2(Context context) {
		this(context, null);
	}

	public ImageCardView_V2(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ImageCardView_V2(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mTitle = new TextView(context);
		mImage = new AHPictureView(context, null, 0);
		mCenterMark = new ImageView(context);
		mDuration = new TextView(context);
		mTag1 = new TagView(context);
		mBodyLayout.addView(mTitle);
		mBodyLayout.addView(mImage);
		mBodyLayout.addView(mCenterMark);
		mBodyLayout.addView(mDuration);
		mBodyLayout.addView(mTag1);
		LinearLayout footer = new LinearLayout(context);
		mMore = new TextView(context);
		mCommentCount = new TextView(context);
		footer.addView(mMore);
		footer.addView(mCommentCount);
		mFooterLayout.addView(footer);
	}

	public ImageCardViewHolder_V2 getViewHolder() {
		ImageCardViewHolder_V2 holder = (ImageCardViewHolder_V2) getTag();
		if (holder == null) {
			holder = new ImageCardViewHolder_V2(this);
			setTag(holder);
		}
		return holder;
	}

	public void setStyle(int style) {
		mStyle = style;
	}

	public static class ImageCardViewHolder_V2 extends BaseCardViewHolder_V2 {
		private final ImageCardView_V2 mCard;

		public ImageCardViewHolder_V2(View view) {
			super(view);
			mCard = (ImageCardView_V2) view;
		}

		public TextView getTitle() {
			return mCard.mTitle;
		}

		public TextView getMore() {
			return mCard.mMore;
		}

		public TextView getCommentCount() {
			return mCard.mCommentCount;
		}

		public View getDurationView() {
			return mCard.mDuration;
		}

		public ImageView getCenterMarkIcon() {
			return mCard.mCenterMark;
		}

		public AHPictureView getImage() {
			return mCard.mImage;
		}

		public TagView getTag1() {
			return mCard.mTag1;
		}

		/** Height / width (the picture view takes width / height). */
		public void setImageRatio(float ratio) {
			mCard.mImage.setAspectRatio(1 / ratio);
		}

		public void setStyle(int style) {
			mCard.setStyle(style);
		}
	}
}
