/*
 * Decides whether the current Wi-Fi link is on one of two known device subnets, and keeps the
 * answer in one static flag. onReceive acts only on NETWORK_STATE_CHANGED_ACTION. On a connect it
 * checks the subnet on a new thread, and on a disconnect it clears the flag directly.
 * refreshWifiState forces a check and always reports the result. Every report goes through the
 * private onWifiStateChanged, which logs the state and forwards it to SDKWifiManager.
 * checkDeviceConnect also records in Config which device type matched.
 */
package com.ixdania.library.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.ixdania.library.device.Config;

import java.util.Arrays;
import java.util.Locale;

/**
 * 网络广播接收器
 * Wi-Fi状态发生变化，使用广播的方式通知应用程序
 * <p>
 * android.net.wifi.STATE_CHANGE       wifi连接状态发生改变
 * android.net.wifi.WIFI_STATE_CHANGED wifi打开与关闭
 * android.net.wifi.RSSI_CHANGED       wifi信号强度变化
 */
public class WifiBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "WifiBroadcastReceiver";
    /**
     * This is the last reported state. It is compared before notifying, so broadcasts report only
     * real transitions.
     */
    private static boolean isWifiConnected = false;
    /**
     * When false, connect broadcasts are ignored. refreshWifiState does not read this flag.
     */
    private static boolean autoConnected = true;

    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();
        // IPC 监听到了网络连接发生了改变
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            // A connected network that is not on a device subnet is reported as disconnected.
            if (info != null && info.isConnected()) {
                // The subnet check runs on its own thread, so onReceive returns at once.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (!autoConnected) {
                            return;
                        }
                        if (checkDeviceConnect(context, true)) {
                            // 更新已连接状态
                            if (!isWifiConnected) {
                                isWifiConnected = true;
                                onWifiStateChanged(isWifiConnected);
                            }
                        } else {
                            // 更新已连接状态
                            if (isWifiConnected) {
                                isWifiConnected = false;
                                onWifiStateChanged(isWifiConnected);
                            }
                        }
                    }
                }).start();
            } else if (info != null && !info.isConnected() && isWifiConnected) {
                isWifiConnected = false;
                onWifiStateChanged(isWifiConnected);
            }
        }
    }

    public static void refreshWifiState(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The result is assigned and sent without comparing it to the old value, so
                // listeners hear the current state even when it has not changed.
                isWifiConnected = checkDeviceConnect(context, false);
                onWifiStateChanged(isWifiConnected);
            }
        }).start();
    }

    /**
     * 检查是否连接到我们的设备
     *
     * @return true:成功连接 false:未连接
     */
    public synchronized static boolean checkDeviceConnect(Context context, boolean autoConnect) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        // getIpAddress holds the first octet in the low byte, so the shifts read the bytes from
        // low to high: an int whose bytes are a, b, c, d from low to high is formatted as a.b.c.d.
        String ip = String.format(Locale.getDefault(), "%d.%d.%d.%d", (ipAddress & 0xff), (ipAddress >> 8 & 0xff), (ipAddress >> 16 & 0xff), (ipAddress >> 24 & 0xff));

        final String linkGateway = "192.168.11.123";
        final String artosynGateway = "192.168.48.1";

        String[] linkSplit = linkGateway.split("\\.");
        String[] artosynSplit = artosynGateway.split("\\.");

        // Dropping the last element keeps the first three octets of each gateway, which form the
        // subnet prefix.
        String link = String.join(".", Arrays.copyOfRange(linkSplit, 0, linkSplit.length - 1));
        String artosyn = String.join(".", Arrays.copyOfRange(artosynSplit, 0, artosynSplit.length - 1));

        // 比较网段时带上结尾的点，避免 192.168.110.x 被当成 192.168.11.x
        boolean isLinkLink = ip.startsWith(link + ".");
        boolean isArtosynLink = ip.startsWith(artosyn + ".");

        // 记录连接的设备
        if (isLinkLink) {
            // The link subnet is tested first. When neither subnet matches, the recorded device
            // type is left as it was.
            Config.WIFI_CONNECT_DEVICE_TYPE = Config.WIFI_DEVICE_TYPE_LINK;
        } else if (isArtosynLink) {
            Config.WIFI_CONNECT_DEVICE_TYPE = Config.WIFI_DEVICE_TYPE_ARTOSYN;
        }

        return isLinkLink || isArtosynLink;
    }

    /**
     * 获取Wi-Fi连接状态
     *
     * @return true : Wi-Fi连接成功 false : Wi-Fi未连接
     */
    public static boolean isWifiConnected() {
        // Returns the last state set by onReceive or refreshWifiState, without running a new
        // check.
        return isWifiConnected;
    }

    /**
     * Wi-Fi状态发生变化时回调
     *
     * @param state true : 已连接 false : 未连接
     */
    private static void onWifiStateChanged(boolean state) {
        if (state) {
            Log.v(TAG, "device wifi connected");
        } else {
            Log.v(TAG, "device wifi disconnected");
        }
        // Runs on the calling worker or broadcast thread; thread hand-off is left to
        // SDKWifiManager.
        SDKWifiManager.onWifiStateChanged(state);
    }
}
