// Stand-in for the host's activity base with custom transitions: no animation, back never intercepted.
package com.calbedor.mainlib.core;

public class BaseCustomAnimFragmentActivity extends BaseFragmentActivity {
	public boolean isInterceptOnBackEvent() {
		return false;
	}
}
