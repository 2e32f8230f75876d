// Stand-in for the host's plug-in framework: the plug-in's Context is the application.
package com.calbedor.framework.core;

import android.content.Context;

import com.calbedor.mainlib.core.AHBaseApplication;

public class PluginContext {
	private static final PluginContext INSTANCE = new PluginContext();

	public static PluginContext getInstance() {
		return INSTANCE;
	}

	public Context getContext() {
		return AHBaseApplication.getContext();
	}
}
