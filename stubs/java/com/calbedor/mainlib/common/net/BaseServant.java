// Stand-in for the host's servant base: AHBaseServant plus the lower-case getCachekey() spelling.
package com.calbedor.mainlib.common.net;

import com.calbedor.net.core.AHBaseServant;

public abstract class BaseServant<T> extends AHBaseServant<T> {

	/** The engine's key; servants override either spelling. */
	@Override
	public String getCacheKey() {
		return getCachekey();
	}

	public String getCachekey() {
		return super.getCacheKey();
	}
}
