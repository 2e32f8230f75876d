// Stand-in for the host player's media info: the title and video id.
package com.calbedor.mainlib.business.view.videoplayer.model;

public class MediaInfo {
	public String mTitle;
	public String mVId;

	public MediaInfo(String title, String vid, boolean a, int b, boolean c, Object d) {
		mTitle = title;
		mVId = vid;
	}
}
