// Stand-in for the host app's fixed-scale remote image view.
package com.calbedor.mainlib.business.ui.selectimg.view;

import android.content.Context;
import android.util.AttributeSet;

public class FixedScaleRemoteImageView extends RemoteImageView {
	public FixedScaleRemoteImageView(Context context) {
		super(context);
	}

	public FixedScaleRemoteImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
