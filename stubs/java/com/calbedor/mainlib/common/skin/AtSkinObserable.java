// Stand-in for the host's skin registry: the skin never changes, so no observer is kept.
package com.calbedor.mainlib.common.skin;

public class AtSkinObserable {
	private static final AtSkinObserable INSTANCE = new AtSkinObserable();

	public static AtSkinObserable getInstance() {
		return INSTANCE;
	}

	public void registered(ISkinUIObserver observer) {
	}

	public void unregistered(ISkinUIObserver observer) {
	}
}
