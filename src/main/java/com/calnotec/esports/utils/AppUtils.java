/*
 * Reads device and network details through Android system services and java.net: the local IPv4
 * address, the wlan0 MAC, the Android ID and whether a network is connected. The methods are
 * static and independent of each other. The address and MAC lookups catch their own exceptions and
 * fall back to fixed values instead of throwing.
 */
package com.calnotec.esports.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 设备与网络信息(登录时上报 ip/mac/androidId, 启动时检查网络)
 */
public class AppUtils {

    /**
     * 本机 IPv4 地址: 连着 Wi-Fi 时取 Wi-Fi 地址, 否则取第一个非回环网卡地址; 都没有返回 ""
     */
    public static String getLocalIpAddress(Context context) {
        // The application context is used so the system service lookup does not hold on to an
        // Activity.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            WifiInfo info = wifiManager.getConnectionInfo();
            // Missing connection info and an address of 0 are treated alike, and both fall through
            // to the interface scan below.
            int ip = info == null ? 0 : info.getIpAddress();
            if (ip != 0) {
                // getIpAddress packs the address with the first octet in the lowest byte, so
                // 0x0100A8C0 becomes 192.168.0.1. The & 0xff masks undo sign extension from >>.
                return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
            }
        }
        try {
            // Returns the first non-loopback IPv4 address in enumeration order and skips IPv6
            // addresses.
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

    /**
     * wlan0 的 MAC 地址(xx:xx:xx:xx:xx:xx); 系统不给时返回 Android 的默认值 02:00:00:00:00:00
     */
    public static String getNewMac() {
        try {
            NetworkInterface ni = NetworkInterface.getByName("wlan0");
            byte[] mac = ni == null ? null : ni.getHardwareAddress();
            if (mac != null && mac.length > 0) {
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // The 0xff mask turns a signed byte into 0..255, so -1 prints as ff. Each byte
                    // gets a trailing colon.
                    sb.append(String.format("%02x:", b & 0xff));
                }
                // Removes the last colon; the length check above ensures at least one byte is
                // present.
                return sb.substring(0, sb.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when wlan0 is absent, has no hardware address, or the lookup throws.
        return "02:00:00:00:00:00";
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 当前是否有连通的网络
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager and a missing active network both lead to false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
