/*
 * Drives a two-stage firmware update over the shared socket. startUpgrade sends resource and
 * software images to the device on the socket worker thread; after a success, startFlush asks the
 * device to write them. For each stage the singleton registers as a socket listener and uses the
 * inherited blocking waits to pair each command it sends with the next upgrade reply. Link devices
 * get fixed parts that the device requests by index. Other devices are moved to an upgrade port
 * for a size, parts and verify exchange, then moved back to the normal port to report progress.
 * Progress (0..100) goes to the main thread, and two flags control which stage may start.
 */
package com.ixdania.library.socket;

import android.util.Log;

import com.ixdania.library.device.Config;
import com.ixdania.library.thread.ThreadPoolExecutor;
import com.ixdania.library.utils.CommonUtils;

import java.io.File;
import java.io.FileInputStream;

public class SocketUpgrade extends SocketCmdSyncSender {
    private final static String TAG = "SocketUpgrade";

    /**
     * isUpgrading is true while the worker task runs beginUpgrade. isCanFlush turns true only
     * after a fully successful upgrade and is cleared once a flush task finishes, whatever its
     * result.
     */
    private boolean isUpgrading = false;
    private boolean isCanFlush = false;


    /**
     * Last reported percent, kept so a repeated startUpgrade call can report where things stand;
     * set back to 0 when the upgrade task ends or flushing is disabled.
     */
    private int upgradeProgress = 0;

    private static SocketUpgrade mInstance = null;

    private SocketUpgrade() {

    }

    public boolean isUpgrading() {
        return isUpgrading;
    }

    public boolean isCanFlash() {
        return isCanFlush;
    }

    /**
     * Disabling flush also drops the kept progress, so a later upgrade reports from 0.
     */
    public void setCanFlush(boolean canFlash) {
        isCanFlush = canFlash;
        if (!isCanFlush) {
            upgradeProgress = 0;
        }
    }

    public int getUpgradeProgress() {
        return upgradeProgress;
    }

    public interface OnFlushCallback {
        void onSuccess();

        void onError();
    }


    public interface OnUpgradeCallback {
        void onSuccess();

        void onProgress(int percent);

        void onError(String err);
    }

    private OnUpgradeCallback onUpgradeCallback;
    private OnFlushCallback onFlushCallback;

    /**
     * Creates the shared instance on the first call and returns it afterwards.
     */
    public static SocketUpgrade getInstance() {
        if (mInstance == null) {
            mInstance = new SocketUpgrade();
        }
        return mInstance;
    }

    /**
     * Sends the resource and software files to the device on the socket thread.
     * If an upgrade is running or already waiting to be flushed, only the current progress is reported.
     */
    public void startUpgrade(final File resFile, final int resVersionCode, final File softFile, final int softVersionCode, OnUpgradeCallback callback) {
        // The callback is replaced even when no new upgrade starts, so the latest caller receives
        // progress and results of the one already running.
        onUpgradeCallback = callback;
        if (isUpgrading || isCanFlush) {
            onUpgradeProgress(upgradeProgress);
            return;
        }
        ThreadPoolExecutor.socketExecute(new Runnable() {
            @Override
            public void run() {
                // Progress goes back to 0 when beginUpgrade returns, whatever the outcome; a
                // success is kept in isCanFlush.
                isUpgrading = true;
                onUpgradeProgress(upgradeProgress);
                beginUpgrade(resFile, resVersionCode, softFile, softVersionCode);
                upgradeProgress = 0;
                isUpgrading = false;

            }
        });
    }

    /**
     * The posted task reads the callback field when it runs on the main thread, not when it is
     * posted.
     */
    private void onUpgradeSuccess() {
        if (onUpgradeCallback == null) {
            return;
        }
        ThreadPoolExecutor.switchMainThread(new Runnable() {
            @Override
            public void run() {
                onUpgradeCallback.onSuccess();
            }
        });
    }

    private void onUpgradeProgress(final int percent) {
        if (onUpgradeCallback == null) {
            return;
        }
        ThreadPoolExecutor.switchMainThread(new Runnable() {
            @Override
            public void run() {
                onUpgradeCallback.onProgress(percent);
            }
        });
    }

    private void onUpgradeError(final String err) {
        if (onUpgradeCallback == null) {
            return;
        }
        ThreadPoolExecutor.switchMainThread(new Runnable() {
            @Override
            public void run() {
                onUpgradeCallback.onError(err);
            }
        });
    }


