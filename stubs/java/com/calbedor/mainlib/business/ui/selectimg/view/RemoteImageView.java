// Stand-in for the host app's remote image view: keeps the URL, shows the placeholder.
package com.calbedor.mainlib.business.ui.selectimg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RemoteImageView extends ImageView {
	private String mUrl;

	public RemoteImageView(Context context) {
		super(context);
	}

	public RemoteImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageUrl(String url) {
		mUrl = url;
	}

	public void setDefaultImage(Integer resId) {
		setImageResource(resId);
	}

	public String getImageUrl() {
		return mUrl;
	}
}
