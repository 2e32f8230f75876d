// Stand-in for the host app's upload store: only the bean of a video to upload.
package com.calbedor.mainlib.littleVideo.utils.upload;

public class ContentDB {
	public static class CEntity {
		public String title;
		public String filepath;
		public String imgfilepath;
	}
}
