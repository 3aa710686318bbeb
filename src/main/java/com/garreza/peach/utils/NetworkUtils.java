/*
 * Reports this device's network situation from system services read fresh on each call, with no
 * state kept between calls. getIpAddress walks the network interfaces for a usable IPv4 address.
 * getNetworkType checks for a hotspot first and only then looks at the active connection.
 * getNetworkTypeStr maps that type to a display string, asking getWifiSSID for the network name in
 * the WiFi case.
 */
package com.garreza.peach.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.garreza.peach.MainApp;
import com.garreza.peach.R;

import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * This device's LAN address and network state.
 */
public class NetworkUtils {
    /**
     * The four codes getNetworkType returns and getNetworkTypeStr switches on.
     */
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_WIRED = 2;
    public static final int NETWORK_AP = 3;

    /**
     * The first IPv4 address of an interface that is up and not loopback (the loopback address
     * when there is none).
     */
    public static String getIpAddress(Context context) {
        try {
            // Interfaces are tried in the order the system lists them. Any exception while listing
            // or reading them ends the search and falls through to the loopback result.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Skipping down and loopback interfaces leaves only ones that can carry LAN
                // traffic.
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // IPv6 addresses are passed over, so an interface with only IPv6 addresses
                    // yields nothing and the search moves on to the next interface.
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no interface gave an IPv4 address, so callers always get a string, never
        // null.
        return InetAddress.getLoopbackAddress().getHostAddress();
    }

    /**
     * 0: no network, 1: WiFi, 2: wired, 3: this device is a WiFi hotspot.
     */
    public static int getNetworkType(Context context) {
        // The hotspot check comes first, so a device sharing WiFi reports NETWORK_AP even when it
        // also has an active connection.
        if (isWifiApEnabled(context)) {
            return NETWORK_AP;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as having no active network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Every connected type other than TYPE_WIFI, such as Ethernet or mobile data, is reported
        // as NETWORK_WIRED.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_WIRED;
    }

    public static String getNetworkTypeStr() {
        Context context = MainApp.getContext();
        switch (getNetworkType(context)) {
            case NETWORK_WIFI:
                // The SSID part is empty when the WiFi info cannot be read, giving just "WiFi:".
                return "WiFi:" + getWifiSSID(context);
            case NETWORK_WIRED:
                return context.getString(R.string.wired_network);
            case NETWORK_AP:
                return context.getString(R.string.apwifi_network);
            default:
                return context.getString(R.string.no_network);
        }
    }

    /**
     * The name of the WiFi network this device is on, without quotes.
     */
    public static String getWifiSSID(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        if (info == null || info.getSSID() == null) {
            return "";
        }
        // Android reports the SSID wrapped in double quotes; replace strips those, and also any
        // quote inside the name itself.
        return info.getSSID().replace("\"", "");
    }

    private static boolean isWifiApEnabled(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // The method is looked up by reflection, so a missing method, a null WifiManager or a
            // refused call all land in the catch and count as no hotspot.
            Method method = wm.getClass().getMethod("isWifiApEnabled");
            return (Boolean) method.invoke(wm);
        } catch (Exception e) {
            return false;
        }
    }
}
