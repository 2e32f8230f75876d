package com.calbedor.plugin.koubei.view.scrollable;

import android.animation.ValueAnimator;

/**
 * 组合{@link CloseUpAlgorithm#getIdleFinalY(ScrollableLayout, int, int)}和
 * {@link CloseUpIdleAnimationTime#compute(ScrollableLayout, int, int, int)}自定义回弹动画
 */
public interface CloseUpAnimatorConfigurator {
	
	/**
	 * Receives the close-up animator so settings such as its interpolator can be adjusted.
	 */
	void configure(ValueAnimator animator);
}
