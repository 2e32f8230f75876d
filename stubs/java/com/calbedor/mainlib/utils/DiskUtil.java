// Stand-in for the host app's storage dirs: folders under the app's files dir, created on demand.
package com.calbedor.mainlib.utils;

import com.calbedor.mainlib.core.AHBaseApplication;

import java.io.File;

public class DiskUtil {
	public static boolean sdCardHaveSpace() {
		return AHBaseApplication.getInstance().getFilesDir().getUsableSpace() > 0;
	}

	public static class SaveDir {
		private static File dir(String path) {
			File dir = new File(AHBaseApplication.getInstance().getFilesDir(), path);
			dir.mkdirs();
			return dir;
		}

		public static File getSDCARD() {
			return dir("host");
		}

		public static File getSDCARDPublishPhoto() {
			return dir("host/publish");
		}

		public static File getSDCARDPublishRawPhoto() {
			return dir("host/publish_raw");
		}

		public static File getSDCARDVcloudImg() {
			return dir("host/vcloud/img");
		}

		public static File getSDCARDVcloudCache() {
			return dir("host/vcloud/cache");
		}

		public static File getROOTVcloudCache() {
			return dir("vcloud_cache");
		}
	}
}
