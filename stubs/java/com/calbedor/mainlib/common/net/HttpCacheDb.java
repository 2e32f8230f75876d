// Stand-in for the host's HTTP cache table: reads the AHCache store, {key, body} or null.
package com.calbedor.mainlib.common.net;

import com.calbedor.net.cache.AHCache;

public class HttpCacheDb {
	private static final HttpCacheDb INSTANCE = new HttpCacheDb();

	public static HttpCacheDb getInstance() {
		return INSTANCE;
	}

	public String[] search(String key) {
		String body = AHCache.readCache(key);
		return body == null ? null : new String[]{key, body};
	}
}
