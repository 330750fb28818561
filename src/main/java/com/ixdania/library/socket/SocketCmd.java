/*
 * Base for one command or reply packet. Subclasses supply the bytes, id, data and flags, while
 * this base holds the per-command callback, timeout and send time that SocketClient reads. Static
 * factories pick the concrete class: received bytes are sorted by packet length, and outgoing
 * commands by Config.WIFI_CONNECT_DEVICE_TYPE, with link devices on one side and every other type
 * on the other.
 */
package com.ixdania.library.socket;

import com.ixdania.library.device.Config;

public abstract class SocketCmd {

    private OnSocketCmdCallback onSocketCmdCallback;

    /**
     * SocketClient fails the command once now minus the later of sendTime and the connect time
     * exceeds this.
     */
    private long timeout = Config.SOCKET_CMD_TIME_OUT;
    /**
     * While this is 0, timing starts at the connect time.
     */
    private long sendTime = 0;


    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public OnSocketCmdCallback getOnSocketSendCallback() {
        return onSocketCmdCallback;
    }

    public void setOnSocketSendCallback(OnSocketCmdCallback onSocketCmdCallback) {
        this.onSocketCmdCallback = onSocketCmdCallback;
    }

    public abstract byte[] getBytes();

    public abstract String desc();

    /**
     * Lengths are checked in this order, so the first matching constant wins, and any other length
     * becomes a SocketCmdByte.
     */
    public static SocketCmd createSocketCmd(byte[] rcv) {
        if (rcv.length == SocketCmdArtosyn.CMD_PACKAGE_LEN) {
            return new SocketCmdArtosyn(rcv);
        }
        if (rcv.length == SocketCmdLink.CMD_PACKAGE_LEN) {
            return new SocketCmdLink(rcv);
        }
        return new SocketCmdByte(rcv);
    }

    /**
     * The int[] overloads use index 0 for link devices and index 1 otherwise, so non-link types
     * need at least two entries.
     */
    public static SocketCmd createControl(int[] requestId, int controlData) {
        if (Config.WIFI_DEVICE_TYPE_LINK.equals(Config.WIFI_CONNECT_DEVICE_TYPE)) {
            return SocketCmdLink.createControl(requestId[0], controlData);
        } else {
            return SocketCmdArtosyn.createControl(requestId[1], controlData);
        }
    }

    public static SocketCmd createControl(int requestId, int controlData) {
        if (Config.WIFI_DEVICE_TYPE_LINK.equals(Config.WIFI_CONNECT_DEVICE_TYPE)) {
            return SocketCmdLink.createControl(requestId, controlData);
        } else {
            return SocketCmdArtosyn.createControl(requestId, controlData);
        }
    }

    public static SocketCmd createQuery(int requestId, int controlData) {
        if (Config.WIFI_DEVICE_TYPE_LINK.equals(Config.WIFI_CONNECT_DEVICE_TYPE)) {
            return SocketCmdLink.createQuery(requestId, controlData);
        } else {
            return SocketCmdArtosyn.createQuery(requestId, controlData);
        }
    }

    /**
     * The same as createQuery(requestId, 0).
     */
    public static SocketCmd createQuery(int requestId) {
        if (Config.WIFI_DEVICE_TYPE_LINK.equals(Config.WIFI_CONNECT_DEVICE_TYPE)) {
            return SocketCmdLink.createQuery(requestId, 0);
        } else {
            return SocketCmdArtosyn.createQuery(requestId, 0);
        }
    }

    public static SocketCmd createQuery(int[] requestId) {
        if (Config.WIFI_DEVICE_TYPE_LINK.equals(Config.WIFI_CONNECT_DEVICE_TYPE)) {
            return SocketCmdLink.createQuery(requestId[0], 0);
        } else {
            return SocketCmdArtosyn.createQuery(requestId[1], 0);
        }
    }

    public static SocketCmd createQuery(int[] requestId, int controlData) {
        if (Config.WIFI_DEVICE_TYPE_LINK.equals(Config.WIFI_CONNECT_DEVICE_TYPE)) {
            return SocketCmdLink.createQuery(requestId[0], controlData);
        } else {
            return SocketCmdArtosyn.createQuery(requestId[1], controlData);
        }
    }

    /**
     * Both methods run on the main thread. onError gets true for a timeout and false when the
     * connection is stopped.
     */
    public interface OnSocketCmdCallback {
        void onSuccess(SocketCmd rcvCmd);

        void onError(boolean isTimeOut);
    }

    /**
     * SocketClient pairs a reply with its sent command by this value.
     */
    public abstract int cmdId();

    public abstract int cmdData();

    public abstract boolean isMenu();

    public abstract boolean isExpand();

    public abstract boolean isUpgrade();

    public abstract boolean checkCRC();

}
