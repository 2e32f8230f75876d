// Stand-in for the host player's loading-state layout.
package com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.loading;

import com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.IVideoStateView;

public interface IVideoLoadingView extends IVideoStateView {
}
