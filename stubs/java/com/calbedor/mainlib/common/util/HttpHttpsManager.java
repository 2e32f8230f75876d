// Stand-in for the host's http/https switch: URLs stay as given.
package com.calbedor.mainlib.common.util;

public class HttpHttpsManager {
	private static final HttpHttpsManager INSTANCE = new HttpHttpsManager();

	public static HttpHttpsManager getInstance() {
		return INSTANCE;
	}

	public String getCurrentUrl(String url) {
		return url;
	}

	public boolean isCurAPIHostUseHttp(String host) {
		return true;
	}
}
