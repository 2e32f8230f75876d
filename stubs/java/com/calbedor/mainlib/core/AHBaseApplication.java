// Stand-in for the host's application base: an Application reachable statically once attached.
package com.calbedor.mainlib.core;

import android.app.Application;
import android.content.Context;

import com.calbedor.mainlib.common.skin.AtSkinObserable;

public class AHBaseApplication extends Application {
	private static AHBaseApplication sInstance;

	public static AHBaseApplication getInstance() {
		return sInstance;
	}

	public static Context getContext() {
		return sInstance;
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		sInstance = this;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		sInstance = this;
	}

	public AtSkinObserable getAtSkinObserable() {
		return AtSkinObserable.getInstance();
	}
}
