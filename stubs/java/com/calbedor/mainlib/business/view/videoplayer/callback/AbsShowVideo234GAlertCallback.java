// Stand-in for the host player's mobile-network alert callback base.
package com.calbedor.mainlib.business.view.videoplayer.callback;

public abstract class AbsShowVideo234GAlertCallback implements IShowVideo234GAlertCallback {
}
