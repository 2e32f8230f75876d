// Stand-in for the host player's failed-state layout.
package com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.error;

import com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.IVideoStateView;

public interface IVideoErrorView extends IVideoStateView {
}
