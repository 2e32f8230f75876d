// Stand-in for the host's network configuration (HttpDNS / reverse proxy / anti-hijack switches): keeps nothing.
package com.calbedor.net;

import android.content.Context;

public class AHNetConfigs {
	private static final AHNetConfigs INSTANCE = new AHNetConfigs();

	public static AHNetConfigs getInstance() {
		return INSTANCE;
	}

	public void regist(Context context) {
	}

	public void init(Context context) {
	}

	public void setHttpDNSEnable(boolean enable) {
	}

	public void setReverseProxyEnable(boolean enable) {
	}

	public void setAntiHijackEnable(boolean enable) {
	}

	public void setReverseProxys(String[] ips) {
	}
}
