package com.lanvitor.app.event;

/**
 * *****************************
 *
 * @package: com.lanvitor.app.event
 * @description: 连接设备状态切换
 * *****************************
 */
public class DeviceConnectChangedEvent {
}
