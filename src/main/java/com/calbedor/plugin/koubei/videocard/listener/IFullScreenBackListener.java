/*
 * Callback contract for full-screen state changes and back clicks.
 */
package com.calbedor.plugin.koubei.videocard.listener;

public interface IFullScreenBackListener{
	public void isFullScreen(boolean isFullScreen);
	public void clickBack();
}
