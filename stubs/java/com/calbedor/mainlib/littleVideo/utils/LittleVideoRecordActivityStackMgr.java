// Stand-in for the host app's small-video recorder stack: there is no recorder screen to close.
package com.calbedor.mainlib.littleVideo.utils;

public class LittleVideoRecordActivityStackMgr {
	public static void finishRecordAndEditActivityStack() {
	}
}
