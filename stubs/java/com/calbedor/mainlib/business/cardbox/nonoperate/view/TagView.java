// Stand-in for the host app's card tag label: a TextView with two styles.
package com.calbedor.mainlib.business.cardbox.nonoperate.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

public class TagView extends TextView {
	public TagView(Context context) {
		super(context);
	}

	public TagView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TagView noFrameStyle() {
		setBackgroundColor(Color.TRANSPARENT);
		return this;
	}

	public TagView fullBGStyle() {
		setBackgroundColor(Color.RED);
		return this;
	}
}
