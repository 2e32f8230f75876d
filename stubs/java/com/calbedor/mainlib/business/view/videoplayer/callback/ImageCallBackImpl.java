// Stand-in for the host player's thumbnail loader: fetches nothing, the view keeps its placeholder.
package com.calbedor.mainlib.business.view.videoplayer.callback;

import android.widget.ImageView;

public class ImageCallBackImpl implements IImageCallBack {
	@Override
	public void setImageUrl(String url, ImageView imageView) {
	}
}
