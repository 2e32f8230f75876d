/*
 * Applies network debug toggles from broadcasts to the AHNetConfigs singleton, but only when the
 * client config reported debug mode at construction. An intent whose action equals HTTPDNS carries
 * a "type" extra choosing HTTP DNS, reverse proxy or anti-hijack, and an "isOpen" flag that
 * defaults to false.
 */
package com.calbedor.plugin.koubei.debugManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calbedor.mainlib.common.constant.AHClientConfig;
import com.calbedor.net.AHNetConfigs;

public class DebugManagerReceiver extends BroadcastReceiver {
    private static String HTTPDNS = "com.miravex.autohome.plugindebugmanager";
    boolean isDebug;
    private String httpDns = "httpdns";
    private String reverseProxy = "reverseProxy";
    private String antihijack = "antihijack";

    public DebugManagerReceiver() {
        isDebug = AHClientConfig.getInstance().isDebug();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!isDebug) {
            return;
        }
        if (HTTPDNS.equals(intent.getAction())) {
            String type = intent.getStringExtra("type");
            boolean isOpen = intent.getBooleanExtra("isOpen", false);

            // Any enabling broadcast first sets the reverse-proxy addresses and re-initialises the
            // config, whatever the type, even an unknown one that then toggles nothing.
            if (isOpen) {
                /*开启反向代理前提下,设置正式ip地址*/
                AHNetConfigs.getInstance().setReverseProxys(new String[]{"203.0.113.10", "203.0.113.11"});
                AHNetConfigs.getInstance().init(context);
            }

            if (httpDns.equals(type)) {
                AHNetConfigs.getInstance().setHttpDNSEnable(isOpen);
            } else if (reverseProxy.equals(type)) {
                AHNetConfigs.getInstance().setReverseProxyEnable(isOpen);
            } else if (antihijack.equals(type)) {
                AHNetConfigs.getInstance().setAntiHijackEnable(isOpen);
            }
        }
    }
}
