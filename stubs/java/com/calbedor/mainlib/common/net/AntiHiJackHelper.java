// Stand-in for the host's anti-hijack helper: a random token.
package com.calbedor.mainlib.common.net;

import java.util.UUID;

public class AntiHiJackHelper {
	public static String randomString() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
