// Stand-in for the host player's mobile-network alert callback.
package com.calbedor.mainlib.business.view.videoplayer.callback;

public interface IShowVideo234GAlertCallback {
	boolean onInterceptAlert();
}
