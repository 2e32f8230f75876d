// Stand-in for the host's UI-analysis aspect (called from woven onCreateView): just runs the fragment's own body.
package com.calbedor.uianalysis;

import android.view.View;

import org.aspectj.lang.ProceedingJoinPoint;

public class AHUIInjector {
	private static final AHUIInjector INSTANCE = new AHUIInjector();

	public static AHUIInjector aspectOf() {
		return INSTANCE;
	}

	public View aroundAllFragmentCreateView(ProceedingJoinPoint joinPoint) {
		try {
			return (View) joinPoint.proceed();
		} catch (RuntimeException | Error e) {
			throw e;
		} catch (Throwable e) {
			throw new RuntimeException(e);
		}
	}
}
