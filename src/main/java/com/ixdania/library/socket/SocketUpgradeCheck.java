/*
 * Queries a connected device over the socket for its identity codes and serial number, one query
 * at a time, and hands the collected DeviceConfig to a callback on the main thread. startCheck
 * moves the work onto the socket pool. beginCheck registers this object as a socket listener, runs
 * checking, and always unregisters and calls reset afterwards. checking sends each query, waits
 * for its reply with rcvBytes, and stops at the first required reply that is missing or
 * mismatched, so a run ends in either the success or the error callback. The static isCono flag,
 * shared by all callers, adds a limit on the device code.
 */
package com.ixdania.library.socket;

import android.util.Log;

import com.ixdania.library.device.Config;
import com.ixdania.library.thread.ThreadPoolExecutor;

/**
 * socket升级检查类
 */

public class SocketUpgradeCheck extends SocketCmdSyncSender {

    private static final String TAG = SocketUpgradeCheck.class.getSimpleName();

    /**
     * Created lazily by getInstance, which uses no locking.
     */
    private static SocketUpgradeCheck mInstance;

    /**
     * True while a check is running on the socket pool; startCheck ignores new requests meanwhile.
     */
    private boolean isChecking = false;

    /**
     * When true, checking rejects device codes above 1000; it is static, so setIsCono affects
     * every later check.
     */
    private static boolean isCono = true;

    private SocketUpgradeCheck() {

    }

    public static void setIsCono(boolean isCono) {
        SocketUpgradeCheck.isCono = isCono;
    }

    public static SocketUpgradeCheck getInstance() {
        if (null == mInstance) {
            mInstance = new SocketUpgradeCheck();
        }
        return mInstance;
    }

    /**
     * 开始升级检查
     * @param onCheckUpgradeCallback
     */
    public void startCheck(final OnCheckUpgradeCallback onCheckUpgradeCallback) {
        // A call made while a check is running is dropped, and its callback is never invoked.
        if (false == isChecking) {
            ThreadPoolExecutor.socketExecute(new Runnable() {
                @Override
                public void run() {
                    // The flag is set and cleared on the worker thread, around the whole check.
                    isChecking = true;
                    beginCheck(onCheckUpgradeCallback);
                    isChecking = false;
                }
            });
        }
    }

    /**
     * 开始检查
     * @param callback
     */
    private void beginCheck(OnCheckUpgradeCallback callback) {
        // Registering before the first send keeps early replies from being lost. Both outcomes
        // below fall through to removal and reset, so the next run starts without this listener
        // still attached.
        SocketCmdSender.addOnSocketClientListener(this);
        try {
            // A false result, meaning a missing or mismatched reply, is reported as "fail"; a
            // thrown exception is reported as "exception".
            if (checking(callback)) {
                Log.v(TAG, "check upgrade success !!!");
            } else {
                Log.e(TAG, "check upgrade fail !!!");
                onCheckError(callback, "fail");
            }
        } catch (Exception e) {
            Log.e(TAG, "socket check upgrade Exception " + e.getMessage());
            onCheckError(callback, "exception");
        }
        SocketCmdSender.removeOnSocketClientListener(this);
        reset();
    }

