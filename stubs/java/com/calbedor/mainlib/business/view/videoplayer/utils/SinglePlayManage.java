// Stand-in for the host player's one-at-a-time manager: remembers the view that plays and stops the previous one.
package com.calbedor.mainlib.business.view.videoplayer.utils;

import com.calbedor.mainlib.business.view.videoplayer.widget.ahvideobizview.AHVideoBizView;

public class SinglePlayManage {
	private static final SinglePlayManage INSTANCE = new SinglePlayManage();
	private AHVideoBizView mView;

	public static SinglePlayManage getInstance() {
		return INSTANCE;
	}

	public void singlePlay(AHVideoBizView view, int position) {
		if (mView != null && mView != view) {
			mView.stopPlay();
		}
		mView = view;
		view.startPlay();
	}

	public AHVideoBizView getSingleAHVideoBizView() {
		return mView;
	}

	public void clearSinglePlayManage(boolean resetVideoView) {
		if (resetVideoView && mView != null) {
			mView.stopPlay();
		}
		mView = null;
	}
}
