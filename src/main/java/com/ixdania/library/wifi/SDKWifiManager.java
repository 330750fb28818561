/*
 * Keeps a process-wide list of Wi-Fi state listeners and passes connection changes on to them.
 * init registers a WifiBroadcastReceiver on the application context for three broadcast actions.
 * That receiver, and the forced refresh in startWifiChecked, both end in onWifiStateChanged, which
 * hands each listener's callback to ThreadPoolExecutor.switchMainThread. The listener list is
 * created on the first registration, and every read or write of it holds the SDKWifiManager class
 * lock. Each call to init registers one more receiver.
 */
package com.ixdania.library.wifi;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import com.ixdania.library.thread.ThreadPoolExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络状态管理者
 */
public class SDKWifiManager {
    /**
     * Stays null until the first registration, and the other methods treat null as an empty list.
     * Duplicates are allowed, so a listener added twice is called twice per change.
     */
    private static List<OnWifiStateChangedListener> onWifiStateChangedListeners = null;

    public static void init(Context context) {
        if (context == null) return;
        // 全局监听网络状态改变
        context = context.getApplicationContext();

        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        context.registerReceiver(new WifiBroadcastReceiver(), filter);
    }

    /**
     * 注册监听器
     *
     * @param onWifiStateChangedListener 网络状态监听器
     */
    public static void registerWifiStateChangedListener(OnWifiStateChangedListener onWifiStateChangedListener) {
        // This is the same lock that startWifiChecked takes as a static synchronized method, so
        // registration, refresh requests and dispatch never overlap.
        synchronized (SDKWifiManager.class) {
            if (onWifiStateChangedListeners == null) {
                onWifiStateChangedListeners = new ArrayList<>();
            }
            onWifiStateChangedListeners.add(onWifiStateChangedListener);
        }
    }

    /**
     * 移除监听器
     *
     * @param onWifiStateChangedListener 网络状态监听器
     */
    public static void unRegisterWifiStateChangedListener(OnWifiStateChangedListener onWifiStateChangedListener) {
        synchronized (SDKWifiManager.class) {
            if (onWifiStateChangedListeners == null) {
                return;
            }

            // List.remove(Object) drops only the first match, so a listener registered twice stays
            // registered once.
            if (onWifiStateChangedListeners.contains(onWifiStateChangedListener)) {
                onWifiStateChangedListeners.remove(onWifiStateChangedListener);
            }
        }
    }

    /**
     * 开始检测网络
     */
    public synchronized static void startWifiChecked(Context context) {
        // The check runs on a new thread, and it reports the result even when the state is
        // unchanged.
        WifiBroadcastReceiver.refreshWifiState(context);
    }

    /**
     * 通知网络状态改变
     *
     * @param isConnected 是否连上网络
     */
    public static void onWifiStateChanged(boolean isConnected) {
        synchronized (SDKWifiManager.class) {
            if (onWifiStateChangedListeners != null) {
                for (OnWifiStateChangedListener onWifiStateChangedListener : onWifiStateChangedListeners) {
                    // Each listener gets its own Runnable, which captures the isConnected value of
                    // this notification.
                    ThreadPoolExecutor.switchMainThread(new Runnable() {
                        @Override
                        public void run() {
                            onWifiStateChangedListener.onChanged(isConnected);
                        }
                    });
                }
            }
        }
    }

    /**
     * 状态修改监听器
     */
    public interface OnWifiStateChangedListener {
        /**
         * 网络状态改变回调
         *
         * @param isConnected 是否连上网络
         */
        void onChanged(boolean isConnected);
    }
}
