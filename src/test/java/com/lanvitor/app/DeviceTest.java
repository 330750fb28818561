/*
 * Covers connecting to a device through the connect helper, with a configuration read from a
 * properties file per device family, and what the device page shows afterwards. One test walks the
 * connected page: name and status, the product info panel of the ViewFlipper, a firmware check
 * that opens the upgrade screen from the cached cloud list, and a disconnect that flips back to
 * the first panel. The other tests cover a link-family device with no cached list, and a Wi-Fi
 * address where no device answers. Connection state is read back from static fields of
 * DeviceConnected.
 */
package com.lanvitor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lanvitor.app.entity.DeviceConnected;
import com.lanvitor.app.ui.MainActivity;
import com.lanvitor.app.ui.main.FirmwareUpgradeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;



/** Jobs 5 to 7: connecting to the device stand-in, product info and the firmware check. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest extends AppTestSupport {

    /**
     * Reads the text of a view looked up from the activity root; throws ClassCastException if the
     * id is not a TextView.
     */
    static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void connectsShowsProductInfoAndOffersNewerFirmware() throws Exception {
        // The cloud lists are cached before connecting. Without them the firmware check below
        // would report the firmware as newest, as the link test shows.
        fillCloudCache();
        MainActivity main = connect(deviceConfig("artosyn.properties"), "192.168.48.23");
        assertEquals("Camera A1", text(main, R.id.tv_device_name));
        assertEquals(main.getString(R.string.string_device_status_connect), text(main, R.id.tv_device_status));
        assertTrue(main.findViewById(R.id.tv_device_viewfinder).isEnabled());
        assertEquals(26, DeviceConnected.deviceConfig.getDeviceCode());

        main.findViewById(R.id.tv_device_product_info).performClick();
        ViewFlipper flipper = main.findViewById(R.id.vl_device_content);
        // Child 2 of the flipper is the product info panel. Child 1 is the connected page and
        // child 0 the disconnected one, as the back and disconnect steps below check.
        assertEquals(2, flipper.getDisplayedChild());
        assertEquals("Camera A1", text(main, R.id.tv_model_name));
        assertEquals("V2.0.0", text(main, R.id.tv_firmware_version));
        assertEquals("V1.0.0", text(main, R.id.tv_hardware_version));
        assertEquals("A1-2026-0001", text(main, R.id.tv_serial_number));

        // the check spins, then the cached list holds 2.1.0 for this device
        main.findViewById(R.id.tv_check_firmware_update_hint).performClick();
        // The check runs asynchronously, so the test waits for the start request. peek leaves the
        // request queued for the get on the next line.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(FirmwareUpgradeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The chosen entry's main version code, 210, matches the 2.1.0 release, newer than the
        // device's V2.0.0.
        assertEquals(210, DeviceConnected.firmwareInfo.getFirmwareMainVersionCode());

        main.findViewById(R.id.weight_toolbar_iv_back).performClick();
        // Back from product info returns to panel 1, the connected page, not to the disconnected
        // one.
        assertEquals(1, flipper.getDisplayedChild());

        // disconnect, then the page falls back after 3 s
        main.findViewById(R.id.tv_device_status_action).performClick();
        // The action label switches back to the connect prompt at once, while the panel change
        // comes later; waitFor covers that delay.
        assertEquals(main.getString(R.string.string_device_status_connect_action), text(main, R.id.tv_device_status_action));
        assertFalse(DeviceConnected.isConnected);
        waitFor(() -> flipper.getDisplayedChild() == 0);
    }

    @Test
    public void linkDeviceWithoutCachedListGetsDefaultInfoAndNewestHint() throws Exception {
        MainActivity main = connect(deviceConfig("link.properties"), "192.168.11.40");
        // With no cached list, the name falls back to the default string even though the device
        // reports serial L2X.
        assertEquals(main.getString(R.string.string_device_default_name), text(main, R.id.tv_device_name));
        assertEquals("L2X", DeviceConnected.deviceConfig.getSerialNumber());
        main.findViewById(R.id.tv_device_product_info).performClick();
        assertEquals("V1.1.0", text(main, R.id.tv_firmware_version));
        main.findViewById(R.id.tv_check_firmware_update_hint).performClick();
        // The toast appears only after the check finishes, so the test first waits for any toast
        // and then compares its text.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(main.getString(R.string.string_device_firmware_newest_hint), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedConnectToastsAndFallsBack() throws Exception {
        joinWifi("192.168.48.23"); // no device answers
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the exact failure text, not just any toast.
        waitFor(() -> main.getString(R.string.string_device_connect_status_failed_hint).equals(ShadowToast.getTextOfLatestToast()));
        ViewFlipper flipper = main.findViewById(R.id.vl_device_content);
        // Both the panel index and the disconnect view's isShown are required; isShown also checks
        // that every ancestor is visible.
        waitFor(() -> flipper.getDisplayedChild() == 0 && main.findViewById(R.id.tv_device_disconnect).isShown());
    }
}
