// Stand-in for the host player's clarity info (opaque).
package com.calbedor.mainlib.business.view.videoplayer.model;

public class VideoInfo {
}
