// Stand-in for the host app's weibo share screen: shares nothing and closes.
package com.calbedor.mainlib.business.third.share;

import android.app.Activity;
import android.os.Bundle;

public class ShareActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
