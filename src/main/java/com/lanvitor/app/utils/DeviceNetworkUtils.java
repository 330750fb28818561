/*
 * Decides whether the device's Wi-Fi IPv4 address falls in either of two fixed ranges. It renders
 * the address WifiManager reports as dotted text and checks it against the first three segments of
 * two hardcoded addresses.
 */
package com.lanvitor.app.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.lanvitor.base.context.AppBaseContext;

import java.util.Arrays;
import java.util.Locale;

public class DeviceNetworkUtils {

    public static boolean isConnectDevice() {
        WifiManager wifiManager = (WifiManager) AppBaseContext.getInstance().getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int ipAddress = wifiManager.getConnectionInfo().getIpAddress();

        String wifiAddress = String.format(Locale.getDefault(),
                "%d.%d.%d.%d",
                (ipAddress & 0xff),
                (ipAddress >> 8 & 0xff),
                (ipAddress >> 16 & 0xff),
                (ipAddress >> 24 & 0xff));

        // Compare only the first three segments of the subnet
        String linkGateway = "192.168.11.123";
        String artosynGateway = "192.168.48.1";
        String[] linkSegment = linkGateway.split("\\.");
        linkSegment = Arrays.copyOfRange(linkSegment, 0, linkSegment.length -1);
        String[] artosynSegment = artosynGateway.split("\\.");
        artosynSegment = Arrays.copyOfRange(artosynSegment, 0, artosynSegment.length - 1);
        String linkStr = String.join(".", linkSegment);
        String artosynStr = String.join(".", artosynSegment);
        // The trailing dot stops a prefix from matching a longer segment, such as 192.168.11
        // against 192.168.110.5.
        boolean isArtosyn = wifiAddress.startsWith(artosynStr + ".");
        boolean isLink = wifiAddress.startsWith(linkStr + ".");
        return isLink || isArtosyn;
    }

}
