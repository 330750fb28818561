/*
 * Shows a connected device's live RTSP stream and lets the user take photos, record video with or
 * without microphone audio, open device menus and switch between landscape and portrait. The
 * player fragment is created in initView, and the menu list and voice toggle in initMenu. A Wi-Fi
 * listener registered in onCreate is removed in onDestroy. startTimer and stopTimer share
 * recording state through isTimerRunning and isEnableAudio: with audio on, video and sound are
 * written to separate cache files, which are merged on a background thread when recording stops.
 */
package com.lanvitor.app.ui.main;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lanvitor.app.R;
import com.lanvitor.app.base.ui.view.BaseActivity;
import com.lanvitor.app.base.ui.view.BaseRecyclerViewAdapter;
import com.lanvitor.app.databinding.ActivityViewfinderBinding;
import com.lanvitor.app.entity.DeviceConnected;
import com.lanvitor.app.entity.DeviceMenu;
import com.lanvitor.app.entity.DeviceMenuUtils;
import com.lanvitor.app.ui.menu.MenuBase;
import com.lanvitor.app.ui.menu.MenuClick;
import com.lanvitor.app.ui.menu.MenuContent;
import com.lanvitor.app.utils.MediaMuxerUtils;
import com.lanvitor.app.utils.MediaRecordUtils;
import com.lanvitor.app.view.CustomIjkVideoFragment;
import com.ixdania.library.constants.DeviceFileUtils;
import com.ixdania.library.device.Config;
import com.ixdania.library.thread.ThreadPoolExecutor;
import com.ixdania.library.utils.Utils;
import com.ixdania.library.wifi.SDKWifiManager;

import java.util.List;

public class ViewfinderActivity extends BaseActivity<ActivityViewfinderBinding> implements SDKWifiManager.OnWifiStateChangedListener {
    private DeviceMenuAdapter deviceMenuAdapter; // 设备菜单列表适配器
    private CustomIjkVideoFragment ijkVideoFragment; // 视频播放器
    private MenuContent menuContent = new MenuContent(); // 菜单内容展示
    /**
     * True from a successful startTimer until stopTimer; it both drives the clock and marks that a
     * recording is in progress.
     */
    private boolean isTimerRunning = false; // 定时器正在计时
    private boolean isShowOperation = false; // true-显示页面操作按钮； false-不显示页面操作按钮
    /**
     * Read when recording starts and when it stops, to pick the output path and decide on the
     * merge; it cannot change mid-recording because the voice button refuses while the timer runs.
     */
    private boolean isEnableAudio = false; // true-开启麦克风录音； false-不开启麦克风录音

