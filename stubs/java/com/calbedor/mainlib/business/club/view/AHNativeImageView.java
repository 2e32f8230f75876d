// Stand-in for the host app's club image view: a plain ImageView.
package com.calbedor.mainlib.business.club.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AHNativeImageView extends ImageView {
	public AHNativeImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
