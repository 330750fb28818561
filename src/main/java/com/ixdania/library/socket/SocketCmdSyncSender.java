/*
 * Turns the socket client's asynchronous callbacks into blocking waits. The callbacks put received
 * commands and connection notices into two thread-safe queues and set an error flag. The worker
 * thread polls those queues in 1 ms steps until a deadline. Callers call reset between phases, so
 * that stale replies or an old error do not satisfy or abort the next wait.
 */
package com.ixdania.library.socket;

import android.util.Log;

import com.ixdania.library.device.Config;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

class SocketCmdSyncSender implements SocketClient.OnSocketClientListener {
    private final static String TAG = "SocketCmdSyncSender";

    /**
     * Volatile because it is set from the socket callback and read by the polling thread; once
     * true, every rcvBytes call returns null at once until reset.
     */
    private volatile boolean socketError = false;
    private final Queue<Config.DeviceInfo> deviceInfoQueue = new ConcurrentLinkedQueue<>();
    private final Queue<SocketCmd> rcvQueue = new ConcurrentLinkedQueue<>();

    protected void reset() {
        rcvQueue.clear();
        deviceInfoQueue.clear();
        socketError = false;
    }

    /**
     * Returns the first queued command within timeOut ms, or null on timeout or socket error; a
     * timeOut of 0 or less returns null without polling. Checking the flag on both sides of the
     * sleep ends the wait within about a millisecond of an error.
     */
    protected SocketCmd rcvBytes(int timeOut) {
        long _timeNow = System.currentTimeMillis();

        while (System.currentTimeMillis() - _timeNow < timeOut) {
            if (socketError) {
                return null;
            }
            sleep(1);
            if (socketError) {
                return null;
            }
            SocketCmd _socketCmd = rcvQueue.poll();
            if (_socketCmd != null) {
                Log.v(TAG, "rcv upgrade use time " + (System.currentTimeMillis() - _timeNow));
                return _socketCmd;
            }
        }
        Log.e(TAG, "rcv upgrade timeout : " + timeOut);
        return null;
    }

    /**
     * Ignores the error flag, so only a connection notice or the full timeout ends this wait; the
     * device info itself is discarded.
     */
    protected boolean rcvConnect(int timeOut) {
        long _timeNow = System.currentTimeMillis();

        while (System.currentTimeMillis() - _timeNow < timeOut) {
            sleep(1);
            Config.DeviceInfo _deviceInfo = deviceInfoQueue.poll();
            if (_deviceInfo != null) {
                Log.v(TAG, "rcv socket connect use time " + (System.currentTimeMillis() - _timeNow));
                return true;
            }
        }
        Log.e(TAG, "rcv socket connect timeout : " + timeOut);
        return false;
    }

    /**
     * An interrupt is printed and swallowed, so polling loops go on until their own deadline.
     */
    protected void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onRcv(SocketCmd socketCmd) {
        // The queue is unbounded; replies pile up until polled or cleared by reset.
        rcvQueue.offer(socketCmd);
    }

    @Override
    public void onSocketError() {
        socketError = true;
    }

    @Override
    public void onConnected(Config.DeviceInfo deviceInfo) {
        deviceInfoQueue.offer(deviceInfo);
    }
}
