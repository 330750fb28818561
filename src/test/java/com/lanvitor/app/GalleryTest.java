/*
 * Drives the gallery's two pages. Page 0 lists photos and videos from local day folders. Page 1
 * lists media from a connected device, served by a DeviceMediaServer from a temporary folder over
 * HTTP or FTP depending on the device configuration. Helpers find the gallery fragment, wait for a
 * page of a given type to have a view, enter select mode through the toolbar's right icon, tap
 * rows by adapter position and press an action in the GalleryMenuFragment. Adapter positions
 * include day or folder title rows, so row 0 is always a title. The media server is kept in a
 * field so the After hook stops it whatever the outcome. deviceList must be set by a test before
 * rows() is used.
 */
package com.lanvitor.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.app.ui.MainActivity;
import com.lanvitor.app.ui.media.GalleryFragment;
import com.lanvitor.app.ui.media.GalleryMenuFragment;
import com.lanvitor.app.ui.media.MediaPreviewActivity;
import com.lanvitor.app.ui.media.MediaViewFragment;
import com.lanvitor.stubs.DeviceMediaServer;
import com.ixdania.library.constants.DeviceConstants;
import com.ixdania.library.media.datasource.BaseMediaStore;
import com.ixdania.library.media.datasource.IMediaStore;
import com.ixdania.library.media.datasource.MediaItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;

