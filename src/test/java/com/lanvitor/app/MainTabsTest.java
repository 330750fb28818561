/*
 * Drives MainActivity through its four-entry bottom menu, then saves, destroys and restores it and
 * checks that the restored fragments are reused, that the gallery still reaches its first page,
 * that back goes home without finishing, and that a relaunch adds no periodic works. The helper
 * shown picks the current tab as the first fragment that is not hidden, and frames() runs after
 * each click before anything is asserted.
 */
package com.lanvitor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;

import com.lanvitor.app.ui.MainActivity;
import com.lanvitor.app.ui.main.DeviceFragment;
import com.lanvitor.app.ui.main.ExploreFragment;
import com.lanvitor.app.ui.main.SettingFragment;
import com.lanvitor.app.ui.media.GalleryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

/** Job 4: the bottom menu, reuse after recreation, back, and the two periodic workers. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest extends AppTestSupport {

    /**
     * Returns the first fragment in the manager that is not hidden, or null if every one is
     * hidden; the test relies on tab switches hiding the other tabs, so the unhidden one is the
     * current tab.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) return f;
        }
        return null;
    }

    @Test
    public void menuSwitchesTabsAndFragmentsAreReusedAfterRecreation() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        frames();
        MainActivity main = controller.get();
        assertTrue(shown(main) instanceof DeviceFragment);
        ViewGroup menu = main.findViewById(R.id.mv_main_menu);
        assertEquals(4, menu.getChildCount());
        Class<?>[] tabs = {DeviceFragment.class, GalleryFragment.class, ExploreFragment.class, SettingFragment.class};
        // The order 1, 2, 3, 0 makes every click change the shown tab and ends on the device tab;
        // i indexes both the menu child and the expected class in tabs.
        for (int i : new int[]{1, 2, 3, 0}) {
            menu.getChildAt(i).performClick();
            frames();
            assertEquals(tabs[i], shown(main).getClass());
        }

        // both periodic works are enqueued, once
        List<WorkInfo> works = WorkManager.getInstance(app()).getWorkInfos(WorkQuery.fromStates(Arrays.asList(WorkInfo.State.ENQUEUED))).get();
        // Two enqueued works after the first launch is the baseline that the relaunch check at the
        // end compares against.
        assertEquals(2, works.size());

        // recreated from its saved state, as after a configuration change
        android.os.Bundle state = new android.os.Bundle();
        // The state is saved before the teardown so the new controller can restore from it and the
        // fragment manager can bring its fragments back.
        controller.saveInstanceState(state).pause().stop().destroy();
        main = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        frames();
        // the restored gallery drives the pages it shows: select mode reaches the local page
        ((ViewGroup) main.findViewById(R.id.mv_main_menu)).getChildAt(1).performClick();
        frames();
        GalleryFragment gallery = (GalleryFragment) shown(main);
        gallery.requireView().findViewById(R.id.weight_toolbar_iv_right).performClick();
        androidx.recyclerview.widget.RecyclerView local = gallery.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_photo + ":0").requireView().findViewById(R.id.rv_media_view_list);
        assertTrue(((com.lanvitor.app.ui.media.MediaViewAdapter) local.getAdapter()).isSelectMode());
        gallery.requireView().findViewById(R.id.weight_toolbar_iv_right).performClick();
        ((ViewGroup) main.findViewById(R.id.mv_main_menu)).getChildAt(3).performClick();
        frames();
        // Four fragments after visiting all four tabs means the restored ones were reused; a
        // duplicate of any tab would raise the count.
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());
        assertTrue(shown(main) instanceof SettingFragment);

        // Back on the main screen must start the home launcher intent rather than finish the
        // activity.
        main.onBackPressed();
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());

        // a later launch keeps the two periodic works, not two more
        restartApp();
        // A fresh launch after restartApp must find the works already there; a count above two
        // would mean they were enqueued again.
        Robolectric.buildActivity(MainActivity.class).setup();
        frames();
        assertEquals(2, WorkManager.getInstance(app()).getWorkInfos(WorkQuery.fromStates(Arrays.asList(WorkInfo.State.ENQUEUED))).get().size());
    }
}
