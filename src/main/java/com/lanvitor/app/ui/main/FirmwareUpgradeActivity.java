/*
 * Drives a firmware upgrade screen whose ViewFlipper shows one page per upgrade stage. On creation
 * it rebuilds the stage from the static DeviceConnected.upgradeStatus and SocketUpgrade's state,
 * and resumes the upgrade if one is active; otherwise it shows the ready page. SocketUpgrade
 * reports back through onProgress, onSuccess and onError, which move the screen between the
 * download, prepare and install pages. The install button starts flashing with its own callback,
 * which ends on the success or failed page. Every page change goes through updateUpgradeStatus,
 * which keeps the static status and the flipper in step.
 */
package com.lanvitor.app.ui.main;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;

import com.lanvitor.app.R;
import com.lanvitor.app.base.ui.view.BaseActivity;
import com.lanvitor.app.databinding.ActivityFrimwareUpgradeBinding;
import com.lanvitor.app.databinding.FirmwareUpgradeDownloadBinding;
import com.lanvitor.app.databinding.FirmwareUpgradeInstallBinding;
import com.lanvitor.app.databinding.FirmwareUpgradeInstallingBinding;
import com.lanvitor.app.databinding.FirmwareUpgradePrepareBinding;
import com.lanvitor.app.databinding.FirmwareUpgradeReadyBinding;
import com.lanvitor.app.databinding.FirmwareUpgradeResultFailedBinding;
import com.lanvitor.app.databinding.FirmwareUpgradeResultSuccessBinding;
import com.lanvitor.app.entity.DeviceConnected;
import com.lanvitor.app.entity.FirmwareInfo;
import com.lanvitor.base.cache.AppBaseCache;
import com.ixdania.library.device.Config;
import com.ixdania.library.socket.SocketUpgrade;
import com.ixdania.library.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The value in DeviceConnected.upgradeStatus is also the ViewFlipper child index: 0 ready, 1
 * download, 2 prepare, 3 install, 4 installing, 5 failed, 6 success. Reordering the flipper
 * children breaks every status here.
 */
