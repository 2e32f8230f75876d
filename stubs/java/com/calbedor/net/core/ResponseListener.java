// Stand-in for the host network library: request callbacks, all run on the main thread.
package com.calbedor.net.core;

import com.calbedor.net.error.AHError;

public abstract class ResponseListener<T> {

	public void onStart(Object tag) {
	}

	public abstract void onReceiveData(T data, EDataFrom from, Object tag);

	public void onFailure(AHError error, Object tag) {
	}
}
