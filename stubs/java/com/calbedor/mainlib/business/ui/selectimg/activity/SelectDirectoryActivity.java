// Stand-in for the host app's image picker: picks the newest images (up to "maxSelectNum") from the files/picker folder, a setting on the device, and answers them with the request's extras; cancels when there is none.
package com.calbedor.mainlib.business.ui.selectimg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class SelectDirectoryActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		File[] files = new File(getFilesDir(), "picker").listFiles();
		ArrayList<String> picked = new ArrayList<>();
		if (files != null) {
			Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
			for (int i = 0; i < files.length && i < getIntent().getIntExtra("maxSelectNum", 1); i++) {
				picked.add(files[i].getAbsolutePath());
			}
		}
		if (!picked.isEmpty()) {
			setResult(RESULT_OK, new Intent().putExtras(getIntent()).putStringArrayListExtra("selected_image_list", picked));
		}
		finish();
	}
}
