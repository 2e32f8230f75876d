// Stand-in for the host's map SDK: location callbacks.
package com.calbedor.mainlib.common.map;

public interface ILocationOKListener {
	void onComplete(AHLocation location);

	void onError(AHLocation location);
}