    private void beginUpgrade(File resFile, int resVersionCode, File softFile, int softVersionCode) {
        // From here the socket's upgrade replies feed the inherited queues; the finally block
        // unregisters.
        SocketCmdSender.addOnSocketClientListener(this);


        try {
            // Link devices take the files on the current connection. Other devices need a
            // reconnect to the upgrade port first and a reconnect back afterwards.
            if (Config.WIFI_DEVICE_TYPE_LINK.equals(Config.WIFI_CONNECT_DEVICE_TYPE)) {
                if (upgradingLink(resFile, resVersionCode, softFile, softVersionCode)) {
                    Log.v(TAG, "upgrade success !!!");
                    onUpgradeSuccess();
                    isCanFlush = true;
                } else {
                    Log.e(TAG, "upgrade fail !!!");
                    onUpgradeError("fail");
                }
            } else {
                Config.DeviceInfo _deviceInfo = Config.getConnectDeviceInfo();
                // Reconnects in switch mode on the upgrade port; rcvConnect waits up to 30 s for
                // the client to report the new connection.
                _deviceInfo.setSocketPort(Config.DEVICE_SOCKET_ARTOSYN_UPGRADE_PORT);
                Log.v(TAG, "socket client switch upgrade mode");
                SocketClient.getInstance().setSwitchMode(true);
                SocketClient.getInstance().connectDeviceInfo(_deviceInfo);
                if (rcvConnect(30 * 1000)) {

                } else {
                    Log.e(TAG, "upgrade fail !!!");
                    onUpgradeError("fail");
                    SocketClient.getInstance().setSwitchMode(false);
                    return;
                }
                SocketClient.getInstance().setSwitchMode(false);
                // Clears the connection notice and any replies or error flag left from the
                // reconnect, so the file transfer starts with empty queues.
                reset();
                if (upgradingArtosyn(resFile, resVersionCode, softFile, softVersionCode)) {
                    Log.v(TAG, "upgrade success !!!");
                    // After the files are accepted, the client returns to the normal port, where
                    // the device reports how far it has applied them.
                    _deviceInfo.setSocketPort(Config.DEVICE_SOCKET_ARTOSYN_PORT);
                    Log.v(TAG, "socket client switch common mode");
                    SocketClient.getInstance().setSwitchMode(true);
                    SocketClient.getInstance().connectDeviceInfo(_deviceInfo);
                    if (rcvConnect(30 * 1000)) {

                    } else {
                        Log.e(TAG, "upgrade fail !!!");
                        onUpgradeError("fail");
                        SocketClient.getInstance().setSwitchMode(false);
                        return;
                    }
                    SocketClient.getInstance().setSwitchMode(false);
                    reset();
                    if (rcvUpgradingArtosyn()) {
                        onUpgradeSuccess();
                        isCanFlush = true;
                    } else {
                        Log.e(TAG, "upgrade fail !!!");
                        onUpgradeError("fail");
                        return;
                    }
                } else {
                    Log.e(TAG, "upgrade fail !!!");
                    // After a failed transfer the client still reconnects to the normal port, and
                    // the failure is reported even if that reconnect succeeds.
                    _deviceInfo.setSocketPort(Config.DEVICE_SOCKET_ARTOSYN_PORT);
                    Log.v(TAG, "socket client switch common mode");
                    SocketClient.getInstance().setSwitchMode(true);
                    SocketClient.getInstance().connectDeviceInfo(_deviceInfo);
                    if (rcvConnect(30 * 1000)) {

                    } else {
                        Log.e(TAG, "upgrade fail !!!");
                    }
                    SocketClient.getInstance().setSwitchMode(false);
                    onUpgradeError("fail");
                }
            }

        } catch (Exception _e) {
            Log.e(TAG, "socket upgrade Exception " + _e.getMessage());
            onUpgradeError("exception");
        } finally {
            // Also after an early return on failure.
            SocketCmdSender.removeOnSocketClientListener(this);
            reset();
        }
    }

    /**
     * Waits up to 30 s for the first report, then 5 s for each next one; any other command id or a
     * timeout gives false. A device percent p maps to 50 + p/2, so 37 gives 68, 99 gives 99, and
     * only 100 reaches success.
     */
    private boolean rcvUpgradingArtosyn() {
        SocketCmd _socketCmd = rcvBytes(30 * 1000);
        int _progress = 0;
        while (_socketCmd != null && _progress < 100) {
            int _cmd = _socketCmd.cmdId();
            // The device reports its upgrade status, and the data is its percent
            if (_cmd == SocketCmdMapping.CMD_ARTOSYN_UPGRADE_PROGRESS) {
                int _percent = _socketCmd.cmdData();
                _progress = 50 + _percent / 2;
                upgradeProgress = _progress;
                onUpgradeProgress(_progress);
            } else {
                break;
            }
            if (_progress < 100) {
                _socketCmd = rcvBytes(5 * 1000);
            }
        }
        return _progress >= 100;
    }

