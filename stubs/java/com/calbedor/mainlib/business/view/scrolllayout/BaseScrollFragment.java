// Stand-in for the host app's fragment inside a ScrollableLayout.
package com.calbedor.mainlib.business.view.scrolllayout;

import com.calbedor.mainlib.common.view.BaseFragment;

public abstract class BaseScrollFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer {
	private ScrollableLayout mScrollableLayout;

	public void setScrollableLayout(ScrollableLayout layout) {
		mScrollableLayout = layout;
	}

	public void onRefresh() {
	}
}