    /**
     * 检查
     * @param callback
     */
    private boolean checking(OnCheckUpgradeCallback callback) {


        DeviceConfig deviceConfig = new DeviceConfig();

        // Each query is matched to its reply by cmdId. The device code is required, so a timeout
        // or a wrong reply ends the check.
        SocketCmd sendCmd = SocketCmd.createQuery(SocketCmdMapping.CMD_DEVICE_CODE);
        SocketCmdSender.send(sendCmd);
        SocketCmd rcvCmd = rcvBytes(5000);
        if (null == rcvCmd || sendCmd.cmdId() != rcvCmd.cmdId()) {
            return false;
        }
        SocketCmd deviceCodeCmd = rcvCmd;

        sendCmd = SocketCmd.createQuery(SocketCmdMapping.CMD_PRODUCT_CODE);
        SocketCmdSender.send(sendCmd);
        // The product code is optional and gets a shorter wait: a timeout or mismatch only leaves
        // it unset.
        rcvCmd = rcvBytes(1000);
        if (null != rcvCmd && sendCmd.cmdId() == rcvCmd.cmdId()) {
            deviceConfig.setProductCode(rcvCmd.cmdData());
        }
        int deviceCode = deviceCodeCmd.cmdData();
        // Example: with isCono true, device code 1200 fails the check and 1000 passes; with isCono
        // false, any code passes.
        if(isCono){
            if(deviceCode>1000){
                return false;
            }
        }
        deviceConfig.setDeviceCode(deviceCodeCmd.cmdData());


        sendCmd = SocketCmd.createQuery(SocketCmdMapping.CMD_SLUG_CODE);
        SocketCmdSender.send(sendCmd);
        rcvCmd = rcvBytes(5000);
        if (null == rcvCmd || sendCmd.cmdId() != rcvCmd.cmdId()) {
            return false;
        }
        deviceConfig.setSlugCode(rcvCmd.cmdData());

        sendCmd = SocketCmd.createQuery(SocketCmdMapping.CMD_RES_CODE);
        SocketCmdSender.send(sendCmd);
        rcvCmd = rcvBytes(5000);
        if (null == rcvCmd || sendCmd.cmdId() != rcvCmd.cmdId()) {
            return false;
        }
        deviceConfig.setResCode(rcvCmd.cmdData());

        sendCmd = SocketCmd.createQuery(SocketCmdMapping.CMD_SOFT_CODE);
        SocketCmdSender.send(sendCmd);
        rcvCmd = rcvBytes(5000);
        if (null == rcvCmd || sendCmd.cmdId() != rcvCmd.cmdId()) {
            return false;
        }
        deviceConfig.setSoftCode(rcvCmd.cmdData());

        sendCmd = SocketCmd.createQuery(SocketCmdMapping.CMD_HARD_CODE);
        SocketCmdSender.send(sendCmd);
        rcvCmd = rcvBytes(5000);
        if (null == rcvCmd || sendCmd.cmdId() != rcvCmd.cmdId()) {
            return false;
        }
        deviceConfig.setHardCode(rcvCmd.cmdData());

        int[] snCmds;
        // Row 0 of CMD_DEVICE_SN is used for LINK devices and row 1 for every other type.
        if (Config.WIFI_DEVICE_TYPE_LINK.equals(Config.WIFI_CONNECT_DEVICE_TYPE)) {
            snCmds = SocketCmdMapping.CMD_DEVICE_SN[0];
        } else {
            snCmds = SocketCmdMapping.CMD_DEVICE_SN[1];
        }
        StringBuilder sb = new StringBuilder();
        // Each serial query returns packed character bytes. A missing reply stops the loop and
        // keeps what was read so far, except for the device type handled just below.
        for (int cmd : snCmds) {
            sendCmd = SocketCmd.createQuery(cmd);
            SocketCmdSender.send(sendCmd);
            rcvCmd = rcvBytes(1000);

			if (null == rcvCmd || sendCmd.cmdId() != rcvCmd.cmdId()) {
				// 序列号读取不完整时，ARTOSYN设备丢弃已读取的部分
				if (Config.WIFI_DEVICE_TYPE_ARTOSYN.equals(Config.WIFI_CONNECT_DEVICE_TYPE)) {
					sb = new StringBuilder();
				}
				break;
			}
            // LINK replies carry two bytes and other types carry four, read high byte first. Zero
            // bytes are skipped only until the first character is stored. Later zero bytes are
            // kept as '\0', and trim() removes them from the ends. Example: data 0x00414243 gives
            // a=0, which is skipped, then "ABC".
            int data = rcvCmd.cmdData();
            if (Config.WIFI_DEVICE_TYPE_LINK.equals(Config.WIFI_CONNECT_DEVICE_TYPE)) {
                int h = (data >> 8) & 0xff;
                int l = data & 0xff;

                if (h > 0 || sb.length() > 0) {
                    sb.append((char) h);
                }

                if (l > 0 || sb.length() > 0) {
                    sb.append((char) l);
                }
            } else {
                int a = (data >> 24) & 0xff;
                int b = (data >> 16) & 0xff;
                int c = (data >> 8) & 0xff;
                int d = data & 0xff;

                if (a > 0 || sb.length() > 0) {
                    sb.append((char) a);
                }

                if (b > 0 || sb.length() > 0) {
                    sb.append((char) b);
                }

                if (c > 0 || sb.length() > 0) {
                    sb.append((char) c);
                }

                if (d > 0 || sb.length() > 0) {
                    sb.append((char) d);
                }
            }
        }
        // trim() strips '\0' and spaces at both ends. An empty builder gives "", and the check
        // still counts as a success.
        deviceConfig.setSerialNumber(sb.toString().trim());
        onCheckSuccess(callback, deviceConfig);
        return true;
    }


    /**
     * 升级检查成功回调
     * @param onCheckUpgradeCallback
     * @param deviceConfig
     */
    private void onCheckSuccess(final OnCheckUpgradeCallback onCheckUpgradeCallback, final DeviceConfig deviceConfig) {
        // The callback is posted to the main thread and runs later, after this worker has moved
        // on.
        ThreadPoolExecutor.switchMainThread(new Runnable() {
            @Override
            public void run() {
                onCheckUpgradeCallback.onSuccess(deviceConfig);
            }
        });
    } 

    /**
     * 升级检查错误回调
     * @param onCheckUpgradeCallback
     * @param message
     */
    private void onCheckError(final OnCheckUpgradeCallback onCheckUpgradeCallback, final String message) {
        ThreadPoolExecutor.switchMainThread(new Runnable() {
            @Override
            public void run() {
                onCheckUpgradeCallback.onError(message);
            }
        });
    }

    @Override
    public void onRcv(SocketCmd socketCmd) {
        // Menu, upgrade and expand packets are dropped so they are never taken as replies to the
        // queries; every other packet goes to the inherited handler.
        if (socketCmd.isMenu() ||socketCmd.isUpgrade() || socketCmd.isExpand()) {
            return;
        }
        super.onRcv(socketCmd);
    }

    /**
     * 当前实现检查回调类
     */
    public interface OnCheckUpgradeCallback {

        void onSuccess(DeviceConfig deviceConfig);

        /**
         * Never called by this class; only the DeviceConfig overload and onError are used.
         */
        void onSuccess(Object object);

        void onError(String errorMessage);

    }

}