    /**
     * A null or missing file is skipped rather than failing, so with neither file present this
     * returns true without sending anything.
     */
    private boolean upgradingArtosyn(File resFile, int resVersionCode, File softFile, int softVersionCode) {
        if (resFile != null && resFile.exists()) {
            if (!sendUpgradeFileArtosyn(resFile, resVersionCode, SocketCmdMapping.CMD_UPGRADE_RES[1])) {
                return false;
            }
        }
        if (softFile != null && softFile.exists()) {
            if (!sendUpgradeFileArtosyn(softFile, softVersionCode, SocketCmdMapping.CMD_UPGRADE_SOFT[1])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same order and skipping as the other path, but uses the first entry of each command pair and
     * the index-driven transfer.
     */
    private boolean upgradingLink(File resFile, int resVersionCode, File softFile, int softVersionCode) {
        if (resFile != null && resFile.exists()) {
            if (!sendUpgradeFileLink(resFile, resVersionCode, SocketCmdMapping.CMD_UPGRADE_RES[0])) {
                return false;
            }
        }
        if (softFile != null && softFile.exists()) {
            if (!sendUpgradeFileLink(softFile, softVersionCode, SocketCmdMapping.CMD_UPGRADE_SOFT[0])) {
                return false;
            }
        }
        return true;
    }

    private boolean sendUpgradeFileArtosyn(File sendFile, int versionCode, int cmdType) {

        // The whole file is held in memory. Its length and MD5 are announced first, and any reply
        // within 5 s lets the transfer go on.
        byte[] _sendData = readBytes(sendFile);
        int _fileLen = _sendData.length;

        Log.v(TAG, "send " + cmdType + " type upgrade file size : " + _fileLen);

        SocketCmd _size = SocketCmdArtosyn.createFileSize(cmdType, _fileLen, CommonUtils.md5(_sendData));
        SocketCmdSender.send(_size);

        SocketCmd _socketCmd;

        _socketCmd = rcvBytes(5 * 1000);

        if (_socketCmd == null) {
            return false;
        }

        int _partLen = Config.DEVICE_SOCKET_ARTOSYN_FILE_PART_LEN;
        // Ceiling division: with a part length of 4,096, a 10,000-byte file gives (10000 + 4095) /
        // 4096 = 3 parts, the last of 1,808 bytes.
        int _partCount = (_fileLen + _partLen - 1) / _partLen;

        byte[] _dataBytes = new byte[_fileLen];

        int _dataIndex = 0;

        System.arraycopy(_sendData, 0, _dataBytes, 0, _fileLen);
        // Each part is a header command with offset and length, then the raw bytes. Each must get
        // a reply with command id 0 within 5 s, or the whole file fails.
        for (int _i = 0; _i < _partCount; _i++) {
            _dataIndex = _i * _partLen;
            int _sendLen = _fileLen - _dataIndex > _partLen ? _partLen : _fileLen - _dataIndex;

            SocketCmd _filePart = SocketCmdArtosyn.createFilePart(_dataIndex, _sendLen);

            SocketCmdSender.send(_filePart);


            _socketCmd = rcvBytes(5 * 1000);
            if (_socketCmd == null || _socketCmd.cmdId() != 0) {
                return false;
            }

            byte[] _partData = new byte[_sendLen];
            System.arraycopy(_dataBytes, _dataIndex, _partData, 0, _sendLen);

            SocketCmd _file = SocketCmdByte.createSocketCmd(_partData);

            SocketCmdSender.send(_file);

            _socketCmd = rcvBytes(5 * 1000);


            if (_socketCmd == null || _socketCmd.cmdId() != 0) {
                return false;
            }

            // This stage fills the lower half of the bar and restarts for each file: part 2 of 4
            // gives 50, reported as 25.
            int _percent = (_i + 1) * 100 / _partCount;

            upgradeProgress = _percent / 2;

            onUpgradeProgress(upgradeProgress);
            Log.v(TAG, "partRcv " + (_i + 1) + "/" + _partCount);

        }
        // After the last part the device is asked to verify the file; a reply with command id 0 is
        // needed.
        SocketCmd _sendFileVerify = SocketCmdArtosyn.createFileVerity();

        SocketCmdSender.send(_sendFileVerify);
        _socketCmd = rcvBytes(5 * 1000);
        if (_socketCmd == null || _socketCmd.cmdId() != 0) {
            return false;
        }

        return true;
    }


    private boolean sendUpgradeFileLink(File sendFile, int versionCode, int cmdType) {
        byte[] _sendData = readBytes(sendFile);

        Log.v(TAG, "send " + cmdType + " type upgrade file size : " + _sendData.length);


        // Handshake: the device must echo the version code in its reply data, or the transfer
        // stops.
        SocketCmd _cmdSendVersionLink = SocketCmdLink.createUpgrade(cmdType, versionCode);
        SocketCmdSender.send(_cmdSendVersionLink);


        SocketCmd _socketCmd;

        _socketCmd = rcvBytes(5 * 1000);

        if (_socketCmd == null) {
            return false;
        }
        int _rcvVersionCode = _socketCmd.cmdData();
        if (_rcvVersionCode != versionCode) {
            Log.e(TAG, "handle version fail : newVersion = " + versionCode + ", rcvVersion = " + _rcvVersionCode);
            return false;
        }
        Log.v(TAG, "handle version success");

        int _fileLen = _sendData.length;

        // high and low 16 bits of the file size
        SocketCmd _cmdSendSizeHigh = SocketCmdLink.createUpgrade(SocketCmdMapping.CMD_HANDLE_HIGH, _fileLen >> 16 & 0xffff);
        SocketCmdSender.send(_cmdSendSizeHigh);
        // One second separates the two size halves, and only one reply, after the low half, is
        // awaited.
        sleep(1000);

        SocketCmd _cmdSendSizeLow = SocketCmdLink.createUpgrade(SocketCmdMapping.CMD_HANDLE_LOW, _fileLen & 0xffff);
        SocketCmdSender.send(_cmdSendSizeLow);


        _socketCmd = rcvBytes(5 * 1000);

        if (_socketCmd == null) {
            return false;
        }

        // The reply holds the size big-endian in bytes 4..7; e.g. 00 01 86 A0 is 100,000, which
        // must equal the local file length.
        int _rcvFileSize = (_socketCmd.getBytes()[4] & 0xff) << 24 | (_socketCmd.getBytes()[5] & 0xff) << 16 | (_socketCmd.getBytes()[6] & 0xff) << 8 | (_socketCmd.getBytes()[7] & 0xff);
        if (_rcvFileSize != _fileLen) {
            Log.e(TAG, "handle size fail : fileLength = " + _fileLen + ", rcvLen = " + _rcvFileSize);
            return false;
        }
        Log.v(TAG, "handle size success");

        int _partLen = Config.DEVICE_SOCKET_LINK_FILE_PART_LEN;

        // Rounds the length to 256-byte blocks, always adding one: 512 bytes and 600 bytes both
        // become 3 blocks (768). The padded buffer is zero past the file data.
        _fileLen = _fileLen / 256 + 1;

        // Integer division of the padded length by the part length; e.g. 768 bytes with 256-byte
        // parts gives 3.
        int _partCount = _fileLen * 256 / _partLen;

        int _lastPartIndex = 0;
        byte[] _dataBytes = new byte[_fileLen * 256];
        System.arraycopy(_sendData, 0, _dataBytes, 0, _sendData.length);

        upgradeProgress = 0;
        // the device requests each part by index until all parts are received
        while (_lastPartIndex < _partCount) {
            // Each reply carries the wanted index big-endian in bytes 5 and 6, and 10 s without a
            // reply fails the transfer.
            _socketCmd = rcvBytes(10 * 1000);
            if (_socketCmd == null) {
                return false;
            }
            int _partResultIndexHigh = _socketCmd.getBytes()[5];
            int _partResultIndexLow = _socketCmd.getBytes()[6];

            _lastPartIndex = ((_partResultIndexHigh & 0xff) << 8) + (_partResultIndexLow & 0xff);
            Log.v(TAG, "partRcv " + _lastPartIndex + "/" + _partCount);

            // Here progress covers the full 0..100 range; e.g. index 3 of 12 gives 25.
            int _percent = _lastPartIndex * 100 / _partCount;
            upgradeProgress = _percent;
            onUpgradeProgress(_percent);

            if (_lastPartIndex == _partCount) {
                Log.v(TAG, "send part finished");
                sleep(1000);
                break;
            }

            int _dataIndex = _lastPartIndex * _partLen;

            // Packet: a fixed first byte, the requested index echoed in two bytes, the part data,
            // then the 8-bit checksum of everything before it.
            byte[] _dataSend = new byte[_partLen + 4];
            _dataSend[0] = 40;
            _dataSend[1] = (byte) _partResultIndexHigh;
            _dataSend[2] = (byte) _partResultIndexLow;

            System.arraycopy(_dataBytes, _dataIndex, _dataSend, 3, _partLen);
            _dataSend[_partLen + 3] = (byte) SocketCmdUtil.genCRC(_dataSend, _partLen + 3);
            SocketCmd _sendByte = SocketCmdByte.createSocketCmd(_dataSend);
            SocketCmdSender.send(_sendByte);
        }

        sleep(1000);
        return true;
    }

    /**
     * Writes the uploaded firmware on the device; only possible after a successful upgrade.
     */
    public void startFlush(OnFlushCallback callback) {
        // Without a completed upgrade the error is posted at once. The callback must be non-null,
        // because the success and error helpers call it directly.
        if (!isCanFlush) {
            onFlushError(callback);
            return;
        }

        ThreadPoolExecutor.socketExecute(new Runnable() {
            @Override
            public void run() {
                beginFlush(callback);
                // A flush runs once: the flag is cleared after the attempt whether it succeeded or
                // not, so a failed flush needs a new upgrade.
                isCanFlush = false;
            }
        });

    }


    private void beginFlush(final OnFlushCallback callback) {
        // The listener is removed and the queues are cleared after the try block, which every
        // Exception reaches through the catch.
        SocketCmdSender.addOnSocketClientListener(this);

        try {
            if (Config.WIFI_DEVICE_TYPE_LINK.equals(Config.WIFI_CONNECT_DEVICE_TYPE)) {
                if (flushingLink()) {
                    Log.v(TAG, "flush success !!!");
                    onFlushSuccess(callback);
                } else {
                    Log.e(TAG, "flush fail !!!");
                    onFlushError(callback);
                }
            } else {
                if (flushingArtosyn()) {
                    Log.v(TAG, "flush success !!!");
                    onFlushSuccess(callback);
                } else {
                    Log.e(TAG, "flush fail !!!");
                    onFlushError(callback);
                }
            }

        } catch (Exception _e) {
            Log.e(TAG, "socket flush Exception " + _e.getMessage());
            onFlushError(callback);
        }
        SocketCmdSender.removeOnSocketClientListener(this);
        reset();
    }

    private void onFlushSuccess(final OnFlushCallback callback) {
        ThreadPoolExecutor.switchMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }


    private void onFlushError(final OnFlushCallback callback) {
        ThreadPoolExecutor.switchMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onError();
            }
        });
    }

