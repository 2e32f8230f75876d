// Stand-in for the host player's play-state listener base.
package com.calbedor.mainlib.business.view.videoplayer.listener;

public abstract class AbstractPlayStateListener {
	public void onStop() {
	}

	public void onChangeUiStateType(int stateType) {
	}

	public void onChangedScreenSizeBefore(boolean beforeIsFullScreen) {
	}

	public void onChangedScreenSizeAfter(boolean afterIsFullScreen) {
	}
}
