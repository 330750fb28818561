/*
 * Shows a device setting with a fixed set of choices as a radio group, one button for each
 * text/value pair of the DeviceMenu, each tagged with its command value. Checking a button by hand
 * sends that value as a control command. Query replies and pushed values go through setValue,
 * which checks the matching button with the listener locked so nothing is sent back. For the
 * color-mode command, a packed value also decides which buttons are shown, and the group is
 * rebuilt before the selection is set.
 */
package com.lanvitor.app.ui.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.lanvitor.app.databinding.ItemDeviceMenuEnumBinding;
import com.lanvitor.app.databinding.ItemDeviceMenuEnumItemBinding;
import com.ixdania.library.socket.SocketCmd;
import com.ixdania.library.socket.SocketCmdMapping;
import com.ixdania.library.socket.SocketCmdSender;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MenuEnum extends MenuBase {

    private ItemDeviceMenuEnumBinding binding;
    /**
     * Set while code itself checks buttons, so the checked-change listeners skip sending a control
     * command.
     */
    private boolean lockListener = false;

    @Override
    public void query() {
        queryMenu(new SocketCmd.OnSocketCmdCallback() {
            @Override
            public void onSuccess(SocketCmd socketCmd) {
                setValue(socketCmd.cmdData());
            }

            @Override
            public void onError(boolean macError) {

            }
        });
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
        lockListener = true;
        // A packed color-mode value also says which options exist, so the group is rebuilt before
        // the current value is checked.
        if (checkColorMode(value)) {
            value = getColorModeValue(value);
        }
        for (int i = 0; i < binding.rgDeviceMenuParent.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) binding.rgDeviceMenuParent.getChildAt(i);
            // Tags are the command values set in initView; a value that matches no tag leaves the
            // current check unchanged.
            int tagValue = (int) radioButton.getTag();
            if (value == tagValue) {
                radioButton.setChecked(true);
            }
        }
        lockListener = false;
    }

    /**
     * The command array is compared with CMD_COLOR_MODE by identity, so the menu must hold that
     * same array instance.
     */
    public boolean checkColorMode(int value) {
        // Only a packed value carries an option count; without one it is a plain selected value.
        return SocketCmdMapping.CMD_COLOR_MODE == deviceMenu.getMenuCommand() && ((value >> 24) & 0xff) != 0;
    }

    /**
     * Bits 8-23 hold one visibility bit per option, and the lowest bit belongs to the first
     * option. For 0x03000601 the count is 3, the current value 1 and the mask 6, giving binary
     * "110". Padded to three digits that is "110", read as [true, true, false] and reversed to
     * [false, true, true], so the first option is hidden.
     */
    public int getColorModeValue(int value) {
        int lengthValue = (value >> 24) & 0xff; //枚举数量
        int currentValue = value & 0xff; //当前值
        int enumValue = (value >> 8) & 0xffff;//枚举可选值
        List<Boolean> menuEnumVisible = new ArrayList<>();
        String colorEnableString = String.format("%0" + lengthValue + "d", Integer.parseInt(Integer.toBinaryString(enumValue)));
        for (int i = 0; i < lengthValue; i++) {
            menuEnumVisible.add(String.valueOf(colorEnableString.charAt(i)).equals("1"));
        }
        // Reversing puts the lowest mask bit first, so index i matches option i.
        Collections.reverse(menuEnumVisible);
        initView(menuEnumVisible);
        return currentValue;
    }

    /**
     * An empty list shows every option and ends with a query for the current value. A non-empty
     * list hides options whose bit is clear and any option past the count, and skips the query
     * because the caller already holds the value.
     */
    private void initView(List<Boolean> menuEnumVisible) {
        binding.rgDeviceMenuParent.removeAllViews();
        for (int i = 0; i < deviceMenu.getMenuCommandValue().size(); i++) {
            boolean visible = true;
            if (menuEnumVisible.isEmpty() == false) {
                if (menuEnumVisible.size() >= i + 1) {
                    visible = menuEnumVisible.get(i);
                } else {
                    visible = false;
                }
            }
            String text = deviceMenu.getMenuCommandText().get(i);
            int commandValue = deviceMenu.getMenuCommandValue().get(i);
            // Inflated straight into the group with attachToRoot, so each button is added as it is
            // built.
            ItemDeviceMenuEnumItemBinding itemDeviceMenuEnumItemBinding = ItemDeviceMenuEnumItemBinding.inflate(LayoutInflater.from(binding.getRoot().getContext()), binding.rgDeviceMenuParent, true);
            AppCompatRadioButton appCompatRadioButton = itemDeviceMenuEnumItemBinding.getRoot();
            if (visible == false) {
                appCompatRadioButton.setVisibility(View.GONE);
            }
            appCompatRadioButton.setText(text);
            appCompatRadioButton.setTag(commandValue);
            appCompatRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (lockListener) {
                        return;
                    }
                    // Only the newly checked button sends a command; the one the group unchecks
                    // does not.
                    if (isChecked) {
                        control(commandValue);
                    }
                }
            });
        }
        if (menuEnumVisible.isEmpty() == true) {
            query();
        }
    }

    @Override
    public void attachMenuContent(ViewGroup viewGroup) {
        SocketCmdSender.addOnSocketClientListener(this);
        // A binding kept from an earlier attach is re-added and refreshed by a query. The first
        // attach inflates it into the group and builds the buttons, and that build runs its own
        // query.
        if (binding != null) {
            viewGroup.addView(binding.getRoot());
            query();
        } else {
            binding = ItemDeviceMenuEnumBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, true);
            initView(Collections.emptyList());
        }
    }

    @Override
    public void detachedMenuContent(ViewGroup viewGroup) {
        // Unregistering stops pushed values from reaching a menu that is off screen; the binding
        // is kept for the next attach.
        SocketCmdSender.removeOnSocketClientListener(this);
        if (binding != null) {
            viewGroup.removeView(binding.getRoot());
        }
    }
}
