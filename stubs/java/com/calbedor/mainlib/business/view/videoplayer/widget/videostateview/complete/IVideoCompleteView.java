// Stand-in for the host player's finished-state layout.
package com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.complete;

import com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.IVideoStateView;

public interface IVideoCompleteView extends IVideoStateView {
}
