/*
 * Looks up the current Wi-Fi connection through WifiManager and formats its addresses.
 */
package com.EldaLio.vungle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Addresses of the current Wi-Fi connection.
 */
public class DeviceUtils {

    /** The IPv4 address as "a.b.c.d"; Android gives it as an int in little-endian order. */
    public static String getIpAddress(Context context) {
        int ip = getWifiInfo(context).getIpAddress();
        return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >>> 24);
    }

    public static String getMacAddress(Context context) {
        return getWifiInfo(context).getMacAddress();
    }

    @SuppressLint("MissingPermission")
    private static WifiInfo getWifiInfo(Context context) {
        // The service is looked up on the application context, whatever context is passed in.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo();
    }
}
