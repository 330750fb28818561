package com.lanvitor.app.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.lanvitor.base.context.AppBaseContext;

import java.util.Arrays;
import java.util.Locale;

public class DeviceNetworkUtils {

    /**
     * Returns true when the Wi-Fi IPv4 address shares its first three segments with either of the
     * two fixed addresses below.
     */
    public static boolean isConnectDevice() {
        WifiManager wifiManager = (WifiManager) AppBaseContext.getInstance().getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The address int holds the first octet in its low byte, so unpacking from bit 0 upward
        // gives dotted order; e.g. 0x7B0BA8C0 becomes 192.168.11.123.
        int ipAddress = wifiManager.getConnectionInfo().getIpAddress();

        String wifiAddress = String.format(Locale.getDefault(),
                "%d.%d.%d.%d",
                (ipAddress & 0xff),
                (ipAddress >> 8 & 0xff),
                (ipAddress >> 16 & 0xff),
                (ipAddress >> 24 & 0xff));

        // Compare only the first three segments of the subnet
        String device = "192.168.11.123";
        String localhost = "192.168.48.1";
        String[] deviceSegment = device.split("\\.");
        deviceSegment = Arrays.copyOfRange(deviceSegment, 0, deviceSegment.length -1);
        String[] localhostSegment = localhost.split("\\.");
        localhostSegment = Arrays.copyOfRange(localhostSegment, 0, localhostSegment.length - 1);
        String deviceStr = String.join(".", deviceSegment);
        String localhostStr = String.join(".", localhostSegment);
        boolean isLocalhost = wifiAddress.startsWith(localhostStr + ".");
        boolean isDevice = wifiAddress.startsWith(deviceStr + ".");
        return isDevice || isLocalhost;
    }

}
