/*
 * A menu entry with no view or state: showing it sends one control command with value 0, and
 * replies and pushed values are ignored.
 */
package com.lanvitor.app.ui.menu;

import android.view.ViewGroup;

import com.ixdania.library.socket.SocketCmd;

public class MenuClick extends MenuBase {

    @Override
    public void query() {

    }

    @Override
    public void control(int value) {
        controlMenu(value, new SocketCmd.OnSocketCmdCallback() {
            @Override
            public void onSuccess(SocketCmd socketCmd) {

            }

            @Override
            public void onError(boolean macError) {

            }
        });
    }

    @Override
    public void setValue(int value) {

    }

    @Override
    public void attachMenuContent(ViewGroup viewGroup) {
        // Attaching acts as the click itself; nothing is added to the view group, so detaching has
        // nothing to remove.
        control(0);
    }

    @Override
    public void detachedMenuContent(ViewGroup viewGroup) {

    }
}