    private boolean flushingLink() {
        if (!isCanFlush) {
            return false;
        }
        // The device must answer within 30 s with a valid checksum and the same data value that
        // was sent.
        SocketCmdLink _socketCmdLink = SocketCmdLink.createUpgrade(SocketCmdMapping.CMD_LINK_FLUSH, 1234);
        _socketCmdLink.setTimeout(30 * 1000);
        SocketCmdSender.send(_socketCmdLink);
        SocketCmd _socketCmd = rcvBytes(30 * 1000);
        if (_socketCmd == null) {
            return false;
        }
        return _socketCmd.checkCRC() && _socketCmd.cmdData() == 1234;
    }

    private boolean flushingArtosyn() {
        if (!isCanFlush) {
            return false;
        }
        // Waits up to 120 s; success needs a valid checksum and data value 1.
        SocketCmdArtosyn _socketCmdArtosyn = SocketCmdArtosyn.createUpgrade(SocketCmdMapping.CMD_ARTOSYN_FLUSH, 0x00);
        _socketCmdArtosyn.setTimeout(30 * 1000);
        SocketCmdSender.send(_socketCmdArtosyn);
        SocketCmd _socketCmd = rcvBytes(120 * 1000);
        if (_socketCmd == null) {
            return false;
        }
        return _socketCmd.checkCRC() && _socketCmd.cmdData() == 1;

    }


    /**
     * Reads the whole file in one call into an array sized by available(); a missing file or an
     * I/O exception gives null.
     */
    private byte[] readBytes(File readFile) {
        if (!readFile.exists()) {
            return null;
        }
        try (FileInputStream inputStream = new FileInputStream(readFile)) {
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);
            return b;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public void onRcv(SocketCmd socketCmd) {
        // Only upgrade-flagged replies are queued, so other socket traffic during an upgrade is
        // not taken for a reply.
        if (socketCmd.isUpgrade()) {
            super.onRcv(socketCmd);
        }
    }
}
