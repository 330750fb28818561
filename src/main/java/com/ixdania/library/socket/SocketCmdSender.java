/*
 * Static front door for outgoing commands: send records the optional callback and the current time
 * on the command, then passes it to the SocketClient singleton. The listener methods register or
 * unregister SocketClient listeners on that same instance. init registers a Wi-Fi state listener
 * with SDKWifiManager.
 */
package com.ixdania.library.socket;

import com.ixdania.library.wifi.SDKWifiManager;

/**
 * Socket指令下发
 * 本类负责下发与Socket相关的指令
 * 本类同时负责将SocketCmd发送到SocketClient进行后续操作
 */
public class SocketCmdSender {

    private static final String TAG = "SocketCmdSender";

    public static void init() {
        SDKWifiManager.registerWifiStateChangedListener(new SDKWifiManager.OnWifiStateChangedListener() {
            @Override
            public void onChanged(boolean connected) {
            }
        });
    }

    /**
     * 发送指令
     *
     * @param socketCmd 指令
     */

    public static void send(SocketCmd socketCmd) {
        send(socketCmd, null);
    }

    /**
     * 发送指令
     *
     * @param socketCmd 指令
     * @param listener 事件监听
     */
    public static void send(SocketCmd socketCmd, SocketCmd.OnSocketCmdCallback listener) {
        // Callback and send time are set before sendMessage so they are already on the command
        // when SocketClient takes it.
        socketCmd.setOnSocketSendCallback(listener);
        socketCmd.setSendTime(System.currentTimeMillis());
        SocketClient.getInstance().sendMessage(socketCmd);
    }

    /**
     * 添加SocketClient监听
     *
     * @param listener 事件监听
     */
    public static void addOnSocketClientListener(SocketClient.OnSocketClientListener listener) {
        // Delegates to the singleton, so listeners added here follow the same client that send
        // uses.
        SocketClient.getInstance().addOnSocketClientListener(listener);
    }

    /**
     * 删除SocketClient监听
     *
     * @param listener 事件监听
     */
    public static void removeOnSocketClientListener(SocketClient.OnSocketClientListener listener) {
        SocketClient.getInstance().removeOnSocketClientListener(listener);
    }
}
