/*
 * Base for device menu entries that talk to the device over the socket layer. Subclasses send
 * query and control commands built from the assigned DeviceMenu's command, and show values pushed
 * back through onRcv. setDeviceMenu must be called before any query, control or incoming message,
 * since each of them reads deviceMenu.
 */
package com.lanvitor.app.ui.menu;

import android.view.ViewGroup;

import com.lanvitor.app.entity.DeviceMenu;
import com.ixdania.library.device.Config;
import com.ixdania.library.socket.SocketClient;
import com.ixdania.library.socket.SocketCmd;
import com.ixdania.library.socket.SocketCmdSender;

public abstract class MenuBase implements SocketClient.OnSocketClientListener {

    protected DeviceMenu deviceMenu;

    protected void queryMenu(SocketCmd.OnSocketCmdCallback onSocketCmdCallback) {
        SocketCmdSender.send(SocketCmd.createQuery(deviceMenu.getMenuCommand()), onSocketCmdCallback);
    }

    protected void controlMenu(int value, SocketCmd.OnSocketCmdCallback onSocketCmdCallback) {
        SocketCmdSender.send(SocketCmd.createControl(deviceMenu.getMenuCommand(), value), onSocketCmdCallback);
    }

    public void setDeviceMenu(DeviceMenu deviceMenu) {
        this.deviceMenu = deviceMenu;
    }

    public abstract void query();

    public abstract void control(int value);

    public abstract void setValue(int value);

    public abstract void attachMenuContent(ViewGroup viewGroup);

    public abstract void detachedMenuContent(ViewGroup viewGroup);

    @Override
    public void onRcv(SocketCmd socketCmd) {
        if (socketCmd.isMenu()) {
            // A pushed menu message updates the value only when its id matches one of the first
            // two entries of this menu's command array.
            if (deviceMenu.getMenuCommand()[0] == socketCmd.cmdId() || deviceMenu.getMenuCommand()[1] == socketCmd.cmdId()) {
                setValue(socketCmd.cmdData());
            }
        }
    }

    @Override
    public void onConnected(Config.DeviceInfo deviceInfo) {

    }

    @Override
    public void onSocketError() {

    }
}
