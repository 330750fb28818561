/*
 * Holds one process-wide copy of the connected device's state as static fields: a connection flag,
 * its config, remote and firmware info, and a firmware upgrade status. Any code may read or
 * overwrite these fields directly.
 */
package com.lanvitor.app.entity;

import com.ixdania.library.socket.DeviceConfig;

/**
 * *****************************
 *
 * @package: com.lanvitor.app.entity
 * @description: 当前连接的设备信息缓存
 * *****************************
 */
public class DeviceConnected {

    /**
     * 固件更新
     */
    public static final int UPGRADE_STATUS_READY = 0;
    /**
     * The upgrade codes are distinct ints 1 to 6 after READY (0); nothing here limits which code
     * may follow another in upgradeStatus.
     */
    public static final int UPGRADE_STATUS_DOWNLOAD = 1;
    public static final int UPGRADE_STATUS_PREPARE = 2;
    public static final int UPGRADE_STATUS_INSTALL = 3;
    public static final int UPGRADE_STATUS_INSTALLING = 4;
    public static final int UPGRADE_STATUS_INSTALL_FAILED = 5;
    public static final int UPGRADE_STATUS_INSTALL_SUCCESS = 6;


    /**
     * 是否连接上设备
     */
    public static boolean isConnected = false;

    /**
     * 当前连接的设备信息
     */
    public static DeviceConfig deviceConfig;

    /**
     * 设备信息
     */
    public static RemoteInfo remoteInfo;

    /**
     * 固件信息
     */
    public static FirmwareInfo firmwareInfo;

    /**
     * 固件更新状态
     */
    public static int upgradeStatus = UPGRADE_STATUS_READY;

}
