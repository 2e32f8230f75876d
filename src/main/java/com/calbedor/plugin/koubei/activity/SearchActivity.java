/*
 * Hosts a SearchFragment in search_container. The search type comes from the "searchtype" query
 * parameter of the launching URI; it is "0" when that parameter is empty or the intent has no URI.
 * The fragment is created only on first launch, not when the activity is restored from saved
 * state.
 */
package com.calbedor.plugin.koubei.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.core.BaseFragmentActivity;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.fragment.SearchFragment;
import com.calbedor.plugin.koubei.util.InputUtil;

public class SearchActivity extends BaseFragmentActivity {
	
	public static final String SEARCH_TYPE = "searchtype";
	/**搜索口碑*/
	public static final String SEARCH_TYPE_REPUTATION = "0";
	/**搜索准入库*/
	public static final String SEARCH_TYPE_QUALITY = "1";


	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.search_main_layout);
		// With a saved bundle the fragment manager restores the earlier fragment; creating one
		// here would replace it and lose its state.
		if (bundle == null) {
			SearchFragment fragment = null;
			Intent i = getIntent();
			Uri datas = i.getData();
			LogUtil.d("searchh5", "search receive scheme: " + datas);

			if (datas != null) {
				String searchType = datas.getQueryParameter(SEARCH_TYPE);
				if (TextUtils.isEmpty(searchType)) {
					searchType = SEARCH_TYPE_REPUTATION;
				}

				fragment = SearchFragment.newInstance(searchType);
			} else {
				fragment = SearchFragment.newInstance(SEARCH_TYPE_REPUTATION);
			}
			getSupportFragmentManager().beginTransaction().replace(R.id.search_container, fragment).commit();
		} else {
			LogUtil.d("searchh5", "onRestoreInstanceState");
		}

	}

	@Override
	public void onSkinChangedFragmentActivity() {

	}

	@Override
	protected void onDestroy() {
		// The keyboard is hidden through the focused view before teardown.
		if (getCurrentFocus() != null) {
			InputUtil.hideKeyboard(getCurrentFocus());
		}
		super.onDestroy();
	}

}
