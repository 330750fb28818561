/*
 * Drives the device screen: it listens for Wi-Fi state and socket events, moves the single
 * deviceStatus field between NORMAL, CONNECTING, CONNECTED and DISCONNECTED through
 * onStatusChanged, and redraws one of three child layouts to match. A Wi-Fi connect starts a
 * socket connection; once the socket reports connected, an upgrade check yields the device's
 * DeviceConfig, which is matched against a cached remote device list and published in the static
 * DeviceConnected fields before the state becomes CONNECTED. Each status change that reaches the
 * end of onStatusChanged also posts a DeviceConnectChangedEvent. A disconnect schedules a
 * main-thread message that drops back to NORMAL after three seconds. The product info page can run
 * a firmware check that picks the newest matching firmware from the cached list and opens the
 * upgrade screen.
 */
package com.lanvitor.app.ui.main;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.annimon.stream.Stream;
import com.lanvitor.app.R;
import com.lanvitor.app.api.Apis;
import com.lanvitor.app.base.ui.view.BaseActivity;
import com.lanvitor.app.base.ui.view.BaseFragment;
import com.lanvitor.app.databinding.FragmentDeviceBinding;
import com.lanvitor.app.entity.DeviceConnected;
import com.lanvitor.app.entity.FirmwareInfo;
import com.lanvitor.app.entity.RemoteInfo;
import com.lanvitor.app.event.DeviceConnectChangedEvent;
import com.lanvitor.app.ui.MainActivity;
import com.lanvitor.base.cache.AppBaseCache;
import com.lanvitor.base.constants.CommonConstants;
import com.lanvitor.base.imageloader.AppImageLoader;
import com.lanvitor.base.toast.WhiteToastStyle;
import com.ixdania.library.device.Config;
import com.ixdania.library.socket.DeviceConfig;
import com.ixdania.library.socket.SocketClient;
import com.ixdania.library.socket.SocketCmd;
import com.ixdania.library.socket.SocketCmdSender;
import com.ixdania.library.socket.SocketUpgrade;
import com.ixdania.library.socket.SocketUpgradeCheck;
import com.ixdania.library.thread.ThreadPoolExecutor;
import com.ixdania.library.utils.CommonUtils;
import com.ixdania.library.wifi.SDKWifiManager;
import com.hjq.toast.ToastParams;
import com.hjq.toast.Toaster;
import com.rxjava.rxlife.RxLife;

import io.reactivex.functions.Consumer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.cache.CacheMode;

/**
 * Registered as Wi-Fi and socket listener from onViewCreated until onDetach, and the handler field
 * doubles as the attached flag for late callbacks.
 */
