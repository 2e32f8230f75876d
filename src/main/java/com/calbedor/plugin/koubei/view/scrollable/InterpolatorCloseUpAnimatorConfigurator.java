/*
 * Sets the interpolator given at construction on the animator, reusing that one instance for every
 * configure call.
 */
package com.calbedor.plugin.koubei.view.scrollable;

import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

public class InterpolatorCloseUpAnimatorConfigurator implements CloseUpAnimatorConfigurator {
	private final Interpolator mInterpolator;
	
	public InterpolatorCloseUpAnimatorConfigurator(Interpolator interpolator) {
		mInterpolator = interpolator;
	}
	
	@Override
	public void configure(ValueAnimator animator) {
		animator.setInterpolator(mInterpolator);
	}
}
