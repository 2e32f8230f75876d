// Stand-in for the host app's third-party share entry: shares nothing.
package com.calbedor.mainlib.business.third.login;

import android.app.Activity;
import android.content.Context;

import com.calbedor.mainlib.business.third.login.IF.UMengListener;
import com.umeng.socialize.media.UMImage;

public class ThirdController {
	private static final ThirdController INSTANCE = new ThirdController();

	public static ThirdController getInstance() {
		return INSTANCE;
	}

	public void directShareToQQ(Activity a, String title, String content, UMImage image, String url, UMengListener l) {
	}

	public void directShareToQZone(Activity a, String title, String content, UMImage image, String url, UMengListener l) {
	}

	public void directShareToWX(Activity a, String title, String content, UMImage image, String url, UMengListener l) {
	}

	public void directShareToWXCircle(Activity a, String title, String content, UMImage image, String url, UMengListener l) {
	}

	public void directShareToSMS(Context c, String text, UMengListener l) {
	}

	public void directShareToEmail(Context c, String subject, String body, UMengListener l) {
	}
}
