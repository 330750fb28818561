/*
 * Follows the app's first screens. The splash, with the server from startCloud running, fetches
 * the device list and its logos and opens the guide, or opens MainActivity directly once the
 * guided mark is set, even with the server stopped. The guide advances page by page, skips, and
 * links to the two policy types, and the policy screen scrolls on each button tap until the button
 * text changes and then closes. startedBy waits for an activity that is started asynchronously
 * before taking its intent.
 */
package com.lanvitor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvitor.app.api.Apis;
import com.lanvitor.app.entity.RemoteInfo;
import com.lanvitor.app.ui.MainActivity;
import com.lanvitor.app.ui.guid.GuidActivity;
import com.lanvitor.app.ui.guid.PolicyActivity;
import com.lanvitor.app.ui.guid.SplashActivity;
import com.lanvitor.base.cache.AppBaseCache;
import com.lanvitor.base.constants.CommonConstants;
import com.ixdania.library.utils.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.List;

import rxhttp.wrapper.cache.CacheMode;

/** Jobs 1 to 3: the start through the launcher, the guide and the policy screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    /**
     * Polls with peek, which leaves the intent in place, and then takes it with get so that the
     * next call sees the next started activity.
     */
    private static Intent startedBy(ShadowActivity activity) {
        waitFor(() -> activity.peekNextStartedActivity() != null);
        return activity.getNextStartedActivity();
    }

    @Test
    public void firstStartFetchesDevicesThenOpensGuide() throws Exception {
        startCloud();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = startedBy(shadowOf(splash));
        assertEquals(GuidActivity.class.getName(), next.getComponent().getClassName());
        // The splash may finish after it has started the guide, so its finishing is waited for
        // separately.
        waitFor(splash::isFinishing);
        // the list and its logos are now in the cache
        List<RemoteInfo> cached = Apis.getDeviceList(CacheMode.ONLY_CACHE).blockingFirst();
        assertEquals(2, cached.size());
        // Logos are stored under the MD5 of their address, so the expected file path is derived
        // from the first device's logo value.
        assertTrue(new File(CommonConstants.getCacheFilePath(CommonUtils.md5(cached.get(0).getDeviceLogo()))).isFile());
    }

    @Test
    public void guidedStartOpensMainEvenWithoutServer() {
        stopCloud();
        // With the server stopped and the guided mark set, the splash must reach MainActivity
        // without a device list.
        AppBaseCache.getInstance().setIsGuided();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), startedBy(shadowOf(splash)).getComponent().getClassName());
    }

    @Test
    public void guideEnterStepsThroughPagesAndLeavesGuided() throws Exception {
        GuidActivity guide = Robolectric.buildActivity(GuidActivity.class).setup().get();
        frames();
        androidx.viewpager.widget.ViewPager pager = guide.findViewById(R.id.vp_guid);
        android.widget.LinearLayout dots = guide.findViewById(R.id.ll_indicator_container);
        // Three dots, one per guide page.
        assertEquals(3, dots.getChildCount());
        View enter = guide.findViewById(R.id.tv_guid_enter);
        // Each tap on enter advances one page; the page change settles after the click, hence the
        // wait.
        enter.performClick();
        waitFor(() -> pager.getCurrentItem() == 1);
        // The selected-dot drawable moves to the dot of the new page.
        assertEquals(R.drawable.ic_guide_loop_dot_select, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
        enter.performClick();
        waitFor(() -> pager.getCurrentItem() == 2);
        // On the last page, enter leaves the guide for MainActivity and finishes the guide.
        enter.performClick();
        assertEquals(MainActivity.class.getName(), startedBy(shadowOf(guide)).getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // the guided mark survives a restart of the app
        restartApp();
        assertTrue(AppBaseCache.getInstance().isGuided());
    }

    @Test
    public void guideSkipLeavesAndLinksOpenPolicies() {
        GuidActivity guide = Robolectric.buildActivity(GuidActivity.class).setup().get();
        // The right link opens the legal notice and the left one the privacy policy; both start
        // synchronously, so no wait is needed.
        guide.findViewById(R.id.tv_guid_bottom_right).performClick();
        Intent legal = shadowOf(guide).getNextStartedActivity();
        assertEquals(PolicyActivity.class.getName(), legal.getComponent().getClassName());
        assertEquals(PolicyActivity.LEGAL_NOTICE_TYPE, legal.getIntExtra(PolicyActivity.KEY_POLICY_TYPE, -1));
        guide.findViewById(R.id.tv_guid_bottom_left).performClick();
        assertEquals(PolicyActivity.PRIVACY_POLICY_TYPE, shadowOf(guide).getNextStartedActivity().getIntExtra(PolicyActivity.KEY_POLICY_TYPE, -1));
        // Skip sets the guided mark without the pages being visited.
        guide.findViewById(R.id.tv_guid_skip).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppBaseCache.getInstance().isGuided());
    }

    @Test
    public void policyButtonScrollsUntilTheEndThenCloses() {
        Intent intent = new Intent(app(), PolicyActivity.class).putExtra(PolicyActivity.KEY_POLICY_TYPE, PolicyActivity.PRIVACY_POLICY_TYPE);
        // visible() attaches the window, which the scroll view needs to get a size and scroll.
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class, intent).setup().visible().get();
        TextView title = policy.findViewById(R.id.tv_policy_title);
        TextView button = policy.findViewById(R.id.tv_policy_enter);
        androidx.core.widget.NestedScrollView scroll = policy.findViewById(R.id.nsl_policy_view);
        // The button text is set after setup, so the test waits for it before reading.
        waitFor(() -> button.getText().length() > 0);
        assertEquals(policy.getString(R.string.string_policy_privacy_title), title.getText().toString());
        assertEquals(policy.getString(R.string.string_policy_enter_continue), button.getText().toString());
        // The loop is capped at 50 taps; each pass must either scroll further or turn the button
        // into its final text.
        for (int i = 0; i < 50 && !policy.getString(R.string.string_policy_enter).equals(button.getText().toString()); i++) {
            // before holds the position so the wait can tell whether this tap scrolled.
            int before = scroll.getScrollY();
            button.performClick();
            // a device's draw pass tells the tree observer of the scroll; Robolectric's has no surface to draw on
            waitFor(() -> { org.robolectric.util.ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged"); return scroll.getScrollY() > before || policy.getString(R.string.string_policy_enter).equals(button.getText().toString()); });
        }
        assertEquals(policy.getString(R.string.string_policy_enter), button.getText().toString());
        // Once the button shows its final text, a tap closes the screen.
        button.performClick();
        assertTrue(policy.isFinishing());
    }
}
