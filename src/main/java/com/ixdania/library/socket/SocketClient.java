/*
 * Keeps one process-wide TCP connection to the device whose host and port come from a
 * Config.DeviceInfo, and carries commands and replies over it. connectDeviceInfo and sendMessage
 * schedule checkSocket, which either keeps a live connection to the same address or tears the old
 * one down and reconnects. Each new connection starts a receive loop and a send loop on a private
 * thread pool. A command moves from readySendCmdQueue to sendCmdQueue when it is written. Each
 * received packet is matched by cmdId against sendCmdQueue to fire that command's callback, and
 * otherwise goes to the listeners. Timeouts and stopSocket fail pending callbacks, and every
 * callback and listener event is posted to the main looper.
 */
package com.ixdania.library.socket;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ixdania.library.device.Config;
import com.ixdania.library.thread.ThreadPoolExecutor;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SocketClient {
    private static final String TAG = "SocketClient";

    /**
     * Created lazily by getInstance, which takes no lock.
     */
    private static SocketClient mInstance;

    private Socket mSocket;

    private InputStream socketInputStream;
    private OutputStream socketOutputStream;

    /**
     * Stamped on each received chunk and when the pool is created.
     */
    private long lastReceiveTime = 0;
    /**
     * Stamped when a receive loop starts; it is the earliest base used for command timeouts, so
     * time spent waiting for a reconnect is not counted.
     */
    private long lastConnectTime = 0;
    private long lastSendTime = 0;

    /**
     * Commands queued by sendMessage and not yet written. Producers, both loops and stopSocket
     * touch both queues from different threads, which is why they are concurrent queues.
     */
    private final ConcurrentLinkedQueue<SocketCmd> readySendCmdQueue = new ConcurrentLinkedQueue<>();
    /**
     * Commands already written and waiting for a reply with the same cmdId.
     */
    private final ConcurrentLinkedQueue<SocketCmd> sendCmdQueue = new ConcurrentLinkedQueue<>();


    /**
     * Both loops use this as their loop condition, and stopSocket clears it to end them. It is
     * volatile so the pool threads see the change.
     */
    private volatile boolean isConnected = false;
    private ExecutorService mThreadPool;

    /**
     * Target host and port; checkSocket does nothing while this is null.
     */
    private Config.DeviceInfo deviceInfo;

    private boolean isSwitchMode = false;


    public static SocketClient getInstance() {
        if (mInstance == null) {
            mInstance = new SocketClient();
        }
        return mInstance;
    }

    private SocketClient() {

    }

    /**
     * Passing true makes listeners get onConnected even when the existing connection is kept.
     */
    public void connectDeviceInfo(Config.DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
        checkSocket(true);
    }

    /**
     * Runs on ThreadPoolExecutor.socketExecute. The lock on SocketClient.class lets only one check
     * or reconnect run at a time. isCheckingBack decides whether a kept connection is announced
     * again.
     */
    private void checkSocket(boolean isCheckingBack) {
        ThreadPoolExecutor.socketExecute(new Runnable() {
            @Override
            public void run() {
                synchronized (SocketClient.class) {
                    if (deviceInfo == null) {
                        return;
                    }

                    boolean isNeedDestroy = true;
                    if (mSocket != null) {
                        InetSocketAddress socketAddress = (InetSocketAddress) mSocket.getRemoteSocketAddress();
                        InetSocketAddress socketDeviceAddress;
                        try {
                            // The host is resolved again on each check, so a changed host or port
                            // in deviceInfo counts as a different address.
                            socketDeviceAddress = new InetSocketAddress(InetAddress.getByName(deviceInfo.getSocketHost()), deviceInfo.getSocketPort());
                        } catch (UnknownHostException e) {
                            // An unresolvable host is rethrown unchecked, which ends this check
                            // before any stop or reconnect.
                            throw new RuntimeException(e);
                        }

                        // For example, if the same host is now given with another port, the
                        // addresses differ and the connection is rebuilt.
                        if (socketDeviceAddress.equals(socketAddress) && isConnected) {
                            isNeedDestroy = false;
                            if (isCheckingBack) {
                                onConnected();
                            }
                        }
                    }
                    if (isNeedDestroy) {
                        stopSocket();
                        // Waits one second between teardown and the new attempt, while still
                        // holding the class lock, so other checks wait as well.
                        sleep(1000);
                        if (connectSocket()) {
                            // This must be set before the loops start, because both loops exit at
                            // once while it is false.
                            isConnected = true;
                            startReceiveTcpThread();
                            startSendTcpThread();
                            onConnected();
                        } else {
                            // isConnected is still false here, so listeners learn of the failed
                            // attempt through onSocketError.
                            stopSocket();
                            onSocketError();
                        }
                    }
                }
            }
        });
    }

    /**
     * Polls readySendCmdQueue for as long as the connection lasts and writes one command per pass,
     * then pauses for a gap that depends on the device type. Any write error ends the loop and
     * tears the connection down.
     */
    private void startSendTcpThread() {
        execute(new Runnable() {
            @Override
            public void run() {
                try {
                    while (isConnected) {
                        SocketCmd sendCmd = readySendCmdQueue.poll();
                        if (sendCmd != null) {
                            lastSendTime = System.currentTimeMillis();
                            // The command is put into sendCmdQueue before it is written, so that
                            // the receive loop can already match a reply that arrives quickly.
                            sendCmdQueue.offer(sendCmd);
                            socketOutputStream.write(sendCmd.getBytes());
                            socketOutputStream.flush();
                            Log.v(TAG, "device socket send bytes: " + sendCmd.desc());
                            // Link devices use SOCKET_CONNECT_WRITE_WAIT_TIME_LINK between writes,
                            // and every other type uses SOCKET_CONNECT_WRITE_WAIT_TIME.
                            if (Config.WIFI_DEVICE_TYPE_LINK.equals(Config.WIFI_CONNECT_DEVICE_TYPE)) {
                                sleep(Config.SOCKET_CONNECT_WRITE_WAIT_TIME_LINK);
                            } else {
                                sleep(Config.SOCKET_CONNECT_WRITE_WAIT_TIME);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    stopSocket();
                }
            }
        });
    }

    /**
     * Interruption is swallowed, so the loops on pool threads stop through isConnected rather than
     * through an interrupt.
     */
    private static void sleep(long time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException ignored) {
        }
    }

    /**
     * 接收TCP消息
     */
    private void startReceiveTcpThread() {
        lastConnectTime = System.currentTimeMillis();
        execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // read is called only after available() reports bytes, so the loop does not
                    // block and can run the timeout sweep in the else branch on idle passes.
                    while (isConnected) {
                        // 检查是否有可读取的数据
                        if (socketInputStream.available() > 0) {
                            byte[] rcvData = new byte[1024];
                            lastReceiveTime = System.currentTimeMillis();
                            int rcvLen = socketInputStream.read(rcvData);
                            if (rcvLen > 0) {
                                Log.v(TAG, "device socket received length: " + rcvLen);
                                // rcv keeps the full 1024-byte length, so splitPackets also scans
                                // the zero-filled tail after rcvLen.
                                byte[] rcv = new byte[1024];
                                System.arraycopy(rcvData, 0, rcv, 0, rcvLen);

                                // Packets are framed by a 0xAA start byte and a 0xF0 end byte.
                                List<byte[]> packets = splitPackets(rcv, (byte) 0xAA, (byte) 0xF0);
                                for (byte[] packet : packets) {
                                    boolean isSendSuccess = false;
                                    final SocketCmd socketCmd = SocketCmd.createSocketCmd(packet);
                                    Log.v(TAG, "device socket received bytes: " + socketCmd.desc());

                                    // Every sent command with the same cmdId is removed and
                                    // receives this reply, not just the first one. A match counts
                                    // as handled only if that command has a callback.
                                    for (final SocketCmd s : sendCmdQueue) {
                                        if (s != null && socketCmd.cmdId() == s.cmdId()) {
                                            sendCmdQueue.remove(s);
                                            final SocketCmd.OnSocketCmdCallback onSocketCmdCallback = s.getOnSocketSendCallback();
                                            if (onSocketCmdCallback != null) {
                                                mainHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        onSocketCmdCallback.onSuccess(socketCmd);
                                                    }
                                                });
                                                isSendSuccess = true;
                                            }
                                        }
                                        sleep(0);
                                    }
                                    // Replies that match no command, or that match only commands
                                    // without a callback, go to the listeners as unsolicited data.
                                    if (!isSendSuccess) {
                                        onRcv(socketCmd);
                                    }
                                }
                            } else {
                                Log.e(TAG, "device socket received error length: " + rcvLen);
                            }
                        } else {
                            // On idle passes, both queues are swept for expired commands. For
                            // example, with timeout 5000, sendTime 0 and lastConnectTime 10000,
                            // the command expires once the clock passes 15000.
                            for (final SocketCmd s : readySendCmdQueue) {
                                //指令超时未响应，就删除
                                if (System.currentTimeMillis() - Math.max(s.getSendTime(), lastConnectTime) > s.getTimeout()) {
                                    readySendCmdQueue.remove(s);
                                    final SocketCmd.OnSocketCmdCallback onSocketCmdCallback = s.getOnSocketSendCallback();
                                    if (onSocketCmdCallback != null) {
                                        Log.e(TAG, "device socket received timeout");
                                        mainHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // true marks a timeout, while stopSocket reports
                                                // false for a dropped connection.
                                                onSocketCmdCallback.onError(true);
                                            }
                                        });
                                        s.setOnSocketSendCallback(null);
                                    }
                                }
                            }

                            // The same sweep for commands that were written but have had no reply.
                            for (final SocketCmd s : sendCmdQueue) {
                                //指令超时未响应，就删除
                                if (System.currentTimeMillis() - Math.max(s.getSendTime(), lastConnectTime) > s.getTimeout()) {
                                    sendCmdQueue.remove(s);
                                    final SocketCmd.OnSocketCmdCallback onSocketCmdCallback = s.getOnSocketSendCallback();
                                    if (onSocketCmdCallback != null) {
                                        Log.e(TAG, "device socket received timeout");
                                        mainHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                onSocketCmdCallback.onError(true);
                                            }
                                        });
                                        s.setOnSocketSendCallback(null);
                                    }
                                }
                            }
                        }
                        sleep(0);
                    }
                } catch (Exception e) {
                    // Any failure, including a read error, tears the connection down, and
                    // stopSocket then fails every pending callback.
                    e.printStackTrace();
                    stopSocket();
                }
            }
        });
    }

    /**
     * Finds startByte, then the nearest endByte after it. If that end lies fewer than 9 bytes past
     * the scan position, the following endByte is taken once instead. An endByte directly after
     * the chosen end is included too. For example, AA 01 F0 02 03 04 05 06 07 08 F0 gives the end
     * at index 2, which is too close to start 0, so the end moves to index 10 and the packet is 11
     * bytes long. Bytes before a start are skipped, a start with no end is dropped, and empty
     * input gives an empty list.
     */
    public static List<byte[]> splitPackets(byte[] data, byte startByte, byte endByte) {
        List<byte[]> packets = new ArrayList<>();
        int start = 0;

        while (start < data.length) {
            int startIndex = findIndex(data, startByte, start);
            if (startIndex == -1) break;

            int endIndex = findIndex(data, endByte, startIndex + 1);
            if (endIndex == -1) break;

            if (endIndex - start < 9) {
                endIndex = findIndex(data, endByte, endIndex + 1);
            }

            if (endIndex == -1) break;
            int nextStart = endIndex + 1;
            int tempIndex = findIndex(data, endByte, nextStart);
            if (tempIndex != -1 && tempIndex == nextStart) {
                endIndex = tempIndex;
            }

            byte[] packet = new byte[endIndex - startIndex + 1];
            System.arraycopy(data, startIndex, packet, 0, packet.length);
            packets.add(packet);

            start = endIndex + 1;
        }

        return packets;
    }

    /**
     * Linear scan that returns -1 when the byte is absent or fromIndex is at or past the end.
     */
    private static int findIndex(byte[] data, byte target, int fromIndex) {
        for (int i = fromIndex; i < data.length; i++) {
            if (data[i] == target) {
                return i;
            }
        }
        return -1;
    }


    /**
     * For time milliseconds, checks about every millisecond and discards whatever bytes are
     * available, so they never reach splitPackets. A read of zero or fewer bytes throws, which
     * makes connectSocket fail.
     */
    private void clearIs(InputStream is, int time) throws IOException {
        byte[] rcve = new byte[128];
        int rcvLen;
        long startTime = System.currentTimeMillis();
        while (System.currentTimeMillis() - startTime < time) {
            sleep(1);
            while (is.available() > 0) {
                rcvLen = is.read(rcve);
                if (rcvLen <= 0) {
                    Log.e(TAG, "clear error len is " + rcvLen);
                    throw new IOException();
                } else {
                    Log.v(TAG, "clear len is " + rcvLen);
                }
            }
        }
    }


    /**
     * If the client is not connected, stopSocket returns early, so the command survives the
     * reconnect and is written once the send loop starts. If the target address changed while
     * connected, stopSocket fails the command with onError(false) and clears it.
     */
    protected void sendMessage(SocketCmd socketCmd) {
        readySendCmdQueue.offer(socketCmd);
        checkSocket(false);
    }


    /**
     * 连接socket(需要在子线程中运行)
     */
    private boolean connectSocket() {
        // Returns true only if the connect and the drain both succeed, leaving the streams
        // assigned for the two loops. With linger set to 0, close drops the connection at once,
        // and the 3000 ms read timeout applies to any blocking read.
        try {
            mSocket = new Socket();
            //设置socket保持活跃
            mSocket.setKeepAlive(true);
            //设置立即关闭sock,释放sock资源
            mSocket.setSoLinger(true, 0);
            //读取超时时间
            mSocket.setSoTimeout(3000);
            //不允许地址重用
            mSocket.setReuseAddress(false);
            // Both host resolution and connect throw into the catch below, and the connect waits
            // at most Config.SOCKET_CONNECT_TIME_OUT.
            mSocket.connect(new InetSocketAddress(InetAddress.getByName(deviceInfo.getSocketHost()), deviceInfo.getSocketPort()), Config.SOCKET_CONNECT_TIME_OUT);
            Log.d(TAG, "connect socket host " + deviceInfo.getSocketHost() + " port " + deviceInfo.getSocketPort());
            socketInputStream = mSocket.getInputStream();
            socketOutputStream = mSocket.getOutputStream();
            //清除缓冲区
            clearIs(socketInputStream, Config.SOCKET_CONNECT_CLEAR_TIME);
            Log.d(TAG, "connect socket device success");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "connect socket device failed");
            // stopSocket skips a socket that never connected, so this one is closed here.
            try {
                mSocket.close();
            } catch (IOException ignored) {
            }
        }
        return false;
    }

    /**
     * Creates the pool lazily with five threads per processor, so 4 cores give 20 threads. The two
     * loops each hold one thread for the life of a connection. stopSocket discards the pool, so
     * the next connection gets a fresh one.
     */
    private synchronized void execute(Runnable runnable) {
        if (mThreadPool == null) {
            mThreadPool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 5);
            lastReceiveTime = System.currentTimeMillis();
        }
        mThreadPool.execute(runnable);
    }


    /**
     * 断开目前的TCP连接
     */
    protected synchronized void stopSocket() {
        // Returns early when not connected, so when both loops fail, only the first call does the
        // teardown. Listeners are told first, then the flag is cleared so the loops exit. Every
        // pending callback then gets onError(false), the queues are emptied, the streams and
        // socket are closed and the pool is shut down.
        if (!isConnected) {
            return;
        }
        onSocketError();
        isConnected = false;
        try {
            for (final SocketCmd s : readySendCmdQueue) {
                final SocketCmd.OnSocketCmdCallback onSocketCmdCallback = s.getOnSocketSendCallback();
                if (onSocketCmdCallback != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onSocketCmdCallback.onError(false);
                        }
                    });
                    s.setOnSocketSendCallback(null);
                }
            }

            for (final SocketCmd s : sendCmdQueue) {
                final SocketCmd.OnSocketCmdCallback onSocketCmdCallback = s.getOnSocketSendCallback();
                if (onSocketCmdCallback != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onSocketCmdCallback.onError(false);
                        }
                    });
                    s.setOnSocketSendCallback(null);
                }
            }

            readySendCmdQueue.clear();
            sendCmdQueue.clear();
            if (socketInputStream != null) {
                socketInputStream.close();
                socketInputStream = null;
            }
            if (socketOutputStream != null) {
                socketOutputStream.close();
                socketOutputStream = null;
            }
            if (mSocket != null) {
                mSocket.close();
                mSocket = null;
            }

            if (mThreadPool != null) {
                // Loop threads notice isConnected is false and exit on their next pass.
                mThreadPool.shutdownNow();
                mThreadPool = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A copy-on-write list, so notifying listeners from pool threads is not disturbed by adds or
     * removes from other threads.
     */
    private List<OnSocketClientListener> onSocketClientListeners = new CopyOnWriteArrayList<>();

    /**
     * Every method is called on the main thread through mainHandler.
     */
    public interface OnSocketClientListener {
        void onConnected(Config.DeviceInfo deviceInfo);

        void onRcv(SocketCmd socketCmd);

        void onSocketError();
    }

    /**
     * 连接成功的监听
     */
    private synchronized void onConnected() {
        // On ARTOSYN port 8500 a time command is sent first, and its success triggers a time sync
        // with data 0.
        if (Config.WIFI_DEVICE_TYPE_ARTOSYN.equals(Config.WIFI_CONNECT_DEVICE_TYPE) && deviceInfo != null && deviceInfo.getSocketPort() == Config.DEVICE_SOCKET_ARTOSYN_PORT) {
            // ids[0] and ids[1] are passed to createWifiControl.
            int[] ids = SocketCmdUtil.getSetTimeCmd();
            SocketCmdSender.send(SocketCmdArtosyn.createWifiControl(ids[0], ids[1]), new SocketCmd.OnSocketCmdCallback() {
                @Override
                public void onSuccess(SocketCmd socketCmd) {
                    SocketCmdSender.send(SocketCmd.createControl(SocketCmdMapping.CMD_ARTOSYN_TIME_SYNC, 0));
                }

                @Override
                public void onError(boolean isTimeOut) {

                }
            });
        }
        // Listeners are notified after any time command has been handed to SocketCmdSender.
        for (final OnSocketClientListener onSocketClientListener : onSocketClientListeners) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onSocketClientListener.onConnected(deviceInfo);
                }
            });
        }
    }

    /**
     * Each listener receives the same SocketCmd instance, on the main thread.
     */
    private synchronized void onRcv(final SocketCmd rcvCmd) {
        for (final OnSocketClientListener onSocketClientListener : onSocketClientListeners) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onSocketClientListener.onRcv(rcvCmd);
                }
            });
        }
    }

    public boolean isSwitchMode() {
        return isSwitchMode;
    }

    public void setSwitchMode(boolean switchMode) {
        isSwitchMode = switchMode;
    }

    /**
     * 连接断开的监听
     */
    private void onSocketError() {
        for (final OnSocketClientListener onSocketClientListener : onSocketClientListeners) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onSocketClientListener.onSocketError();
                }
            });
        }
    }


    /**
     * Duplicates are allowed, so adding the same listener twice gives two notifications per event.
     */
    protected void addOnSocketClientListener(OnSocketClientListener listener) {
        if (onSocketClientListeners == null) {
            onSocketClientListeners = new CopyOnWriteArrayList<>();
        }
        onSocketClientListeners.add(listener);
    }

    /**
     * Removes only the first occurrence of the listener.
     */
    protected void removeOnSocketClientListener(OnSocketClientListener listener) {
        if (onSocketClientListeners == null) {
            return;
        }
        if (onSocketClientListeners.contains(listener)) {
            onSocketClientListeners.remove(listener);
        }
    }


    /**
     * Bound to the main looper, so everything posted through it runs on the main thread whatever
     * thread built the singleton.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());


}
