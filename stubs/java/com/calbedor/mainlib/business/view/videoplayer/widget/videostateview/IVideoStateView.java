// Stand-in for the host player's state-layout interface.
package com.calbedor.mainlib.business.view.videoplayer.widget.videostateview;

import android.view.View;

public interface IVideoStateView {
	View getView();
}
