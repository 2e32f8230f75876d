/*
 * Callback receiving the new and old vertical scroll offsets and the maximum offset.
 */
package com.calbedor.plugin.koubei.view.scrollable;

public interface OnScrollChangedListener {

	void onScrollChanged(int y, int oldY, int maxY);
}
