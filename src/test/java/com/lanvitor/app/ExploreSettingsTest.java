/*
 * Checks the explore tab's WebView, the settings tab's rows and the language screen, driving the
 * real activities under Robolectric. The explore test calls WebViewClient callbacks by hand. It
 * shows that the spinner stops on both a finished and a failed load, that showing the tab again
 * reloads it, and that back walks the WebView history before going to the home screen. The
 * language test marks a choice, saves it, and restarts the app to show the saved language is read
 * back and applied to strings. Tabs are switched by clicking children of the bottom menu by index:
 * 2 for explore, 3 for settings.
 */
package com.lanvitor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.app.ui.MainActivity;
import com.lanvitor.app.ui.guid.PolicyActivity;
import com.lanvitor.app.ui.guid.SplashActivity;
import com.lanvitor.app.ui.main.LanguageSettingActivity;
import com.lanvitor.base.cache.AppBaseCache;
import com.lanvitor.base.language.AppLanguageEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** Jobs 13 and 14: the explore page, the settings tab and the language screen. */
@RunWith(RobolectricTestRunner.class)
public class ExploreSettingsTest extends AppTestSupport {

    /**
     * Clicks the menu child at index, lets frames run, and returns the root view of the first
     * non-hidden fragment. findFirst().get() throws NoSuchElementException if every fragment is
     * hidden.
     */
    private static View tab(MainActivity main, int index) {
        ((ViewGroup) main.findViewById(R.id.mv_main_menu)).getChildAt(index).performClick();
        frames();
        return main.getSupportFragmentManager().getFragments().stream().filter(f -> !f.isHidden()).findFirst().get().requireView();
    }

    @Test
    public void exploreSpinsUntilThePageLoadsOrFailsAndBackWalksHistory() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        frames();
        View explore = tab(main, 2);
        WebView web = explore.findViewById(R.id.wv_explore);
        ShadowWebView shadowWeb = shadowOf(web);
        assertEquals("https://explore.example", shadowWeb.getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().getDomStorageEnabled());
        // the https page takes no plain-http content
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        View progress = explore.findViewById(R.id.fl_progress);
        // The spinner image carries a running animation until a load ends.
        assertNotNull(explore.findViewById(R.id.iv_progress).getAnimation());

        WebViewClient client = shadowWeb.getWebViewClient();
        // Robolectric does not run page loads, so the finish callback is called directly on the
        // client the fragment installed.
        client.onPageFinished(web, "https://explore.example");
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
        // Ending the load also clears the animation, not only the frame's visibility.
        assertNull(explore.findViewById(R.id.iv_progress).getAnimation());

        // showing the tab again reloads it; a failed load also stops the spinner
        tab(main, 3);
        tab(main, 2);
        // Showing the tab a second time calls reload exactly once; the first showing did not.
        assertEquals(1, shadowWeb.getReloadInvocations());
        // The frame is made visible again by hand so the error callback's hiding of it can be
        // observed.
        progress.setVisibility(View.VISIBLE);
        // -2 is WebViewClient.ERROR_HOST_LOOKUP.
        client.onReceivedError(web, -2, "host not found", "https://explore.example");
        assertEquals(View.GONE, progress.getVisibility());

        // With history present, back goes to the previous page instead of leaving the screen.
        shadowWeb.setCanGoBack(true);
        main.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, shadowWeb.getGoBackInvocations());
        shadowWeb.setCanGoBack(false);
        main.getOnBackPressedDispatcher().onBackPressed();
        // With no history, back starts an intent in the home category.
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void settingsRowsOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        frames();
        View setting = tab(main, 3);
        assertEquals("2.0.8", ((TextView) setting.findViewById(R.id.tv_setting_app_version)).getText().toString());
        // English is the stored language before any choice, as the language test also asserts.
        assertEquals("English", ((TextView) setting.findViewById(R.id.tv_setting_language)).getText().toString());
        setting.findViewById(R.id.tv_setting_privacy_policy).performClick();
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals(PolicyActivity.class.getName(), privacy.getComponent().getClassName());
        // A default of -1 makes a missing extra fail the comparison.
        assertEquals(PolicyActivity.PRIVACY_POLICY_TYPE, privacy.getIntExtra(PolicyActivity.KEY_POLICY_TYPE, -1));
        setting.findViewById(R.id.tv_setting_legal_notice).performClick();
        assertEquals(PolicyActivity.LEGAL_NOTICE_TYPE, shadowOf(main).getNextStartedActivity().getIntExtra(PolicyActivity.KEY_POLICY_TYPE, -1));
        setting.findViewById(R.id.fl_setting_language).performClick();
        assertEquals(LanguageSettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savingALanguageRestartsTheAppInIt() throws Exception {
        LanguageSettingActivity language = Robolectric.buildActivity(LanguageSettingActivity.class).setup().get();
        frames();
        RecyclerView list = language.findViewById(R.id.rv_setting_language);
        // One row per AppLanguageEnum value. Row 0 is English and row 1 is Chinese, as the marks
        // below check.
        assertEquals(AppLanguageEnum.values().length, list.getAdapter().getItemCount());
        View english = list.getChildAt(0), chinese = list.getChildAt(1);
        assertEquals(View.VISIBLE, english.findViewById(R.id.iv_language_list_select).getVisibility());

        chinese.performClick();
        frames();
        // After the tap only the Chinese row shows the mark, so the selection holds a single
        // language.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.iv_language_list_select).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.iv_language_list_select).getVisibility());
        assertEquals(AppLanguageEnum.ENGLISH, AppBaseCache.getInstance().getAppLanguage()); // a tap only marks

        language.findViewById(R.id.tv_setting_language_save).performClick();
        // The restart is started from the application context, so it is read from the app's
        // shadow, not the activity's.
        Intent restart = shadowOf(app()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK clears the existing task, so no screen from before the change
        // stays behind the splash.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // the choice survives a restart of the app, which then shows its strings
        restartApp();
        assertEquals(AppLanguageEnum.CHINESE, AppBaseCache.getInstance().getAppLanguage());
        // The splash is built from the restart intent itself, so it starts exactly as the save
        // asked.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, restart).setup().get();
        // getString resolves through the activity's locale, so the Chinese device menu label shows
        // that the saved language took effect.
        assertEquals("设备", splash.getString(R.string.string_main_menu_device));
    }
}