    // 获取权限所需的请求码
    private static final int RECORD_AUDIO_PERMISSION_REQUEST_CODE = 1;
    /**
     * Bound to the main looper so the clock callbacks can update views directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Each run adds one second and reposts itself, so the display advances about every 1000 ms
     * until stopTimer removes it from the handler.
     */
    private final Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            seconds++;
            binding.tvViewfinderTime.setText(Utils.secondForTime(seconds));
            handler.postDelayed(this, 1000);
        }
    };
    private int seconds = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this runs ahead of
        // super.onCreate.
        setOrientation();
        super.onCreate(savedInstanceState);

        initView();
        initMenu();
        registerListener();
    }

    private void setOrientation() {
        // The title bar is dropped and the window made fullscreen only when the requested
        // orientation is sensor landscape; in portrait the normal window is kept.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private void initMenu() {
        // The toolbar is titled from DeviceConnected.remoteInfo, so that must already be set when
        // this screen opens.
        createToolBar(DeviceConnected.remoteInfo.getDeviceName(), true, true);
        deviceMenuAdapter = new DeviceMenuAdapter(context());
        List<DeviceMenu> dataList = DeviceMenuUtils.getDeviceMenuList();
        deviceMenuAdapter.setDatas(dataList);
        binding.rvViewfinderMenu.setAdapter(deviceMenuAdapter);
        binding.rvViewfinderMenu.setItemAnimator(null);
        menuContent.setRootView(binding.llDeviceMenuContent);
        deviceMenuAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<DeviceMenu>() {
            @Override
            public void onItemClick(DeviceMenu deviceMenu, int position) {
                // toggleSelection reports whether the tapped item is now selected: selecting shows
                // its menu view, and deselecting hides it.
                if (deviceMenuAdapter.toggleSelection(position)) {
                    MenuBase menuBase = deviceMenu.getMenuBase();
                    menuContent.showMenuView(menuBase);
                    // A MenuClick item acts like a button: 200 ms after it is shown it is toggled
                    // again, and if that leaves it unselected its view is hidden, so the item only
                    // flashes selected.
                    if (menuBase instanceof MenuClick) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!deviceMenuAdapter.toggleSelection(position)) {
                                    menuContent.hideMenuView();
                                }
                            }
                        }, 200);
                    }
                } else {
                    menuContent.hideMenuView();
                }
            }
        });

        binding.ivViewfinderVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The audio choice decides where a recording is written and whether it is merged,
                // so it is locked while a recording runs.
                if (isTimerRunning) {
                    showShort(R.string.string_device_media_record_hint);
                    return;
                }

                if (isEnableAudio) {
                    disableAudio();
                } else {
                    checkAudioPermission();
                }
            }
        });
    }

    private void registerListener() {
        SDKWifiManager.registerWifiStateChangedListener(this);
    }

    private void unRegisterListener() {
        SDKWifiManager.unRegisterWifiStateChangedListener(this);
    }

    private void initView() {
        // The player is created with the connected device's RTSP address and placed into
        // flContainer under a fixed tag.
        ijkVideoFragment = CustomIjkVideoFragment.getInstance(Config.getConnectDeviceInfo().getRtspAddress());
        switchFragment(binding.flContainer.getId(), ijkVideoFragment, "IjkVideoFragment");

        // 拍照动画
        binding.ivViewfinderPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation animation = AnimationUtils.loadAnimation(context(), R.anim.alpha_anim);
                binding.flContainer.startAnimation(animation);
                // The fade plays on the preview whether or not the capture succeeds; a false
                // result from takePhoto only adds a failure message.
                boolean ret = ijkVideoFragment.takePhoto(DeviceFileUtils.getLocalPictureFileName());
                if (!ret) {
                    showShort(R.string.string_device_media_take_photo_failed);
                }
            }
        });
        ijkVideoFragment.setOnSurfaceTextureClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowOperation = !isShowOperation;
                binding.clViewfinderOperation.setVisibility(isShowOperation ? View.VISIBLE : View.GONE);
            }
        });
        binding.ivViewfinderVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isTimerRunning) {
                    stopTimer();
                } else {
                    startTimer();
                }
            }
        });
        binding.ivViewfinderAdjustScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any orientation other than sensor landscape, the unspecified default included,
                // switches to landscape, so the first tap after a portrait start goes to
                // landscape.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen ends any recording in progress, which also queues the merge when
        // audio was on.
        stopTimer();
    }

    private void startTimer() {
        // With audio on, the stream goes to the video cache path and the microphone to the audio
        // cache path. If the audio side fails to start, the video recording already begun is
        // stopped, so no half recording is left running.
        if (isEnableAudio) {
            boolean ret = ijkVideoFragment.startRecord(MediaRecordUtils.getInstance().getVideoCachePath());
            if (!ret) {
                showShort(R.string.string_device_media_record_failed);
                return;
            }

            ret = MediaRecordUtils.getInstance().startRecord(MediaRecordUtils.getInstance().getAudioCachePath());
            if (!ret) {
                ijkVideoFragment.stopRecord();
                showShort(R.string.string_device_media_record_failed);
                return;
            }
        } else {
            // Without audio, the stream is written straight to a new local video file and nothing
            // is merged afterwards.
            boolean ret = ijkVideoFragment.startRecord(DeviceFileUtils.getLocalVideoFileName());
            if (!ret) {
                showShort(R.string.string_device_media_record_failed);
                return;
            }
        }

        // The clock starts only after the recorders have started; an early return above leaves
        // isTimerRunning false and the button icon unchanged.
        if (!isTimerRunning) {
            binding.tvViewfinderTime.setText("00:00");
            binding.tvViewfinderTime.setVisibility(View.VISIBLE);
            seconds = 0;
            handler.postDelayed(timerRunnable, 1000);
            isTimerRunning = true;
            binding.ivViewfinderVideo.setImageResource(R.drawable.ic_viewfinder_video_enable);
        }
    }

    private void stopTimer() {
        // Has no effect unless a recording is running, so the call from onPause does nothing when
        // idle.
        if (isTimerRunning) {
            handler.removeCallbacks(timerRunnable);
            isTimerRunning = false;
            binding.tvViewfinderTime.setVisibility(View.GONE);
            binding.ivViewfinderVideo.setImageResource(R.drawable.ic_viewfinder_video_disable);
            // Both recorders are stopped before the cache paths are read and cleared below, so
            // nothing is still writing to those files when the merge is queued.
            ijkVideoFragment.stopRecord();
            MediaRecordUtils.getInstance().stopRecord();

            if (isEnableAudio) {
                // Merging can take a while, so it runs off the main thread. The paths are taken and
                // cleared first, so a recording started meanwhile gets new cache files.
                final String audioCachePath = MediaRecordUtils.getInstance().getAudioCachePath();
                final String videoCachePath = MediaRecordUtils.getInstance().getVideoCachePath();
                MediaRecordUtils.getInstance().clear();
                ThreadPoolExecutor.threadExecute(new Runnable() {
                    @Override
                    public void run() {
                        MediaMuxerUtils.combineAudioVideo(
                                audioCachePath,
                                videoCachePath,
                                DeviceFileUtils.getLocalVideoFileName());
                    }
                });
            }
        }
    }

    private void checkAudioPermission() {
        // If the permission is already granted, audio is enabled at once; otherwise the answer
        // arrives in onRequestPermissionsResult under request code 1.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    RECORD_AUDIO_PERMISSION_REQUEST_CODE);
        } else {
            enableAudio();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == RECORD_AUDIO_PERMISSION_REQUEST_CODE) {
            // An empty result array, as when the request is cancelled, is treated the same as a
            // refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                enableAudio();
            } else {
                showShort(R.string.string_device_media_record_permission_refused);
            }
        }
    }

    private void enableAudio() {
        binding.ivViewfinderVoice.setImageResource(R.drawable.ic_viewfinder_voice_enable);
        isEnableAudio = true;
    }

    private void disableAudio() {
        binding.ivViewfinderVoice.setImageResource(R.drawable.ic_viewfinder_voice_disable);
        isEnableAudio = false;
    }

    @Override
    protected void onDestroy() {
        // Removes the listener added in onCreate so the Wi-Fi manager stops calling this activity
        // once it is gone.
        unRegisterListener();
        super.onDestroy();
    }

    @Override
    public void onChanged(boolean isConnected) {
        // The player update is moved onto the main thread before the fragment is touched.
        ThreadPoolExecutor.switchMainThread(new Runnable() {
            @Override
            public void run() {
                // Only a reconnect acts: the current RTSP address is read again and handed to the
                // player, while a disconnect leaves the player as it is.
                if (isConnected) {
                    String rtspAddress = Config.getConnectDeviceInfo().getRtspAddress();
                    ijkVideoFragment.setVideoPath(rtspAddress);
                }
            }
        });
    }

}
