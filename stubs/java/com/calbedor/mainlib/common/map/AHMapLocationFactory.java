// Stand-in for the host's map SDK: one client per key; a request answers (on the main thread) with LocationHelper's current place.
package com.calbedor.mainlib.common.map;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.calbedor.mainlib.common.location.LocationHelper;

import java.util.HashMap;
import java.util.Map;

public class AHMapLocationFactory {
	private static final Map<String, IAHMapLocation> CLIENTS = new HashMap<String, IAHMapLocation>();

	public static IAHMapLocation getLocationInstance(final String key, boolean flag, Activity activity) {
		IAHMapLocation client = CLIENTS.get(key);
		if (client == null) {
			client = new IAHMapLocation() {
				private ILocationOKListener listener;

				public void initLocation(ILocationOKListener l) {
					listener = l;
				}

				public void setHightAccuracyMode(boolean high) {
				}

				public void locationRequest() {
					new Handler(Looper.getMainLooper()).post(() -> {
						LocationHelper lh = LocationHelper.getInstance();
						if (listener != null) {
							listener.onComplete(new AHLocation(lh.getCurrentCityName(false), lh.getCurrentCityId(), lh.getCurrentCityName(false),
									Double.parseDouble(lh.getCurrentLatitude()), Double.parseDouble(lh.getCurrentLongitude())));
						}
					});
				}

				public void locationStop() {
				}

				public void locationRelease() {
					CLIENTS.remove(key);
				}
			};
			CLIENTS.put(key, client);
		}
		return client;
	}
}
