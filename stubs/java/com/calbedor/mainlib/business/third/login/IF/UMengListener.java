// Stand-in for the host app's third-party share/login callback.
package com.calbedor.mainlib.business.third.login.IF;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMengListener {
	void onComplete(Bundle data, SHARE_MEDIA media);

	void onError(int code, int eCode, SHARE_MEDIA media);

	void onCancel(SHARE_MEDIA media);
}