/** Jobs 11 and 12: the gallery's local and device pages, select mode and its actions, and the preview. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest extends AppTestSupport {
    /**
     * Set only by connectWithMedia and null in tests that stay local, a case stopMedia allows for.
     */
    private DeviceMediaServer media;

    @After
    public void stopMedia() {
        if (media != null) media.stop();
    }

    private static GalleryFragment gallery(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof GalleryFragment) return (GalleryFragment) f;
        }
        // Fails the test instead of returning null, so a missing gallery shows where it was looked
        // up.
        throw new AssertionError("no gallery");
    }

    private static MediaViewFragment page(MainActivity main, int type) {
        // A one-element array lets the lambda given to waitFor store the fragment, since a lambda
        // cannot assign a captured local.
        MediaViewFragment[] found = new MediaViewFragment[1];
        waitFor(() -> {
            for (Fragment f : gallery(main).getChildFragmentManager().getFragments()) {
                // A page counts only while its view exists, so a page whose view was destroyed is
                // skipped until the view is made again.
                if (f instanceof MediaViewFragment && ((MediaViewFragment) f).getMediaType() == type && f.getView() != null) found[0] = (MediaViewFragment) f;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static RecyclerView list(MainActivity main, int type) {
        return page(main, type).requireView().findViewById(R.id.rv_media_view_list);
    }

    /** Enters select mode, taps the rows, then the menu's action. */
    private static void selectAnd(MainActivity main, int type, int action, int... rows) {
        // The gallery toolbar's right icon turns select mode on, and turns it off when clicked
        // again, as the first test shows.
        gallery(main).requireView().findViewById(R.id.weight_toolbar_iv_right).performClick();
        frames();
        RecyclerView list = list(main, type);
        for (int row : rows) {
            // A row's holder exists only once the list has laid it out, so each tap waits for it
            // first.
            waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
            list.findViewHolderForAdapterPosition(row).itemView.performClick();
        }
        menuAction(main, action).performClick();
    }

    private static View menuAction(MainActivity main, int action) {
        for (Fragment f : gallery(main).getChildFragmentManager().getFragments()) {
            if (f instanceof GalleryMenuFragment) return f.requireView().findViewById(action);
        }
        throw new AssertionError("no gallery menu");
    }

    private static void assertActionsEnabled(MainActivity main, boolean enabled) {
        // Share, save and delete are checked together, because the tests expect them to switch as
        // one.
        for (int action : new int[]{R.id.tv_gallery_menu_share, R.id.tv_gallery_menu_save, R.id.tv_gallery_menu_delete}) {
            assertEquals(enabled, menuAction(main, action).isEnabled());
        }
    }

    /** A finger pressed on one row and dragged to another. */
    private static void drag(RecyclerView list, int from, int to) {
        // The finger goes from the centre of row from to the centre of row to in ten equal moves,
        // 20 ms apart, then lifts at 240 ms. The small steps carry it across every row in between.
        View a = list.findViewHolderForAdapterPosition(from).itemView, b = list.findViewHolderForAdapterPosition(to).itemView;
        float ax = a.getX() + a.getWidth() / 2f, ay = a.getY() + a.getHeight() / 2f, bx = b.getX() + b.getWidth() / 2f, by = b.getY() + b.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, ax, ay, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, android.view.MotionEvent.ACTION_MOVE, ax + (bx - ax) * i / 10, ay + (by - ay) * i / 10, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 240, android.view.MotionEvent.ACTION_UP, bx, by, 0));
    }

    private static File localFile(String day, String name) throws Exception {
        // One subfolder per day under the local picture folder; the listing groups rows by these
        // folders, as the counts in the tests show.
        File file = new File(DeviceConstants.getLocalPictureFileDir() + "/" + day + "/" + name);
        // The mkdirs result is not checked, so a folder already made for an earlier file of the
        // same day is reused.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file;
    }

    private MainActivity openGallery() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        frames();
        ((android.view.ViewGroup) main.findViewById(R.id.mv_main_menu)).getChildAt(1).performClick();
        frames();
        return main;
    }

    private MainActivity connectWithMedia(Properties config) throws Exception {
        return connectWithMedia(config, "192.168.48.23");
    }

    private MainActivity connectWithMedia(Properties config, String wifiAddress) throws Exception {
        // Each connection gets a fresh temporary folder, so saved and deleted files do not carry
        // over between tests.
        Path folder = Files.createTempDirectory("device-media");
        // The server is stored in the field before connecting, so stopMedia still stops it if
        // connect throws.
        media = new DeviceMediaServer(folder).withSampleMedia().start();
        MainActivity main = connect(config, wifiAddress);
        main.findViewById(R.id.tv_device_gallery).performClick(); // the device page's Gallery button
        frames();
        return main;
    }

    @Test
    public void localFilesAreGroupedByDayAndShared() throws Exception {
        File first = localFile("2026-12-01", "100.jpg");
        localFile("2026-12-02", "200.jpg");
        localFile("2026-12-02", "300.mp4");
        MainActivity main = openGallery();
        RecyclerView list = list(main, 0);
        waitFor(() -> list.getAdapter().getItemCount() == 5); // two day titles and three files
        // the device page without a device shows its empty view, also when its view is made again
        assertEquals(1, ((ViewFlipper) page(main, 1).requireView()).getDisplayedChild());
        androidx.fragment.app.FragmentManager pages = gallery(main).getChildFragmentManager();
        pages.beginTransaction().detach(page(main, 1)).commitNow();
        // FragmentPagerAdapter tags its pages as android:switcher:<pager id>:<position>. The
        // detached page 1 is therefore found by that tag and attached again, which makes its view
        // anew.
        pages.beginTransaction().attach(pages.findFragmentByTag("android:switcher:" + R.id.vp_photo + ":1")).commitNow();
        assertEquals(1, ((ViewFlipper) page(main, 1).requireView()).getDisplayedChild());

        // a long press is not also a tap: no preview opens
        waitFor(() -> ((com.lanvitor.app.ui.media.MediaViewAdapter) list.getAdapter()).getDatas().get(1).isLoaded());
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        long t = android.os.SystemClock.uptimeMillis();
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Idles the main looper for the long-press timeout plus 100 ms, so the long press fires
        // before the finger lifts at 700 ms.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getLongPressTimeout() + 100));
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 700, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        frames();
        // No started activity means the lift after the long press did not also count as a tap.
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // select mode: a drag from the first file to the last selects all it crosses, select all toggles
        gallery(main).requireView().findViewById(R.id.weight_toolbar_iv_right).performClick();
        frames();
        com.lanvitor.app.ui.media.MediaViewAdapter adapter = (com.lanvitor.app.ui.media.MediaViewAdapter) list.getAdapter();
        // Rows 1 to 4 are file, second day title, file, file. The titles are not selectable, so
        // the drag selects the three files.
        drag(list, 1, 4);
        assertEquals(3, adapter.getSelectedIdSet().size());
        View selectAll = gallery(main).requireView().findViewById(R.id.iv_checked);
        selectAll.performClick();
        assertEquals(0, adapter.getSelectedIdSet().size()); // all were selected: the toggle clears them
        selectAll.performClick();
        assertEquals(3, adapter.getSelectedIdSet().size());
        gallery(main).requireView().findViewById(R.id.weight_toolbar_iv_right).performClick(); // leaves select mode
        frames();

        // Row 4 is the video in the second day. The share is started for result as a chooser
        // wrapping the send intent.
        selectAnd(main, 0, R.id.tv_gallery_menu_share, 4);
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI from the app's file provider, not a file path.
        assertEquals("content", uri.getScheme());
        assertEquals("com.lanvitor.app.SharedFileProvider", uri.getAuthority());
        assertTrue(first.exists());
    }

    @Test
    public void menuActionsFollowTheSelectedCount() throws Exception {
        localFile("2026-12-01", "100.jpg");
        localFile("2026-12-01", "200.jpg");
        MainActivity main = openGallery();
        RecyclerView list = list(main, 0);
        // One day title and two files.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        gallery(main).requireView().findViewById(R.id.weight_toolbar_iv_right).performClick(); // select mode
        frames();
        // With nothing selected the actions are disabled. One selection enables them, and tapping
        // the same row again deselects it and disables them.
        assertActionsEnabled(main, false);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertActionsEnabled(main, true);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertActionsEnabled(main, false);
        android.widget.ImageView selectAll = gallery(main).requireView().findViewById(R.id.iv_checked);
        selectAll.performClick();
        // The select-all icon switches to its checked drawable after the tap.
        assertEquals(R.drawable.ic_media_checked, shadowOf(selectAll.getDrawable()).getCreatedFromResId());
        assertActionsEnabled(main, true);
    }

    @Test
    public void deviceFilesOverHttpSaveLocallyDeleteAndPreview() throws Exception {
        MainActivity main = connectWithMedia(deviceConfig("artosyn.properties"));
        RecyclerView list = list(main, 1);
        // rows() reads from this field, so it must be set before saveRowOneDeleteRowFour runs.
        deviceList = list;
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        MediaItem gone = saveRowOneDeleteRowFour(main); // row 4: yesterday's photo, alone in its day
        // Deleting the only photo of its day also drops that day's title, so five rows become
        // three: one title and two files.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Every file row must have loaded, titles excepted, before its item is asked to load
        // again.
        waitFor(() -> rows().stream().allMatch(i -> i.getSourceType() == MediaItem.SOURCE_GROUP || i.isLoaded()));
        assertEquals("failed", loadAnswers(gone, 1)); // the device no longer has it

        // a photo listed while its copy was incomplete, complete by the time its row loads, opens when tapped
        int tapped = rows().indexOf(rows().stream().filter(i -> i.getSourceType() != MediaItem.SOURCE_GROUP && !i.isVideo()).findFirst().get());
        Path copy = new File(rows().get(tapped).getFilePath()).toPath();
        byte[] bytes = Files.readAllBytes(copy);
        // The local copy behind the row is emptied, so the next listing sees it as incomplete.
        Files.write(copy, new byte[0]);
        androidx.viewpager.widget.ViewPager pages = gallery(main).requireView().findViewById(R.id.vp_photo);
        // The gallery leaves page 1 and returns to it. While the IO scheduler is replaced by
        // trampoline, the listing runs at once on this thread, while the copy is still empty.
        pages.setCurrentItem(0, false);
        frames();
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(s -> io.reactivex.schedulers.Schedulers.trampoline()); // listed now, bound later
        try {
            pages.setCurrentItem(1, false);
        } finally {
            // reset runs in finally, so RxJava's default schedulers come back even if the switch
            // throws and later steps run on real IO threads.
            io.reactivex.plugins.RxJavaPlugins.reset();
        }
        // The full bytes are restored before frames let the rows bind, so the load that binds the
        // row sees a complete copy.
        Files.write(copy, bytes);
        frames();
        waitFor(() -> !rows().get(tapped).isLoading());
        frames();

        // a tap opens the preview at that item; it swipes, plays the video, and saves from there
        waitFor(() -> list.findViewHolderForAdapterPosition(tapped) != null);
        list.findViewHolderForAdapterPosition(tapped).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The preview gets the tapped adapter position, title rows included.
        assertEquals(tapped, intent.getIntExtra("position", -1));
        MediaPreviewActivity preview = Robolectric.buildActivity(MediaPreviewActivity.class, intent).setup().get();
        frames();
        androidx.viewpager.widget.ViewPager pager = preview.findViewById(R.id.vp_media_preview);
        // The preview pages only the files, two after the delete, and leaves out the title rows.
        assertEquals(2, pager.getAdapter().getCount());
        // The video's index among the files only, titles dropped, which is its page in the
        // preview.
        int video = rows().stream().filter(i -> i.getSourceType() != MediaItem.SOURCE_GROUP).map(MediaItem::isVideo).collect(java.util.stream.Collectors.toList()).indexOf(true);
        pager.setCurrentItem(video);
        frames();
        View page = pagerPage(preview, video);
        android.widget.ImageView play = page.findViewById(R.id.iv_gallery_menu_play);
        play.performClick();
        // Play toggles: the icon after the second click differs from the one after the first.
        int icon = shadowOf(play.getDrawable()).getCreatedFromResId();
        play.performClick();
        assertTrue(icon != shadowOf(play.getDrawable()).getCreatedFromResId());
        page.findViewById(R.id.iv_gallery_menu_save).performClick();
        // Saving from the preview gives the same success toast as the gallery menu.
        waitFor(() -> main.getString(R.string.string_device_gallery_save_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The device page's list for the current test, read by rows().
     */
    private RecyclerView deviceList;

    private List<MediaItem> rows() {
        return ((com.lanvitor.app.ui.media.MediaViewAdapter) deviceList.getAdapter()).getDatas();
    }

    private static View pagerPage(MediaPreviewActivity preview, int position) {
        for (Fragment f : preview.getSupportFragmentManager().getFragments()) {
            // Each preview page fragment carries its MediaItem under "mediaItem". The match goes
            // by resumed state and video type; position is used only in the failure message.
            MediaItem item = (MediaItem) f.requireArguments().getSerializable("mediaItem");
            if (f.isResumed() && item != null && item.isVideo()) return f.requireView();
        }
        throw new AssertionError("no video page at " + position);
    }

    @Test
    public void linkDeviceFilesOverFtpSaveAndDelete() throws Exception {
        MainActivity main = connectWithMedia(deviceConfig("link.properties"), "192.168.11.40");
        RecyclerView list = list(main, 1);
        deviceList = list;
        waitFor(() -> list.getAdapter().getItemCount() == 5); // two folder titles and three files
        saveRowOneDeleteRowFour(main);
    }

    /** Saves the device page's row 1 to the phone (same bytes) and deletes row 4 from the device; returns row 4. */
    private MediaItem saveRowOneDeleteRowFour(MainActivity main) throws Exception {
        // thumbnails downloaded first: a save asked while its item still loads gets no answer
        waitFor(() -> rows().stream().allMatch(i -> i.getSourceType() == MediaItem.SOURCE_GROUP || i.isLoaded()));
        // Row 1 is the first file under the first title.
        MediaItem saved = rows().get(1);
        selectAnd(main, 1, R.id.tv_gallery_menu_save, 1);
        waitFor(() -> main.getString(R.string.string_device_gallery_save_success).equals(ShadowToast.getTextOfLatestToast()));
        // The saved copy is looked up in the first day folder under the local picture folder.
        File[] days = new File(DeviceConstants.getLocalPictureFileDir()).listFiles();
        // The server's copy lies at the item's media path, minus its leading slash, resolved
        // against the served folder. Both byte arrays must match exactly.
        assertArrayEquals(Files.readAllBytes(media.folder.resolve(saved.getMediaPath().substring(1))),
                Files.readAllBytes(new File(days[0], saved.getMediaName()).toPath()));

        assertEquals("success success", loadAnswers(saved, 2)); // a complete copy answers every load

        // Row 4's item is read before the delete, because the rows shift once it is removed.
        MediaItem gone = rows().get(4);
        selectAnd(main, 1, R.id.tv_gallery_menu_delete, 4);
        // Delete asks for confirmation in a dialog, and its positive button confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_hint_bt_positive).performClick();
        waitFor(() -> main.getString(R.string.string_device_gallery_delete_success).equals(ShadowToast.getTextOfLatestToast()));
        // The file is gone from the server's folder, not only from the list.
        assertFalse(Files.exists(media.folder.resolve(gone.getMediaPath().substring(1))));
        return gone;
    }

    /** The store's answers when asked to load the item the given number of times, in turn. */
    private static String loadAnswers(MediaItem item, int times) {
        List<String> answers = new java.util.ArrayList<>();
        for (int i = 1; i <= times; i++) {
            // Each load is asked only after the previous answer has arrived, so the answers come
            // back in order.
            BaseMediaStore.toLoadItem(item, new IMediaStore.OnLoadItemListener() {
                @Override
                public void onSuccess() {
                    answers.add("success");
                }

                @Override
                public void onFailed() {
                    answers.add("failed");
                }
            });
            // An effectively final copy of i for the waitFor lambda.
            int asked = i;
            waitFor(() -> answers.size() == asked);
        }
        // For two successful loads this gives "success success".
        return String.join(" ", answers);
    }

    @Test
    public void deviceFilesOverFtpAndAFailedDelete() throws Exception {
        Properties config = deviceConfig("artosyn.properties");
        config.setProperty("hardCode", "300"); // newer hardware serves its files over FTP
        MainActivity main = connectWithMedia(config);
        RecyclerView list = list(main, 1);
        waitFor(() -> list.getAdapter().getItemCount() == 5);

        // The server stops only after the list has loaded, so the delete's request is the one that
        // fails.
        media.stop();
        selectAnd(main, 1, R.id.tv_gallery_menu_delete, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_hint_bt_positive).performClick();
        // A 40000 ms limit gives the failed FTP connection time to give up before the failure
        // toast appears.
        waitFor(() -> main.getString(R.string.string_device_gallery_delete_failed).equals(ShadowToast.getTextOfLatestToast()), 40000);
    }
}
