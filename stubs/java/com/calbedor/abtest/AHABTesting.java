// Stand-in for the host's A/B test service: no experiment, every variable has the empty version.
package com.calbedor.abtest;

public class AHABTesting {
	private static final AHABTesting INSTANCE = new AHABTesting();

	public static AHABTesting get() {
		return INSTANCE;
	}

	public String getTestVersionWithVariable(String variable) {
		return "";
	}
}
