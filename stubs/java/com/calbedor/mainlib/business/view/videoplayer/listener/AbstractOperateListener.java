// Stand-in for the host player's operation listener base: nothing is handled.
package com.calbedor.mainlib.business.view.videoplayer.listener;

public abstract class AbstractOperateListener {
	public boolean onFirstClickStartButton() {
		return false;
	}

	public boolean onClickBack() {
		return false;
	}

	public boolean onKeyDownBack() {
		return false;
	}
}
