// Stand-in for the host player's view settings (opaque).
package com.calbedor.mainlib.business.view.videoplayer.model;

public class AHVideoViewSetting {
}
