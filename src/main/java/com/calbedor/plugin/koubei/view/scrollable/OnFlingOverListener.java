package com.calbedor.plugin.koubei.view.scrollable;

/**
 * Notified once a fling has ended, with its last velocity and idle time.
 */
public interface OnFlingOverListener {

	/**
	 * Fling动作结束后的回调。
	 * 
	 * @param velocityY 上次滑动结束时的速度
	 * @param idleTimestamp Idle时的时间戳
	 */
	void onFlingOver(int velocityY, long idleTimestamp);
}
