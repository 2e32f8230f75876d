// Stand-in for the host app's in-app browser: shows the URL it was opened with.
package com.calbedor.mainlib.business.ui.commonbrowser.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

public class CommBrowserActivity extends FragmentActivity {
	public static void invoke(Context context, String url) {
		Intent intent = new Intent(context, CommBrowserActivity.class);
		if (!(context instanceof android.app.Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent.putExtra("url", url));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(getIntent().getStringExtra("url"));
		setContentView(text);
	}
}
