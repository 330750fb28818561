package com.lanvitor.app.entity;

import android.content.Context;

import com.lanvitor.app.R;

/**
 * A device model from the server's device list: its name, its logo url, and the model and slug
 * codes that a connected device is paired with.
 */
public class RemoteInfo {
    private String deviceName;
    private String deviceLogo;
    private int deviceModelCode;
    private int deviceSlugCode;
    /**
     * Older devices keep the logo as a drawable resource id in text form.
     */
    private boolean olderDevice;

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceLogo() {
        return deviceLogo;
    }

    public int getDeviceModelCode() {
        return deviceModelCode;
    }

    public int getDeviceSlugCode() {
        return deviceSlugCode;
    }

    public boolean isOlderDevice() {
        return olderDevice;
    }

    /**
     * The entry shown when no server entry matches the connected device.
     */
    public static RemoteInfo getDefaultDeviceInfo(Context context) {
        RemoteInfo info = new RemoteInfo();
        info.deviceName = context.getString(R.string.string_device_default_name);
        info.deviceLogo = String.valueOf(R.drawable.ic_device_default_logo);
        info.olderDevice = true;
        return info;
    }
}
