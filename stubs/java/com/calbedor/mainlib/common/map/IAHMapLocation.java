// Stand-in for the host's map SDK: one location client.
package com.calbedor.mainlib.common.map;

public interface IAHMapLocation {
	void initLocation(ILocationOKListener listener);

	void setHightAccuracyMode(boolean high);

	void locationRequest();

	void locationStop();

	void locationRelease();
}