public class DeviceFragment extends BaseFragment<FragmentDeviceBinding> implements SocketClient.OnSocketClientListener,
    SDKWifiManager.OnWifiStateChangedListener {
  /**
   * Only equality against these constants is ever tested; the value 1 is unused.
   */
  public static final int DISCONNECTED = -1;
  public static final int CONNECTED = 0;
  public static final int NORMAL = -2;
  public static final int CONNECTING = 2;

  @IntDef({DISCONNECTED, CONNECTED, NORMAL, CONNECTING})
  @Retention(RetentionPolicy.SOURCE)
  public @interface Status {
  }

  // Falls back to the normal state some time after a disconnect
  private Handler handler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(@NonNull Message msg) {
      // Any message resets to NORMAL whatever its what value; only message 0 is sent and removed
      // elsewhere.
      onStatusChanged(NORMAL);
    }
  };

  /**
   * Starts NORMAL, which shows the disconnected layout; written only by onStatusChanged.
   */
  private int deviceStatus = NORMAL;

  /**
   * Created lazily by the help menu and reused on later taps.
   */
  private DeviceListFragment deviceListFragment;
  /**
   * Last device config and its matched remote entry, set together in pairDeviceInfo; remoteInfo
   * must be set before the connected layout draws CONNECTED or the product page.
   */
  private DeviceConfig deviceConfig;
  private RemoteInfo remoteInfo;

  @Override
  public void onRcv(SocketCmd socketCmd) {

  }

  @Override
  public void onSocketError() {
    // For link-type devices a socket error while connecting still completes pairing with the
    // default device info rather than failing; in NORMAL or DISCONNECTED it does nothing.
    if (Config.WIFI_DEVICE_TYPE_LINK.equals(Config.WIFI_CONNECT_DEVICE_TYPE)) {
      if (deviceStatus == CONNECTED) {
        onStatusChanged(DISCONNECTED);
      } else if (deviceStatus == CONNECTING) {
        // Passes the field, not a fresh config; with an empty list the match loop in
        // pairDeviceInfo never reads it.
        pairDeviceInfo(deviceConfig, Collections.emptyList());
      }
    } else {
      // Other device types treat any socket error as a disconnect, whatever the current state.
      onStatusChanged(DISCONNECTED);
    }
  }

  @Override
  public void onConnected(Config.DeviceInfo deviceInfo) {
    // No status change happens while a firmware upgrade runs, so the screen keeps its current
    // state.
    if (SocketUpgrade.getInstance().isUpgrading()) {
      return;
    }
    // The device's config comes back from the upgrade check; the success path continues in
    // checkDeviceInfo.
    SocketUpgradeCheck.getInstance().startCheck(new SocketUpgradeCheck.OnCheckUpgradeCallback() {
      @Override
      public void onSuccess(DeviceConfig deviceConfig) {
        checkDeviceInfo(deviceConfig);
      }

      // Only the DeviceConfig overload does work; this generic one is left empty.
      @Override
      public void onSuccess(Object o) {

      }

      @Override
      public void onError(String error) {
        if (Config.WIFI_DEVICE_TYPE_LINK.equals(Config.WIFI_CONNECT_DEVICE_TYPE)) {
          // Here deviceConfig is the fragment field, since only the onSuccess parameter above
          // shadows it.
          pairDeviceInfo(deviceConfig, Collections.emptyList());
        } else {
          onStatusChanged(DISCONNECTED);
        }
      }
    });
  }

  private void checkDeviceInfo(DeviceConfig deviceConfig) {
    // ONLY_CACHE reads the remote device list from the RxHttp cache without a network request;
    // RxLife delivers on the main thread and disposes with the fragment lifecycle.
    Apis.getDeviceList(CacheMode.ONLY_CACHE)
        .as(RxLife.asOnMain(this))
        .subscribe(new Consumer<List<RemoteInfo>>() {
          @Override
          public void accept(List<RemoteInfo> remoteInfos) throws Exception {
            pairDeviceInfo(deviceConfig, remoteInfos);
          }
        }, (e) -> {
          // A cache miss or read error still completes pairing, using the default info.
          pairDeviceInfo(deviceConfig, Collections.emptyList());
        });
  }

  /**
   * Takes the first remote entry whose model code and slug code both match the device. With no
   * match, or an empty list, the default info is used instead. The path always ends in CONNECTED
   * and resets upgradeStatus to UPGRADE_STATUS_READY.
   */
  private void pairDeviceInfo(DeviceConfig deviceConfig, List<RemoteInfo> remoteInfos) {
    // The upgrade check can answer after onDetach, when there is no context or handler left.
    if (handler == null) {
      return;
    }
    // Example: a device with device code 3 and slug code 7 matches an entry with model code 3 and
    // slug code 7; an entry with 3 and 8 is skipped.
    RemoteInfo remoteInfo = null;
    for (RemoteInfo info : remoteInfos) {
      if (info.getDeviceModelCode() == deviceConfig.getDeviceCode() && info.getDeviceSlugCode() == deviceConfig.getSlugCode()) {
        remoteInfo = info;
        break;
      }
    }
    if (remoteInfo != null) {
      this.remoteInfo = remoteInfo;
      this.deviceConfig = deviceConfig;
      DeviceConnected.deviceConfig = deviceConfig;
      DeviceConnected.upgradeStatus = DeviceConnected.UPGRADE_STATUS_READY;
      DeviceConnected.remoteInfo = this.remoteInfo;
    } else {
      // Default info is built from the context, so this path needs the fragment attached.
      this.remoteInfo = RemoteInfo.getDefaultDeviceInfo(context());
      this.deviceConfig = deviceConfig;
      DeviceConnected.deviceConfig = deviceConfig;
      DeviceConnected.upgradeStatus = DeviceConnected.UPGRADE_STATUS_READY;
      DeviceConnected.remoteInfo = this.remoteInfo;
    }
    // All DeviceConnected fields are written before onStatusChanged posts the event, so
    // subscribers see the new device.
    SocketUpgrade.getInstance().setCanFlush(false);
    onStatusChanged(CONNECTED);
  }

  private void pairFirmware(List<FirmwareInfo> firmwareInfoList) {
    // Keeps entries with valid == 1 that match the connected device's model, slug and hardware
    // codes, then only main versions above its soft code, and takes the highest. Example: soft
    // code 5 with candidates 4, 6 and 8 yields 8; with only 4, nothing qualifies.
    FirmwareInfo firmwareInfo = Stream.of(firmwareInfoList).filter(info -> {
      if (info == null) {
        return false;
      }
      if (info.getValid() != 1) {
        return false;
      }
      if (info.getFirmwareModelCode() != DeviceConnected.deviceConfig.getDeviceCode()) {
        return false;
      }
      if (info.getFirmwareSlugCode() != DeviceConnected.deviceConfig.getSlugCode()) {
        return false;
      }
      if (info.getFirmwareHardVersionCode() != DeviceConnected.deviceConfig.getHardCode()) {
        return false;
      }
      return true;
    })
        .filter(info -> info.getFirmwareMainVersionCode() > DeviceConnected.deviceConfig.getSoftCode())
        .sortBy(value -> -value.getFirmwareMainVersionCode())
        .findFirst().orElse(null);
    // DeviceConnected.firmwareInfo is set before the upgrade activity starts.
    if (firmwareInfo != null) {
      AppBaseCache.getInstance().setLastCheck();
      DeviceConnected.firmwareInfo = firmwareInfo;
      startActivity(FirmwareUpgradeActivity.class);
    } else {
      // An empty or failed list ends here too, showing the up-to-date hint.
      showEmptyFirmwareHint();
    }
  }

  private void onStatusChanged(@Status int status) {
    // A null handler means the fragment has detached, so no state or view changes happen.
    if (handler == null) {
      return;
    }
    // The failure toast shows only for a CONNECTING to DISCONNECTED move, and is checked before
    // the repeat guard below.
    if (deviceStatus == CONNECTING && status == DISCONNECTED) {
      showLong(R.string.string_device_connect_status_failed_hint);
    }
    // A repeated CONNECTING is ignored, so the spinner isn't restarted and no duplicate event is
    // posted.
    if (deviceStatus == CONNECTING && status == CONNECTING) {
      return;
    }
    deviceStatus = status;
    if (status == DISCONNECTED) {
      // In switch mode the status is already stored as DISCONNECTED, but no NORMAL timer, redraw
      // or event follows.
      if (SocketClient.getInstance().isSwitchMode()) {
        return;
      }
      // Example: a failed connect goes CONNECTING to DISCONNECTED, shows the toast, and 3000 ms
      // later the handler calls onStatusChanged(NORMAL), which shows the disconnect layout again.
      handler.sendEmptyMessageDelayed(0, 3000);
    } else {
      // Any other status cancels a pending NORMAL fallback, so a reconnect within three seconds
      // isn't undone.
      handler.removeMessages(0);
    }
    updateDeviceView();
    notifyDeviceConnectChange(status);
  }

  private static void notifyDeviceConnectChange(@Status int status) {
    // Every status other than CONNECTED counts as not connected.
    DeviceConnected.isConnected = (status == CONNECTED);
    // The event carries no fields, so the state travels only through DeviceConnected.isConnected.
    EventBus.getDefault().post(new DeviceConnectChangedEvent());
  }

  @Override
  public void onChanged(boolean isConnect) {
    if (isConnect) {
      // A Wi-Fi connect starts the socket connection with the configured device info; its outcome
      // comes back through the socket listener callbacks.
      SocketClient.getInstance().connectDeviceInfo(Config.getConnectDeviceInfo());
      onStatusChanged(CONNECTING);
    } else {
      onStatusChanged(DISCONNECTED);
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Toolbar and click handlers are set up before the listeners are registered and the Wi-Fi
    // check starts.
    createNormalToolBar();
    initView();
    registerListeners();
    SDKWifiManager.startWifiChecked(context());
  }

  private void registerListeners() {
    SDKWifiManager.registerWifiStateChangedListener(this);
    SocketCmdSender.addOnSocketClientListener(this);
  }

  private void unRegisterListeners() {
    SDKWifiManager.unRegisterWifiStateChangedListener(this);
    SocketCmdSender.removeOnSocketClientListener(this);
  }

  @Override
  public void onDetach() {
    // The pending NORMAL fallback is removed first, then handler is nulled, which pairDeviceInfo
    // and onStatusChanged treat as detached.
    handler.removeMessages(0);
    handler = null;
    unRegisterListeners();
    super.onDetach();
  }

  private void initView() {
    binding.layoutDisconnect.tvDeviceDisconnect.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Ignored while already connecting; otherwise it restarts the Wi-Fi check and shows the
        // spinner.
        if (deviceStatus == CONNECTING) {
          return;
        }
        SDKWifiManager.startWifiChecked(context());
        onStatusChanged(CONNECTING);
      }
    });
    binding.layoutConnected.tvDeviceStatusAction.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The action is chosen by the label updateDeviceView set: the disconnect label appears
        // when CONNECTED, the connect label when DISCONNECTED, and the connecting label matches
        // neither, so taps do nothing.
        String text = binding.layoutConnected.tvDeviceStatusAction.getText().toString().trim();
        if (getString(R.string.string_device_status_disconnect_action).equals(text)) {
          // Only the local status changes here; no socket call is made.
          onStatusChanged(DISCONNECTED);
        } else if (getString(R.string.string_device_status_connect_action).equals(text)) {
          SDKWifiManager.startWifiChecked(context());
          onStatusChanged(CONNECTING);
        }
      }
    });
    binding.layoutConnected.tvDeviceProductInfo.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showProductInfo();
      }
    });
    binding.layoutConnected.tvDeviceViewfinder.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startActivity(ViewfinderActivity.class);
      }
    });
    binding.layoutConnected.tvDeviceGallery.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        FragmentActivity activity = getActivity();
        // Only a MainActivity host can switch to the gallery; any other host ignores the tap.
        if (!(activity instanceof MainActivity)) {
          return;
        }
        MainActivity mainActivity = (MainActivity) activity;
        mainActivity.switchGalleryFragment(true);
        mainActivity.setShowIndex(1);
      }
    });
    binding.layoutDeviceProductInfo.tvCheckFirmwareUpdateHint.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The tag marks a firmware check animation that is still running
        Object tag = binding.layoutDeviceProductInfo.ivCheckFirmwareUpdate.getTag();
        // A second tap during the animation is dropped, so only one check runs at a time.
        if (tag != null && (boolean) tag) {
          return;
        }
        AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(context(), R.anim.rotate_anim);
        List<Animation> animations = animationSet.getAnimations();
        for (Animation animation : animations) {
          // Repeat count 1 plays each animation twice before the end callback starts the check.
          animation.setRepeatCount(1);
        }
        animationSet.setAnimationListener(new Animation.AnimationListener() {
          @Override
          public void onAnimationStart(Animation animation) {
            binding.layoutDeviceProductInfo.ivCheckFirmwareUpdate.setTag(true);
          }

          @Override
          public void onAnimationEnd(Animation animation) {
            // The tag is cleared before the check, so a new tap is accepted once the result shows.
            binding.layoutDeviceProductInfo.ivCheckFirmwareUpdate.setTag(false);
            checkFirmware();
          }

          @Override
          public void onAnimationRepeat(Animation animation) {

          }
        });
        binding.layoutDeviceProductInfo.ivCheckFirmwareUpdate.startAnimation(animationSet);
      }
    });
  }

  private void checkFirmware() {
    // Reads the firmware list from cache only; an error is treated like an empty list, which shows
    // the up-to-date hint.
    Apis.getFirmwareList(CacheMode.ONLY_CACHE)
        .as(RxLife.asOnMain(this))
        .subscribe(new Consumer<List<FirmwareInfo>>() {
                     @Override
                     public void accept(List<FirmwareInfo> firmwareInfoList) throws Exception {
                       pairFirmware(firmwareInfoList);
                     }
                   },
            new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                pairFirmware(Collections.emptyList());
              }
            }
        );
  }

  private void showEmptyFirmwareHint() {
    // Double-brace initialisation sets the ToastParams fields inside an anonymous subclass.
    Toaster.show(new ToastParams() {{
      text = getString(R.string.string_device_firmware_newest_hint);
      duration = Toast.LENGTH_SHORT;
      style = new WhiteToastStyle() {
        @Override
        protected int getTextColor(Context context) {
          // White text over the recoloured green background.
          return getResources().getColor(R.color.color_common_white);
        }

        @Override
        protected Drawable getBackgroundDrawable(Context context) {
          // Reuses the base style's drawable shape and only changes its fill colour; the cast
          // needs the base style to return a GradientDrawable.
          GradientDrawable drawable = (GradientDrawable) super.getBackgroundDrawable(context);
          drawable.setColor(getResources().getColor(R.color.color_common_text_green_1));
          return drawable;
        }

        @Override
        protected float getTextSize(Context context) {
          // 16 sp converted to pixels with the display's scale.
          return
              TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics());
        }
      };
    }});
  }

  private void showProductInfo() {
    // Child 2 is the product info page; its back button returns to child 1.
    binding.vlDeviceContent.setDisplayedChild(2);
    createBackToolBar(remoteInfo.getDeviceName());

    // Older devices keep the logo as an integer string passed to the loader as an int; others load
    // a cached file named by the MD5 of the logo string.
    if (remoteInfo.isOlderDevice()) {
      AppImageLoader.load(Integer.parseInt(remoteInfo.getDeviceLogo()))
          .into(binding.layoutDeviceProductInfo.ivDeviceLogo);
    } else {
      AppImageLoader.load(CommonConstants.getCacheFilePath(CommonUtils.md5(remoteInfo.getDeviceLogo())))
          .into(binding.layoutDeviceProductInfo.ivDeviceLogo);
    }
    binding.layoutDeviceProductInfo.tvModelName.setText(remoteInfo.getDeviceName());
    // A missing config or a zero code shows Unknown; otherwise strVersion formats the code after a
    // V prefix.
    binding.layoutDeviceProductInfo.tvFirmwareVersion.setText(deviceConfig == null || deviceConfig.getSoftCode() == 0 ?
        "Unknown" : String.format("V%s", CommonUtils.strVersion(deviceConfig.getSoftCode())));
    binding.layoutDeviceProductInfo.tvHardwareVersion.setText(deviceConfig == null || deviceConfig.getHardCode() == 0 ?
        "Unknown" : String.format("V%s", CommonUtils.strVersion(deviceConfig.getHardCode())));
    binding.layoutDeviceProductInfo.tvSerialNumber.setText(deviceConfig == null || TextUtils.isEmpty(deviceConfig.getSerialNumber()) ?
        "Unknown" : deviceConfig.getSerialNumber());
  }

  private void createNormalToolBar() {
    createToolBar(R.string.string_main_menu_device, false, false);
    addRightImageMenu(R.drawable.ic_menu_help, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof BaseActivity)) {
          return;
        }
        BaseActivity baseActivity = (BaseActivity) activity;
        // One DeviceListFragment is reused across taps and swapped into fl_container under the tag
        // DeviceListFragment.
        if (deviceListFragment == null) {
          deviceListFragment = new DeviceListFragment();
        }
        baseActivity.switchFragment(R.id.fl_container, deviceListFragment, "DeviceListFragment");
      }
    });
  }

  private void createBackToolBar(String title) {
    createToolBar(title, true, true);
    // Hides the help menu while the product page shows.
    setRightImageMenuVisibility(View.GONE);
    addBackImageMenu(0, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        binding.vlDeviceContent.setDisplayedChild(1);
        createNormalToolBar();
      }
    });
  }

  private void updateDeviceView() {
    // Child 0 holds the disconnected and connecting views; on child 1 or 2 the connected layout's
    // status views are updated even while the product page is showing.
    if (binding.vlDeviceContent.getDisplayedChild() == 0) {
      if (deviceStatus == DISCONNECTED) {
        binding.layoutDisconnect.tvDeviceDisconnect.setVisibility(View.VISIBLE);
        binding.layoutDisconnect.flDeviceConnecting.setVisibility(View.GONE);
      } else if (deviceStatus == CONNECTING) {
        binding.layoutDisconnect.flDeviceConnecting.setVisibility(View.VISIBLE);
        binding.layoutDisconnect.tvDeviceDisconnect.setVisibility(View.GONE);
        Animation rotateAnim =
            AnimationUtils.loadAnimation(context(), R.anim.rotate_anim);
        // 1000 ms overrides the animation resource's duration for the spinner.
        rotateAnim.setDuration(1000);
        binding.layoutDisconnect.ivDeviceConnecting.startAnimation(rotateAnim);
      } else if (deviceStatus == CONNECTED) {
        binding.layoutDisconnect.ivDeviceConnecting.clearAnimation();
        // CONNECTED leaves child 0 for child 1 and redraws once; the recursive call then takes the
        // child 1 branch.
        binding.vlDeviceContent.setDisplayedChild(1);
        updateDeviceView();
      }
    } else if (binding.vlDeviceContent.getDisplayedChild() == 1 ||
        binding.vlDeviceContent.getDisplayedChild() == 2) {
      if (deviceStatus == DISCONNECTED) {
        binding.layoutConnected.tvDeviceStatus.setTextColor(getResources().getColor(R.color.color_common_text_gray_1));
        binding.layoutConnected.tvDeviceStatus.setText(R.string.string_device_status_disconnect);
        binding.layoutConnected.ivDeviceStatusConnected.setVisibility(View.GONE);
        binding.layoutConnected.tvDeviceStatusAction.setTextColor(getResources().getColor(R.color.color_common_text_green));
        binding.layoutConnected.tvDeviceStatusAction.setText(R.string.string_device_status_connect_action);
        binding.layoutConnected.ivDeviceStatusAction.clearAnimation();
        binding.layoutConnected.ivDeviceStatusAction.setImageResource(R.drawable.iv_device_status_connect_action);
        binding.layoutConnected.tvDeviceViewfinder.setEnabled(false);
        binding.layoutConnected.tvDeviceGallery.setEnabled(false);
      } else if (deviceStatus == CONNECTING) {
        binding.layoutConnected.tvDeviceStatus.setTextColor(getResources().getColor(R.color.color_common_text_gray_1));
        // CONNECTING keeps the disconnected status text but shows the connecting action label with
        // a spinning icon.
        binding.layoutConnected.tvDeviceStatus.setText(R.string.string_device_status_disconnect);
        binding.layoutConnected.ivDeviceStatusConnected.setVisibility(View.GONE);
        binding.layoutConnected.tvDeviceStatusAction.setTextColor(getResources().getColor(R.color.color_common_text_green));
        binding.layoutConnected.tvDeviceStatusAction.setText(R.string.string_device_status_connecting_action);
        binding.layoutConnected.ivDeviceStatusAction.clearAnimation();
        binding.layoutConnected.ivDeviceStatusAction.setImageResource(R.drawable.iv_device_status_connecting_action);
        Animation rotateAnim =
            AnimationUtils.loadAnimation(context(), R.anim.rotate_anim);
        rotateAnim.setDuration(1000);
        binding.layoutConnected.ivDeviceStatusAction.startAnimation(rotateAnim);
      } else if (deviceStatus == CONNECTED) {
        // Relies on remoteInfo from pairDeviceInfo, which sets it just before every CONNECTED
        // change.
        if (remoteInfo.isOlderDevice()) {
          AppImageLoader.load(Integer.parseInt(remoteInfo.getDeviceLogo())).into(binding.layoutConnected.ivDeviceLogo);
        } else {
          AppImageLoader.load(CommonConstants.getCacheFilePath(CommonUtils.md5(remoteInfo.getDeviceLogo())))
              .into(binding.layoutConnected.ivDeviceLogo);
        }
        binding.layoutConnected.tvDeviceViewfinder.setEnabled(true);
        binding.layoutConnected.tvDeviceGallery.setEnabled(true);
        binding.layoutConnected.tvDeviceName.setText(remoteInfo.getDeviceName());
        binding.layoutConnected.tvDeviceStatus.setTextColor(getResources().getColor(R.color.color_common_white));
        binding.layoutConnected.tvDeviceStatus.setText(R.string.string_device_status_connect);
        binding.layoutConnected.ivDeviceStatusConnected.setVisibility(View.VISIBLE);
        binding.layoutConnected.tvDeviceStatusAction.setTextColor(getResources().getColor(R.color.color_common_text_red_1));
        binding.layoutConnected.tvDeviceStatusAction.setText(R.string.string_device_status_disconnect_action);
        binding.layoutConnected.ivDeviceStatusAction.clearAnimation();
        binding.layoutConnected.ivDeviceStatusAction.setImageResource(R.drawable.ic_device_status_disconnect_action);
      }
    }
    // NORMAL is checked after the branches and forces child 0 from any page, resetting the toolbar
    // too; on child 0, NORMAL matches no branch above.
    if (this.deviceStatus == NORMAL) {
      binding.vlDeviceContent.setDisplayedChild(0);
      binding.layoutDisconnect.tvDeviceDisconnect.setVisibility(View.VISIBLE);
      binding.layoutDisconnect.flDeviceConnecting.setVisibility(View.GONE);
      createNormalToolBar();
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden) {
      // Each time the fragment is shown again, the FTP media executor is shut down.
      ThreadPoolExecutor.shutdownFtpMediaExecute();
    }
  }
}
