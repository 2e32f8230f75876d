/*
 * Reports the device's first non-loopback IPv4 address from the Java network interfaces, and
 * whether Android sees a connected active network.
 */
package com.calbedor.plugin.koubei.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class SysUtil {

    /**
     * The first non-loopback IPv4 address of the device, or "" when there is none.
     */
    public static String getIP() {
        try {
            // Interfaces and their addresses are walked in the order the platform lists them,
            // skipping loopback and IPv6 addresses. Any exception stops the search and the method
            // returns the empty string.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both give false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
