// Stand-in for the host app's share panel: holds the share info, shares nothing.
package com.calbedor.mainlib.business.view.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.calbedor.ahshare.AHBaseShareDrawer;
import com.calbedor.ahshare.AHShareItemAdapter;
import com.calbedor.ahshare.ShareInfoBean;

public class AHShareDrawer extends AHBaseShareDrawer {
	private ShareInfoBean mShareInfo;
	private ShareCallback mCallback;
	private ShareClickInteceptor mInterceptor;
	private AHShareItemAdapter.ItemClickInterceptor mItemInterceptor;

	public AHShareDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setShareInfo(ShareInfoBean info, ShareCallback callback, ShareClickInteceptor interceptor) {
		mShareInfo = info;
		mCallback = callback;
		mInterceptor = interceptor;
	}

	public ShareInfoBean getShareInfo() {
		return mShareInfo;
	}

	public void setItemClickInterceptor(AHShareItemAdapter.ItemClickInterceptor interceptor) {
		mItemInterceptor = interceptor;
	}

	public void resetSharePlatform() {
	}

	public void openDrawer() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}
}
