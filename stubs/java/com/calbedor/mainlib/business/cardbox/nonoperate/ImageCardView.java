// Stand-in for the host app's older image card: the same views as ImageCardView_V2.
package com.calbedor.mainlib.business.cardbox.nonoperate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ImageCardView extends ImageCardView_V2 {
	public ImageCardView(Context context) {
		super(context);
	}

	public ImageCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public ImageCardViewHolder getViewHolder() {
		ImageCardViewHolder holder = (ImageCardViewHolder) getTag();
		if (holder == null) {
			holder = new ImageCardViewHolder(this);
			setTag(holder);
		}
		return holder;
	}

	public static class ImageCardViewHolder extends ImageCardViewHolder_V2 {
		public ImageCardViewHolder(View view) {
			super(view);
		}
	}
}
