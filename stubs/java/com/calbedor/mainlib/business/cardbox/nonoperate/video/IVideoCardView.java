// Stand-in for the host app's video card interface.
package com.calbedor.mainlib.business.cardbox.nonoperate.video;

import com.calbedor.mainlib.business.view.videoplayer.widget.ahvideobizview.AHVideoBizView;

public interface IVideoCardView {
	void replaceVideoView(AHVideoBizView newView);
}