public class FirmwareUpgradeActivity extends BaseActivity<ActivityFrimwareUpgradeBinding> implements SocketUpgrade.OnUpgradeCallback {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar and page bindings are set up before prepareCheckUpgrade, which may start the
        // upgrade and receive callbacks that write into those pages.
        createToolBar("", false, true);
        initView();
        prepareCheckUpgrade();
    }

    /**
     * Rebuilds the stage for a screen opened while an upgrade may already be running. Over a
     * connect link there is no download stage, so a running upgrade is always in prepare.
     * Otherwise a progress of 50 or more means the download half is done. Example: when not
     * linked, a progress of 30 gives download and 70 gives prepare.
     */
    private void prepareCheckUpgrade() {
        // 如果当前正在升级
        if (SocketUpgrade.getInstance().isUpgrading()) {
            if (Config.isConnectLink()) {
                // 升级准备阶段中
                DeviceConnected.upgradeStatus = DeviceConnected.UPGRADE_STATUS_PREPARE;
            } else {
                if (SocketUpgrade.getInstance().getUpgradeProgress() >= 50) {
                    // 升级准备阶段中
                    DeviceConnected.upgradeStatus = DeviceConnected.UPGRADE_STATUS_PREPARE;
                } else {
                    // 升级下载阶段中
                    DeviceConnected.upgradeStatus = DeviceConnected.UPGRADE_STATUS_DOWNLOAD;
                }
            }
        }
        // 如果设备为可烧写状态
        if (SocketUpgrade.getInstance().isCanFlash()) {
            // This check comes after the upgrading test, so a flashable device overrides any stage
            // set above and lands on the install page.
            DeviceConnected.upgradeStatus = DeviceConnected.UPGRADE_STATUS_INSTALL;
        }
        List<Integer> upgradeShowStatusList = Arrays.asList(DeviceConnected.UPGRADE_STATUS_PREPARE, DeviceConnected.UPGRADE_STATUS_DOWNLOAD, DeviceConnected.UPGRADE_STATUS_INSTALL, DeviceConnected.UPGRADE_STATUS_INSTALLING);
        // Any status outside the four active stages, including a success or failed result left
        // from before, falls back to the ready page.
        if (upgradeShowStatusList.contains(DeviceConnected.upgradeStatus)) {
            updateUpgradeStatus(DeviceConnected.upgradeStatus);
            // startUpgrade hands this activity to SocketUpgrade as the callback receiver, so
            // progress is shown on this screen.
            startUpgrade();
        } else {
            updateUpgradeStatus(DeviceConnected.UPGRADE_STATUS_READY);
        }
    }

    // 开始升级
    private void startUpgrade() {
        // With no firmware info nothing starts, and the page stays as it was set.
        FirmwareInfo firmwareInfo = DeviceConnected.firmwareInfo;
        if (firmwareInfo == null) {
            return;
        }
        SocketUpgrade.getInstance().startUpgrade(firmwareInfo.getResourcesFile(), firmwareInfo.getFirmwareResourcesVersionCode(), firmwareInfo.getMainFile(), firmwareInfo.getFirmwareMainVersionCode(), this);
    }

    // 更新当前升级状态
    private void updateUpgradeStatus(int status) {
        // The static status is written first, so later checks in onProgress see the new stage even
        // if the page does not change.
        DeviceConnected.upgradeStatus = status;
        // Page 4 is the installing page. Its spinner rotates only while the status is installing
        // and is cleared on any other status.
        FirmwareUpgradeInstallingBinding installingBinding = FirmwareUpgradeInstallingBinding.bind(binding.viewflipper.getChildAt(4));
        if (status == DeviceConnected.UPGRADE_STATUS_INSTALLING) {
            Animation animation = AnimationUtils.loadAnimation(context(), R.anim.rotate_anim);
            installingBinding.versionUpdateProgress.startAnimation(animation);
        } else {
            installingBinding.versionUpdateProgress.clearAnimation();
        }
        // Returning here skips a redundant flip. onProgress calls this method on every update in
        // the prepare stage.
        if (binding.viewflipper.getDisplayedChild() == status) {
            return;
        }
        // Math.min keeps an out-of-range status on the last page: with seven pages, any status
        // above 6 shows page 6.
        binding.viewflipper.setDisplayedChild(Math.min(status, binding.viewflipper.getChildCount() - 1));
    }

    private void initView() {
        // The Long is unboxed in the check below. A value of 0 or less leaves the last-checked
        // labels as they are.
        Long lastCheckTimestamp = AppBaseCache.getInstance().getLastCheck();
        FirmwareUpgradeReadyBinding firmwareUpgradeReadyBinding = FirmwareUpgradeReadyBinding.bind(binding.viewflipper.getChildAt(0));
        firmwareUpgradeReadyBinding.tvFirmwareUpgradeReadyDownloadAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Over a connect link the upgrade skips the download stage and starts on the
                // prepare page.
                if (Config.isConnectLink()) {
                    updateUpgradeStatus(DeviceConnected.UPGRADE_STATUS_PREPARE);
                } else {
                    updateUpgradeStatus(DeviceConnected.UPGRADE_STATUS_DOWNLOAD);
                }
                startUpgrade();
            }
        });
        firmwareUpgradeReadyBinding.tvFirmwareUpgradeReadyNoAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        FirmwareUpgradeInstallBinding firmwareUpgradeInstallBinding = FirmwareUpgradeInstallBinding.bind(binding.viewflipper.getChildAt(3));
        firmwareUpgradeInstallBinding.tvFirmwareUpgradeInstallAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flush callback is registered before the page switches to installing. Success
                // leads to page 6 and error leads to page 5.
                SocketUpgrade.getInstance().startFlush(new SocketUpgrade.OnFlushCallback() {
                    @Override
                    public void onSuccess() {
                        updateUpgradeStatus(DeviceConnected.UPGRADE_STATUS_INSTALL_SUCCESS);
                    }

                    @Override
                    public void onError() {
                        updateUpgradeStatus(DeviceConnected.UPGRADE_STATUS_INSTALL_FAILED);
                    }
                });
                updateUpgradeStatus(DeviceConnected.UPGRADE_STATUS_INSTALLING);
            }
        });
        firmwareUpgradeInstallBinding.tvFirmwareUpgradeInstallNoAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        FirmwareUpgradePrepareBinding firmwareUpgradePrepareBinding = FirmwareUpgradePrepareBinding.bind(binding.viewflipper.getChildAt(2));
        FirmwareUpgradeDownloadBinding firmwareUpgradeDownloadBinding = FirmwareUpgradeDownloadBinding.bind(binding.viewflipper.getChildAt(1));
        FirmwareUpgradeResultFailedBinding firmwareUpgradeResultFailedBinding = FirmwareUpgradeResultFailedBinding.bind(binding.viewflipper.getChildAt(5));
        FirmwareUpgradeResultSuccessBinding firmwareUpgradeResultSuccessBinding = FirmwareUpgradeResultSuccessBinding.bind(binding.viewflipper.getChildAt(6));

        // These labels read DeviceConnected.deviceConfig and firmwareInfo directly, so both must
        // be set before this activity is created.
        firmwareUpgradePrepareBinding.tvFirmwareUpgradeCurrentVersion.setText(CommonUtils.strVersion(DeviceConnected.deviceConfig.getSoftCode()));
        firmwareUpgradePrepareBinding.tvFirmwareUpgradeLatestVersion.setText(CommonUtils.strVersion(DeviceConnected.firmwareInfo.getFirmwareMainVersionCode()));
        firmwareUpgradeDownloadBinding.tvFirmwareUpgradeCurrentVersion.setText(CommonUtils.strVersion(DeviceConnected.deviceConfig.getSoftCode()));
        firmwareUpgradeDownloadBinding.tvFirmwareUpgradeLatestVersion.setText(CommonUtils.strVersion(DeviceConnected.firmwareInfo.getFirmwareMainVersionCode()));
        firmwareUpgradeResultFailedBinding.tvFirmwareUpgradeCurrentVersion.setText(CommonUtils.strVersion(DeviceConnected.deviceConfig.getSoftCode()));
        firmwareUpgradeResultFailedBinding.tvFirmwareUpgradeLatestVersion.setText(CommonUtils.strVersion(DeviceConnected.firmwareInfo.getFirmwareMainVersionCode()));
        firmwareUpgradeResultSuccessBinding.tvFirmwareUpgradeCurrentVersion.setText(CommonUtils.strVersion(DeviceConnected.deviceConfig.getSoftCode()));
        firmwareUpgradeResultSuccessBinding.tvFirmwareUpgradeLatestVersion.setText(CommonUtils.strVersion(DeviceConnected.firmwareInfo.getFirmwareMainVersionCode()));

        if (lastCheckTimestamp > 0) {
            // The time is formatted once and shown on every page that carries a last-checked
            // label.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd, HH:mm", Locale.getDefault());
            String lastCheckTime = simpleDateFormat.format(new Date(lastCheckTimestamp));
            firmwareUpgradePrepareBinding.tvFirmwareUpgradeLatestChecked.setText(getString(R.string.string_firmware_upgrade_last_checked, lastCheckTime));
            firmwareUpgradeDownloadBinding.tvFirmwareUpgradeLatestChecked.setText(getString(R.string.string_firmware_upgrade_last_checked, lastCheckTime));
            firmwareUpgradeResultFailedBinding.tvFirmwareUpgradeLatestChecked.setText(getString(R.string.string_firmware_upgrade_last_checked, lastCheckTime));
            firmwareUpgradeResultSuccessBinding.tvFirmwareUpgradeLatestChecked.setText(getString(R.string.string_firmware_upgrade_last_checked, lastCheckTime));
        }
    }

    @Override
    public void onSuccess() {
        // Callbacks are ignored once the activity is destroyed, so no views of a finished screen
        // are touched.
        if (this.isDestroyed()) {
            return;
        }
        // A finished transfer moves the screen to the install page, where the user confirms
        // flashing.
        updateUpgradeStatus(DeviceConnected.UPGRADE_STATUS_INSTALL);
    }

    @Override
    public void onProgress(int precent) {
        if (this.isDestroyed()) {
            return;
        }

        // Progress is ignored once the install stage is reached, so a late update cannot flip the
        // screen back to prepare.
        List<Integer> showStatusList = Arrays.asList(DeviceConnected.UPGRADE_STATUS_INSTALL, DeviceConnected.UPGRADE_STATUS_INSTALLING);
        if (showStatusList.contains(DeviceConnected.upgradeStatus)) {
            return;
        }

        // When linked, the whole range from 0 to 100 maps onto the prepare bar unchanged.
        if (Config.isConnectLink()) { // 此时只有准备阶段
            FirmwareUpgradePrepareBinding firmwareUpgradePrepareBinding = FirmwareUpgradePrepareBinding.bind(binding.viewflipper.getChildAt(2));
            firmwareUpgradePrepareBinding.pvFirmwareUpgradePrepareProgress.setProgress(precent);
            firmwareUpgradePrepareBinding.tvFirmwareUpgradePrepareProgress.setText(precent + "%");
        } else {
            // When not linked, the range is split into two halves, and each half is stretched to 0
            // to 100. Example: 30 shows 60% download; 75 switches to prepare and shows 50%; 100
            // shows 100%.
            if (precent < 50) {  // 下载中
                FirmwareUpgradeDownloadBinding firmwareUpgradeDownloadBinding = FirmwareUpgradeDownloadBinding.bind(binding.viewflipper.getChildAt(1));
                firmwareUpgradeDownloadBinding.pvFirmwareUpgradeDownloadProgress.setProgress(precent * 2);
                firmwareUpgradeDownloadBinding.tvFirmwareUpgradeDownloadProgress.setText((precent * 2) + "%");
            } else {   // 准备升级
                // This runs on every update of 50 or more, and updateUpgradeStatus returns early
                // after the first flip.
                updateUpgradeStatus(DeviceConnected.UPGRADE_STATUS_PREPARE);
                FirmwareUpgradePrepareBinding firmwareUpgradePrepareBinding = FirmwareUpgradePrepareBinding.bind(binding.viewflipper.getChildAt(2));
                firmwareUpgradePrepareBinding.pvFirmwareUpgradePrepareProgress.setProgress((precent - 50) * 2);
                firmwareUpgradePrepareBinding.tvFirmwareUpgradePrepareProgress.setText(((precent - 50) * 2) + "%");
            }
        }
    }

    @Override
    public void onError(String msg) {
        if (this.isDestroyed()) {
            return;
        }
        // Errors only change the hint text; the status and the page stay as they are.
        if (Config.isConnectLink()) {
            // 此时只有准备阶段
            FirmwareUpgradePrepareBinding firmwareUpgradePrepareBinding = FirmwareUpgradePrepareBinding.bind(binding.viewflipper.getChildAt(2));
            firmwareUpgradePrepareBinding.tvFirmwareUpgradePrepareHintTitle.setText(msg);
        } else {
            // When not linked, the message goes to both the download page and the prepare page,
            // because either page may be the one showing.
            FirmwareUpgradeDownloadBinding firmwareUpgradeDownloadBinding = FirmwareUpgradeDownloadBinding.bind(binding.viewflipper.getChildAt(1));
            firmwareUpgradeDownloadBinding.tvFirmwareUpgradeDownloadHintTitle.setText(msg);
            FirmwareUpgradePrepareBinding firmwareUpgradePrepareBinding = FirmwareUpgradePrepareBinding.bind(binding.viewflipper.getChildAt(2));
            firmwareUpgradePrepareBinding.tvFirmwareUpgradePrepareHintTitle.setText(msg);
        }
    }
}
