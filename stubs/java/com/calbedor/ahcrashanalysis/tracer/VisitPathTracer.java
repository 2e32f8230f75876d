// Stand-in for the host's crash-trace aspect (called from woven code): records nothing.
package com.calbedor.ahcrashanalysis.tracer;

import org.aspectj.lang.JoinPoint;

public class VisitPathTracer {
	private static final VisitPathTracer INSTANCE = new VisitPathTracer();

	public static VisitPathTracer aspectOf() {
		return INSTANCE;
	}

	public void onActivityCreateBefore(JoinPoint jp) {
	}

	public void onFragmentCreateBefore(JoinPoint jp) {
	}

	public void onFragmentResumeBefore(JoinPoint jp) {
	}
}
