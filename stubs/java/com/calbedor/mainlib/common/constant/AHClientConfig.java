// Stand-in for the host's client configuration: version 9.13.0; a release build unless the setting koubei.debug (System property) is true.
package com.calbedor.mainlib.common.constant;

public class AHClientConfig {
	private static final AHClientConfig INSTANCE = new AHClientConfig();

	public static AHClientConfig getInstance() {
		return INSTANCE;
	}

	public String getAhClientVersion() {
		return "9.13.0";
	}

	public boolean isDebug() {
		return Boolean.getBoolean("koubei.debug");
	}
}
