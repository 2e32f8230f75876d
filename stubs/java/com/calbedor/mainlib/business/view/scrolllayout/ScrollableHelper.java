// Stand-in for the host app's scroll helper: holds the container whose view scrolls.
package com.calbedor.mainlib.business.view.scrolllayout;

import android.view.View;

public class ScrollableHelper {
	private ScrollableContainer mContainer;

	public void setCurrentScrollableContainer(ScrollableContainer container) {
		mContainer = container;
	}

	public interface ScrollableContainer {
		View getScrollableView();
	}
}
