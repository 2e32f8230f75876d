// Stand-in for the host's network configuration (HttpDNS / reverse proxy / anti-hijack switches): keeps them in the SharedPreferences "host_net"; connects nowhere.
package com.calbedor.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.calbedor.mainlib.core.AHBaseApplication;

public class AHNetConfigs {
	private static final AHNetConfigs INSTANCE = new AHNetConfigs();

	public static AHNetConfigs getInstance() {
		return INSTANCE;
	}

	private static SharedPreferences.Editor edit() {
		return AHBaseApplication.getContext().getSharedPreferences("host_net", Context.MODE_PRIVATE).edit();
	}

	public void regist(Context context) {
	}

	public void init(Context context) {
	}

	public void setHttpDNSEnable(boolean enable) {
		edit().putBoolean("httpdns", enable).commit();
	}

	public void setReverseProxyEnable(boolean enable) {
		edit().putBoolean("reverseProxy", enable).commit();
	}

	public void setAntiHijackEnable(boolean enable) {
		edit().putBoolean("antihijack", enable).commit();
	}

	public void setReverseProxys(String[] ips) {
		edit().putString("reverseProxys", TextUtils.join(",", ips)).commit();
	}
}
