// Stand-in for the host app's three-image card: title, three pictures and a footer with tag, source, comment count and more.
package com.calbedor.mainlib.business.cardbox.nonoperate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.mainlib.business.cardbox.nonoperate.view.TagView;

public class MultiImageCardView_V2 extends BaseCardView {
	TextView mTitle;
	AHPictureView[] mImages = new AHPictureView[3];
	TagView mTag1;
	TextView mCommentCount;
	TextView mSource;
	TextView mMore;

	public MultiImageCardView_V2(Context context) {
		this(context, null);
	}

	public MultiImageCardView_V2(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTitle = new TextView(context);
		mBodyLayout.addView(mTitle);
		LinearLayout images = new LinearLayout(context);
		for (int i = 0; i < 3; i++) {
			mImages[i] = new AHPictureView(context, null, 0);
			images.addView(mImages[i], new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		mBodyLayout.addView(images);
		LinearLayout footer = new LinearLayout(context);
		mTag1 = new TagView(context);
		mSource = new TextView(context);
		mCommentCount = new TextView(context);
		mMore = new TextView(context);
		footer.addView(mTag1);
		footer.addView(mSource);
		footer.addView(mCommentCount);
		footer.addView(mMore);
		mFooterLayout.addView(footer);
	}

	public MultiImageCardViewHolder_V2 getViewHolder() {
		MultiImageCardViewHolder_V2 holder = (MultiImageCardViewHolder_V2) getTag();
		if (holder == null) {
			holder = new MultiImageCardViewHolder_V2(this);
			setTag(holder);
		}
		return holder;
	}

	public static class MultiImageCardViewHolder_V2 extends BaseCardViewHolder_V2 {
		private final MultiImageCardView_V2 mCard;

		public MultiImageCardViewHolder_V2(View view) {
			super(view);
			mCard = (MultiImageCardView_V2) view;
		}

		public TextView getTitle() {
			return mCard.mTitle;
		}

		public AHPictureView getImageFirst() {
			return mCard.mImages[0];
		}

		public AHPictureView getImageSecond() {
			return mCard.mImages[1];
		}

		public AHPictureView getImageThird() {
			return mCard.mImages[2];
		}

		public TagView getTag1() {
			return mCard.mTag1;
		}

		public TextView getCommentCount() {
			return mCard.mCommentCount;
		}

		public TextView getSource() {
			return mCard.mSource;
		}

		public TextView getMore() {
			return mCard.mMore;
		}
	}
}
