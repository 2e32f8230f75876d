/*
 * Shows the main review fragment by putting a new instance into fragment_root_container when the
 * activity is created.
 */
package com.calbedor.plugin.koubei.activity;

import android.os.Bundle;

import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.mainlib.core.BaseFragmentActivity;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.fragment.KoubeiMainFragment;

public class KoubeiMainActivity extends BaseFragmentActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.koubei_main_layout);
		initViews();
	}

	private void initViews() {
		KoubeiMainFragment mFragment = new KoubeiMainFragment();
		replaceFragment(mFragment);
	}

	/**
	 * Public, so other code can swap a different BaseFragment into the same container; each call
	 * replaces the fragment that is there.
	 */
	public void replaceFragment(BaseFragment fragment) {
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_root_container, fragment).commit();
	}

	public void onSkinChangedFragmentActivity() {

	}
}
