// Stand-in for the host app's fixed-scale remote image view: its height follows the width by a ratio.
package com.calbedor.mainlib.business.ui.selectimg.view;

import android.content.Context;
import android.util.AttributeSet;

public class FixedScaleRemoteImageView extends RemoteImageView {
	private float mRatio;

	public FixedScaleRemoteImageView(Context context) {
		super(context);
	}

	public FixedScaleRemoteImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Height / width; the height follows the measured width. */
	public void setRatio(float ratio) {
		mRatio = ratio;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (mRatio > 0 && !Float.isInfinite(mRatio)) {
			setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() * mRatio));
		}
	}
}
