package com.lanvitor.app.ui.menu;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lanvitor.app.databinding.ItemDeviceMenuProgressBinding;
import com.ixdania.library.socket.SocketCmd;
import com.ixdania.library.socket.SocketCmdSender;
import com.zhouyou.view.seekbar.SignConfigBuilder;
import com.zhouyou.view.seekbar.SignSeekBar;

import java.lang.reflect.Field;

/**
 * Shows a device setting with a numeric range as a seek bar with a text label. The bar runs from 0
 * to max minus min, taken from the DeviceMenu's first two command values, and the label shows the
 * bar position plus min. Dragging sends control commands, while query replies and pushed values
 * set the bar position directly, capped at the bar maximum. The binding is built on the first
 * attach and kept across detach and reattach.
 */
public class MenuProgress extends MenuBase {

    private ItemDeviceMenuProgressBinding binding;
    private int maxValue = 1;
    private int minValue = 0;
    /**
     * Last displayed value, so repeated callbacks for the same position neither resend nor
     * relabel.
     */
    private int oldProgress = 0;

    @Override
    public void query() {
        queryMenu(new SocketCmd.OnSocketCmdCallback() {
            @Override
            public void onSuccess(SocketCmd socketCmd) {
                int value = socketCmd.cmdData();
                // The reply is used as a bar position and only capped from above; it is not
                // shifted by min.
                binding.sbDeviceMenuProgress.setProgress(Math.min(value, binding.sbDeviceMenuProgress.getMax()));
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
        binding.sbDeviceMenuProgress.setProgress(Math.min(value, binding.sbDeviceMenuProgress.getMax()));
    }

    private void initView() {
        minValue = deviceMenu.getMenuCommandValue().get(0);
        maxValue = deviceMenu.getMenuCommandValue().get(1);
        binding.sbDeviceMenuProgress.setOnProgressChangedListener(new SignSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {
                // Example: with min 10 and max 50 the bar has max 40 and 40 sections; position 5
                // shows 15, while control sends 5, the raw position.
                int newProgress = progress + minValue;
                if (oldProgress == newProgress) {
                    return;
                }
                oldProgress = newProgress;
                // Only user drags send a command, so positions set from replies or pushes just
                // update the label.
                if (fromUser) {
                    control(progress);
                }
                binding.tvDeviceMenuProgress.setText(String.valueOf(newProgress));
            }

            @Override
            public void getProgressOnActionUp(SignSeekBar signSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {

            }
        });
        SignConfigBuilder configBuilder = binding.sbDeviceMenuProgress.getConfigBuilder();
        configBuilder.max(maxValue - minValue);
        // One section per step, so the bar moves in whole units.
        configBuilder.sectionCount(maxValue - minValue);
        configBuilder.build();
        configAutoAdjustSection();
        query();
    }

    private void configAutoAdjustSection() {
        try {
            // Turns on the seek bar's private auto-adjust field by reflection; if the field is
            // missing or inaccessible, the error is only printed and the bar keeps its default.
            Field field = binding.sbDeviceMenuProgress.getClass().getDeclaredField("isAutoAdjustSectionMark");
            field.setAccessible(true);
            field.setBoolean(binding.sbDeviceMenuProgress, true);
            field.setAccessible(false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void attachMenuContent(ViewGroup viewGroup) {
        SocketCmdSender.addOnSocketClientListener(this);
        // Later attaches re-add the kept view and query. The first attach inflates it into the
        // group and runs initView, which ends with its own query.
        if (binding != null) {
            viewGroup.addView(binding.getRoot());
            query();
        } else {
            binding = ItemDeviceMenuProgressBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, true);
            initView();
        }
    }

    @Override
    public void detachedMenuContent(ViewGroup viewGroup) {
        // Removing the listener stops pushed values while detached; the binding stays for the next
        // attach.
        SocketCmdSender.removeOnSocketClientListener(this);
        if (binding != null) {
            viewGroup.removeView(binding.getRoot());
        }
    }
}
