/*
 * Runs firmware upgrades through FirmwareUpgradeActivity, whose ViewFlipper child index is read as
 * the stage. openUpgrade connects, follows the product info and the firmware check to the intent
 * they start, and builds the screen from it; upgradesToSuccess then taps download and install and
 * waits for the stages. Two device configs differ in the stage the download tap leads to first,
 * and a third case has the device refuse the file. The device's flashCount and firmwareReceived
 * show how many times the firmware reached the device.
 */
package com.lanvitor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lanvitor.app.ui.MainActivity;
import com.lanvitor.app.ui.main.FirmwareUpgradeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Properties;

/** Job 9: the firmware upgrade through its screen, against the device stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest extends AppTestSupport {

    /** Connects, checks for firmware, and opens the upgrade screen the check asks for. */
    private FirmwareUpgradeActivity openUpgrade(Properties config, String wifiAddress) throws Exception {
        fillCloudCache();
        MainActivity main = connect(config, wifiAddress);
        main.findViewById(R.id.tv_device_product_info).performClick();
        main.findViewById(R.id.tv_check_firmware_update_hint).performClick();
        // The check starts the upgrade screen asynchronously, so the intent is waited for and the
        // activity is then built from it as the system would.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        FirmwareUpgradeActivity upgrade = Robolectric.buildActivity(FirmwareUpgradeActivity.class, intent).setup().get();
        frames();
        return upgrade;
    }

    private static int stage(FirmwareUpgradeActivity upgrade) {
        // Stage numbers used here: 0 before download, 3 when install is offered, 4 right after the
        // install tap, 6 at the end.
        return ((ViewFlipper) upgrade.findViewById(R.id.viewflipper)).getDisplayedChild();
    }

    private void upgradesToSuccess(Properties config, String wifiAddress, int firstStage) throws Exception {
        FirmwareUpgradeActivity upgrade = openUpgrade(config, wifiAddress);
        assertEquals(0, stage(upgrade));
        upgrade.findViewById(R.id.tv_firmware_upgrade_ready_download_action).performClick();
        // firstStage is 1 with artosyn.properties and 2 with link.properties, so the stage right
        // after the tap depends on the device config.
        assertEquals(firstStage, stage(upgrade));
        // The transfer takes longer than the default wait, hence the 60-second limit.
        waitFor(() -> stage(upgrade) == 3, 60000);
        // At stage 3 exactly one of the two holds: the device has either received the file or
        // already flashed it, never both and never neither.
        assertEquals(1, device.flashCount + (device.firmwareReceived ? 1 : 0));
        upgrade.findViewById(R.id.tv_firmware_upgrade_install_action).performClick();
        assertEquals(4, stage(upgrade));
        waitFor(() -> stage(upgrade) == 6);
        // After install the device has flashed exactly once.
        assertEquals(1, device.flashCount);
    }

    @Test
    public void artosynDownloadsPreparesInstallsAndSucceeds() throws Exception {
        upgradesToSuccess(deviceConfig("artosyn.properties"), "192.168.48.23", 1);
    }

    @Test
    public void linkPreparesInstallsAndSucceeds() throws Exception {
        upgradesToSuccess(deviceConfig("link.properties"), "192.168.11.40", 2);
    }

    @Test
    public void deviceRefusingTheFileShowsTheFailure() throws Exception {
        Properties config = deviceConfig("artosyn.properties");
        // With acceptUpgrade false the device refuses the file.
        config.setProperty("acceptUpgrade", "false");
        FirmwareUpgradeActivity upgrade = openUpgrade(config, "192.168.48.23");
        upgrade.findViewById(R.id.tv_firmware_upgrade_ready_download_action).performClick();
        TextView hint = upgrade.findViewById(R.id.tv_firmware_upgrade_download_hint_title);
        waitFor(() -> hint.getText().length() > 0, 60000);
        assertEquals("fail", hint.getText().toString());
        // The screen shows "fail" and stays below stage 3, so install is never offered; tapping it
        // anyway must flash nothing.
        assertTrue(stage(upgrade) < 3);
        upgrade.findViewById(R.id.tv_firmware_upgrade_install_action).performClick();
        assertEquals(0, device.flashCount);
    }
}
