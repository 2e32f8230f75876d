// Stand-in for the host video player's settings: play type 1 (autoplay on Wi-Fi only).
package com.calbedor.videoplayer.utils;

import android.content.Context;

public class VideoDefinitionSPreferences {
	public static int getVideoPlayType(Context context) {
		return 1;
	}
}
