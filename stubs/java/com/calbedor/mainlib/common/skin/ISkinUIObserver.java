// Stand-in for the host's skin (day/night) observer.
package com.calbedor.mainlib.common.skin;

public interface ISkinUIObserver {
	void onSkinChanged();
}
