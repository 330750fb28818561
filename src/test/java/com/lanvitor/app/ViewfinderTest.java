/*
 * Exercises ViewfinderActivity against a connected device. Choices in the settings menu are
 * written into device.values and read back when a panel opens, the colour mode of link.properties
 * is shown as a plain index, photos and recordings are written into the day folders of the local
 * picture directory, and without a picture or microphone permission the controls refuse with
 * toasts. open connects first and can give the texture view a surface, and tap clicks a laid-out
 * menu row and then runs frames().
 */
package com.lanvitor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.app.ui.main.ViewfinderActivity;
import com.ixdania.library.constants.DeviceConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Job 10: the viewfinder against the device stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ViewfinderTest extends AppTestSupport {
    /**
     * Keys under which device.values holds the extreme mode and the colour mode of
     * link.properties; the tests only read and write them.
     */
    private static final int EXTREME_MODE_ARTOSYN = 0x05, LINK_COLOR_MODE = 0x40;

    /** Opens the viewfinder on the connected device; the display hands the player its surface. */
    private ActivityController<ViewfinderActivity> open(boolean withSurface) throws Exception {
        return open(withSurface, "artosyn.properties", "192.168.48.23");
    }

    private ActivityController<ViewfinderActivity> open(boolean withSurface, String config, String wifiAddress) throws Exception {
        // Connecting before the activity is built means it finds a connected device when it is
        // created.
        connect(deviceConfig(config), wifiAddress);
        ActivityController<ViewfinderActivity> controller = Robolectric.buildActivity(ViewfinderActivity.class).setup();
        frames();
        if (withSurface) {
            TextureView texture = controller.get().findViewById(R.id.video_frame);
            // Calling the listener directly gives the player a surface that Robolectric's
            // TextureView never creates; 1280×720 is the size passed to it.
            texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1280, 720);
            frames();
        }
        return controller;
    }

    /**
     * Collects the files with the given suffix one level down, in each day folder; a missing
     * picture directory gives an empty list.
     */
    private static List<File> localFiles(String suffix) {
        List<File> found = new ArrayList<>();
        File[] days = new File(DeviceConstants.getLocalPictureFileDir()).listFiles();
        for (File day : days == null ? new File[0] : days) {
            for (File f : day.listFiles()) if (f.getName().endsWith(suffix)) found.add(f);
        }
        return found;
    }

    /**
     * position indexes a laid-out child, so it only works for rows already on screen.
     */
    private static void tap(RecyclerView menu, int position) {
        menu.getChildAt(position).performClick();
        frames();
    }

    @Test
    public void menuChangeReachesTheDeviceAndShowsAgain() throws Exception {
        ViewfinderActivity viewfinder = open(false).get();
        RecyclerView menu = viewfinder.findViewById(R.id.rv_viewfinder_menu);
        assertEquals(5, menu.getAdapter().getItemCount()); // device code 26: no image hue
        // Row 3 here is the extreme mode, with two options.
        tap(menu, 3);
        RadioGroup options = viewfinder.findViewById(R.id.rg_device_menu_parent);
        waitFor(() -> options.getChildCount() == 2);
        ((RadioButton) options.getChildAt(1)).setChecked(true);
        // Checking option 1 must write 1 under EXTREME_MODE_ARTOSYN on the device.
        waitFor(() -> Integer.valueOf(1).equals(device.values.get(EXTREME_MODE_ARTOSYN)));

        tap(menu, 3); // closes the panel
        tap(menu, 3); // opens it again
        ((RadioButton) options.getChildAt(0)).setChecked(true);
        waitFor(() -> Integer.valueOf(0).equals(device.values.get(EXTREME_MODE_ARTOSYN)));
        // The device's value is changed directly, so the check after reopening shows that the
        // panel reads the device rather than keeping the last choice.
        device.values.put(EXTREME_MODE_ARTOSYN, 1);
        tap(menu, 3);
        tap(menu, 3); // the device's value shows
        waitFor(() -> ((RadioButton) options.getChildAt(1)).isChecked());

        // the colour modes come packed from the device: four of them
        tap(menu, 0);
        // The colour panel reuses the same RadioGroup id, so the same lookup finds it.
        RadioGroup colorModes = viewfinder.findViewById(R.id.rg_device_menu_parent);
        waitFor(() -> colorModes.getChildCount() == 4);
    }

    @Test
    public void linkColourModeShowsThePlainValueAndSendsTheChoice() throws Exception {
        ViewfinderActivity viewfinder = open(false, "link.properties", "192.168.11.40").get();
        // The value is set before the panel opens; index 2 ends up checked because this device's
        // value is the plain option index.
        device.values.put(LINK_COLOR_MODE, 2);
        tap(viewfinder.findViewById(R.id.rv_viewfinder_menu), 0);
        RadioGroup colorModes = viewfinder.findViewById(R.id.rg_device_menu_parent);
        waitFor(() -> ((RadioButton) colorModes.getChildAt(2)).isChecked());
        // This device offers eight colour modes.
        assertEquals(8, colorModes.getChildCount());
        ((RadioButton) colorModes.getChildAt(5)).setChecked(true);
        waitFor(() -> Integer.valueOf(5).equals(device.values.get(LINK_COLOR_MODE)));
    }

    @Test
    public void photoAndRecordingLandInTheLocalFolder() throws Exception {
        ViewfinderActivity viewfinder = open(true).get();
        // Tapping the video shows the operation controls.
        viewfinder.findViewById(R.id.video_frame).performClick();
        assertEquals(View.VISIBLE, viewfinder.findViewById(R.id.cl_viewfinder_operation).getVisibility());

        viewfinder.findViewById(R.id.iv_viewfinder_photo).performClick();
        // One photo gives exactly one non-empty .jpg.
        assertEquals(1, localFiles(".jpg").size());
        assertTrue(localFiles(".jpg").get(0).length() > 0);

        viewfinder.findViewById(R.id.iv_viewfinder_video).performClick();
        TextView time = viewfinder.findViewById(R.id.tv_viewfinder_time);
        assertEquals(View.VISIBLE, time.getVisibility());
        // The 25 frames() calls advance time far enough for the timer to read two seconds.
        for (int i = 0; i < 25; i++) frames();
        assertEquals("00:02", time.getText().toString());
        viewfinder.findViewById(R.id.iv_viewfinder_video).performClick();
        // Stopping hides the timer and leaves exactly one .mp4.
        assertEquals(View.GONE, time.getVisibility());
        assertEquals(1, localFiles(".mp4").size());

        viewfinder.findViewById(R.id.iv_viewfinder_adjust_screen).performClick();
        // The adjust-screen button requests sensor landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, viewfinder.getRequestedOrientation());
    }

    @Test
    public void refusalsWithoutPictureOrMicrophone() throws Exception {
        // Without a surface no picture arrives, so photo and recording are refused with their
        // toasts.
        ViewfinderActivity viewfinder = open(false).get();
        // no picture yet: neither a photo nor a recording can start
        viewfinder.findViewById(R.id.iv_viewfinder_photo).performClick();
        assertEquals(viewfinder.getString(R.string.string_device_media_take_photo_failed), ShadowToast.getTextOfLatestToast());
        viewfinder.findViewById(R.id.iv_viewfinder_video).performClick();
        assertEquals(viewfinder.getString(R.string.string_device_media_record_failed), ShadowToast.getTextOfLatestToast());

        viewfinder.findViewById(R.id.iv_viewfinder_voice).performClick();
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(viewfinder).getLastRequestedPermission().requestedPermissions[0]);
        // A denial gives the refusal toast; a grant afterwards switches the voice icon to its
        // enabled drawable.
        viewfinder.onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(viewfinder.getString(R.string.string_device_media_record_permission_refused), ShadowToast.getTextOfLatestToast());
        viewfinder.onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(R.drawable.ic_viewfinder_voice_enable, shadowOf(((android.widget.ImageView) viewfinder.findViewById(R.id.iv_viewfinder_voice)).getDrawable()).getCreatedFromResId());
    }
}
