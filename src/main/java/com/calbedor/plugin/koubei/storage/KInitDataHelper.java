package com.calbedor.plugin.koubei.storage;

/**
 * First-use set-up of the feed caches. The module ships no default feed, so there is nothing to
 * copy in: a first cache-only read finds no data and the screen loads from the network.
 */
public class KInitDataHelper {
	private static final KInitDataHelper sInstance = new KInitDataHelper();

	public static KInitDataHelper getInstance() {
		return sInstance;
	}

	/** Prepares the cache of the intelligent list on the first use of the app. */
	public void initCache() {
	}

	/** Prepares the cache of the home recommend feed on its first use. */
	public void initHomeRecommendCache() {
	}
}
