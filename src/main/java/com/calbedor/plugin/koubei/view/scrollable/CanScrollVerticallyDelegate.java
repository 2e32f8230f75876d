/*
 * Lets a caller decide whether content can scroll in a vertical direction.
 */
package com.calbedor.plugin.koubei.view.scrollable;

public interface CanScrollVerticallyDelegate {
	
	boolean canScrollVertically(int direction);
}
