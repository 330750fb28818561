/*
 * Pushes an upgrade file to the device as a strict sequence of requests and replies over the
 * socket. start registers this object as a listener, runs process, then unregisters and resets.
 * onRcv fills rcvQueue and onSocketError sets a flag, while rcvBytes on the calling thread polls
 * that queue. process sends the size and md5, then a header and the bytes for each chunk, then a
 * verify command, and needs an accepted reply after each step. The onPushCallback, set beforehand,
 * receives progress and one final success or failure on the thread that called start.
 */
package com.ixdania.library.socket;

import android.util.Log;

import com.ixdania.library.device.Config;
import com.ixdania.library.utils.CommonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * socket升级类
 */

public class SocketUpgradeCheck1 implements SocketClient.OnSocketClientListener {

    private static final String TAG = SocketUpgradeCheck1.class.getSimpleName();

    private static SocketUpgradeCheck1 mInstance;

    /**
     * A lock-free queue shared between onRcv, which adds, and rcvBytes, which removes.
     */
    private final Queue<SocketCmd> rcvQueue = new ConcurrentLinkedQueue<>();

    /**
     * volatile so that a flag set in onSocketError is seen by the polling loop in rcvBytes.
     */
    private volatile boolean socketError = false;

    public static SocketUpgradeCheck1 getInstance() {
        if (null == mInstance) {
            mInstance = new SocketUpgradeCheck1();
        }
        return mInstance;
    }

    /**
     * 开始发送升级包
     * @param file 升级包
     */
    public void start(File file) {
        // Blocks the caller until the whole transfer ends. onPushCallback must be set first, since
        // every outcome calls it.
        SocketCmdSender.addOnSocketClientListener(this);
        process(file);
        SocketCmdSender.removeOnSocketClientListener(this);
        reset();
    }


    private void process(File file) {
        try {
            // 获取升级包md5
            String md5 = CommonUtils.md5(file);
            Log.d(TAG, md5);
            // 发送 升级文件大小 和 md5
            SocketCmd socketCmd = SocketCmdArtosyn.createFileSize(SocketCmdMapping.CMD_UPGRADE_SOFT[1], (int) file.length(), md5);
            SocketCmdSender.send(socketCmd);
            // The size and md5 must be accepted before the file is opened.
            SocketCmd rcvCmd = rcvBytes(2000);
            if (!checkUpgradeError(rcvCmd)) {
                // 异常返回
                onPushCallback.onFailure("");
                return;
            }
            FileInputStream inputStream = new FileInputStream(file);
            // The buffer size is also the chunk stride used for offset. For example, position 2
            // starts at 204800.
            byte[] buffer = new byte[Config.DEVICE_SOCKET_ARTOSYN_FILE_PART_LEN];
            int position = 0;
            int read;
            while ((read = inputStream.read(buffer)) > 0) {
                // The read bytes are copied so the last, shorter chunk is sent at its true length
                // instead of with stale bytes from the reused buffer.
                byte[] bytes = new byte[read];
                System.arraycopy(buffer, 0, bytes, 0, read);
                // The offset counts whole chunks rather than bytes read. This matches only while
                // each read fills the buffer, except the last one.
                int offset = position * Config.DEVICE_SOCKET_ARTOSYN_FILE_PART_LEN;
                // 发送一个字包，包括对字节的大小和偏移位置
                socketCmd = SocketCmdArtosyn.createFilePart(offset, read);
                SocketCmdSender.send(socketCmd);
                rcvCmd = rcvBytes(2000);
                if (!checkUpgradeError(rcvCmd)) {
                    // 异常返回
                    onPushCallback.onFailure("file part response error");
                    return;
                }
                socketCmd = SocketCmdByte.createSocketCmd(bytes);
                SocketCmdSender.send(socketCmd);
                rcvCmd = rcvBytes(2000);
                if (!checkUpgradeError(rcvCmd)) {
                    // 发送失败
                    onPushCallback.onFailure("file send response error");
                    return;
                }
                // 发送进度回调
                onPushCallback.onProgress((int) (offset * 100L / file.length()));
                position++;
            }
            // 发送文件校验字节包
            socketCmd = SocketCmdArtosyn.createFileVerity();
            SocketCmdSender.send(socketCmd);
            rcvCmd = rcvBytes(2000);
            if (!checkUpgradeError(rcvCmd)) {
                // 校验失败
                onPushCallback.onFailure("file verify response error");
                return;
            }
            // 推送成功回调
            onPushCallback.onSuccess();
            inputStream.close();
        } catch (Exception e) {
            Log.e(TAG, "socket upgrade Exception " + e.getMessage());
            onPushCallback.onFailure("");
        }
    }

    /**
     * 回包异常判断
     * @param cmd
     */
    private boolean checkUpgradeError(SocketCmd cmd) {
        // Returns true only for an accepted reply: non-null, a SocketCmdArtosyn, and getCmd()
        // equal to zero. A timeout gives null, so it returns false.
        if (null == cmd) {
            return false;
        }
        return (cmd instanceof SocketCmdArtosyn) && 0 == ((SocketCmdArtosyn) cmd).getCmd();
    }

    /**
     * 获取回包
     * @param timeout 超时时间
     */
    private SocketCmd rcvBytes(int timeout) {
        long startTime = System.currentTimeMillis();
        // Polls once per millisecond until timeout milliseconds have passed. The error flag is
        // checked before and after the sleep, so a socket error ends the wait within one poll.
        // Returns null on timeout or error, and callers treat that as a failure.
        while (true) {
            if (System.currentTimeMillis() - startTime < timeout) {
                if (socketError) {
                    return null;
                }
                sleep(1);
                if (socketError) {
                    return null;
                }
                SocketCmd rcvSocketCmd = rcvQueue.poll();
                if (null != rcvSocketCmd) {
                    Log.v(TAG, "rcv upgrade use time " + (System.currentTimeMillis() - startTime));
                    return rcvSocketCmd;
                }
            } else {
                break;
            }
        }
        Log.e(TAG, "rcv upgrade timeout : " + timeout);
        return null;
    }

    private void sleep(long millis) {
        try {
            // An interrupt is only logged, and the wait goes on until a reply arrives or the
            // timeout passes.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private OnPushCallback onPushCallback;

    public interface OnPushCallback {
        void onSuccess(); // 推送成功
        void onFailure(String errorMessage); // 推送失败
        void onProgress(int progress); // 进度
    }
    public OnPushCallback getOnPushCallback() {
        return onPushCallback;
    }

    public void setOnPushCallback(OnPushCallback onPushCallback) {
        this.onPushCallback = onPushCallback;
    }

    private void reset() {
        // Clearing drops replies that arrived late from the run just ended, so the next start
        // cannot read them as its own.
        rcvQueue.clear();
        socketError = false;
    }

    @Override
    public void onConnected(Config.DeviceInfo deviceInfo) {

    }

    @Override
    public void onRcv(SocketCmd socketCmd) {
        // Every packet is queued without filtering, and process takes them in arrival order.
        rcvQueue.offer(socketCmd);
    }

    @Override
    public void onSocketError() {
        socketError = true;
    }
}
