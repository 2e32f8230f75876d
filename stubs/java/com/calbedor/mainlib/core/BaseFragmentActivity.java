// Stand-in for the host's activity base: a support FragmentActivity with pv hooks (report nothing) and a back-press listener.
package com.calbedor.mainlib.core;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.calbedor.mainlib.business.analysis.UmsParams;

public class BaseFragmentActivity extends FragmentActivity {
	protected int activityAnimationStyle;
	protected boolean isViewCreated;
	protected UmsParams mBaseParams;
	private OnBackPressedListener mOnBackPressedListener;

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		isViewCreated = true;
	}

	@Override
	public void onBackPressed() {
		if (mOnBackPressedListener == null || !mOnBackPressedListener.onBackPressed()) {
			super.onBackPressed();
		}
	}

	public void setOnBackPressedListener(OnBackPressedListener listener) {
		mOnBackPressedListener = listener;
	}

	public void onSkinChangedFragmentActivity() {
	}

	public void beginPv(UmsParams params) {
	}

	public void endPv() {
	}

	public void endCurrentDataBeginPv(UmsParams params) {
	}

	public void setPvEnabled(boolean enabled) {
	}

	public void setPvLabel(String label) {
	}
}
