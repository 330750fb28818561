/*
 * Calls helpers directly and compares with fixed values: the MD5 hex digest of a string, its bytes
 * and a file, with the empty string for a missing file; version and time texts; server date
 * parsing; and the order in which the app language falls back from the stored value to the
 * system's and then to the default.
 */
package com.lanvitor.app;

import static org.junit.Assert.assertEquals;

import android.content.res.Configuration;

import com.lanvitor.base.cache.AppBaseCache;
import com.lanvitor.base.cache.AppMmkvHelper;
import com.lanvitor.base.language.AppLanguageEnum;
import com.ixdania.library.utils.CommonUtils;
import com.ixdania.library.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

/** Rules the jobs rest on that their tests do not reach: digests, time texts, the language fallbacks. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends AppTestSupport {

    @Test
    public void md5IsThe32HexDigestOfTextBytesAndFiles() throws Exception {
        String digest = "900150983cd24fb0d6963f7d28e17f72"; // MD5("abc")
        // The same digest for the string, its UTF-8 bytes and a file of those bytes shows all
        // three overloads hash the same bytes and give lowercase hex.
        assertEquals(digest, CommonUtils.md5("abc"));
        assertEquals(digest, CommonUtils.md5("abc".getBytes(StandardCharsets.UTF_8)));
        File file = File.createTempFile("md5", ".bin");
        Files.write(file.toPath(), "abc".getBytes(StandardCharsets.UTF_8));
        assertEquals(digest, CommonUtils.md5(file));
        // A file that does not exist gives the empty string rather than an exception.
        assertEquals("", CommonUtils.md5(new File(file.getPath() + ".missing")));
        // 210 gives "2.1.0": each digit becomes one part of the version.
        assertEquals("2.1.0", CommonUtils.strVersion(210));
    }

    @Test
    public void timeTextsAndServerDates() {
        // 65,400 ms is 65 whole seconds, 1 minute 5 seconds; the 400 ms are dropped, and below an
        // hour no hours field is shown.
        assertEquals("01:05", Utils.formatTime(65_400));
        // 3,601,000 ms is one hour and one second, so the hours field appears.
        assertEquals("01:00:01", Utils.formatTime(3_601_000));
        // secondForTime takes seconds, not milliseconds: 600 is ten minutes.
        assertEquals("10:00", Utils.secondForTime(600));
        // Text that does not parse as a date gives 0.
        assertEquals(0, Utils.dateToStamp("yesterday"));
        // Comparing a difference keeps the check independent of the time zone the parser applies.
        assertEquals(3_600_000L, Utils.dateToStamp("1970-01-01 01:00:00") - Utils.dateToStamp("1970-01-01 00:00:00"));
    }

    @Test
    @Config(qualifiers = "zh")
    public void languageFallsBackToTheSystemsThenTheDefault() throws Exception {
        // nothing stored: the system's language is taken, and stored
        assertEquals(AppLanguageEnum.CHINESE, AppBaseCache.getInstance().getAppLanguage());
        assertEquals("zh_CN", AppMmkvHelper.getInstance().getString("APP_LANGUAGE", ""));
        // a stored value that names no language gives the default
        AppMmkvHelper.getInstance().putString("APP_LANGUAGE", "xx");
        assertEquals(AppLanguageEnum.getDefault(), AppBaseCache.getInstance().getAppLanguage());
        // a system language the app lacks, with nothing stored: the default, not stored
        AppMmkvHelper.getInstance().clearPreference();
        Configuration configuration = app().getResources().getConfiguration();
        configuration.setLocale(Locale.FRENCH);
        app().getResources().updateConfiguration(configuration, null);
        // French is not one of the app's languages, so ENGLISH comes back and nothing is written.
        assertEquals(AppLanguageEnum.ENGLISH, AppBaseCache.getInstance().getAppLanguage());
        assertEquals("", AppMmkvHelper.getInstance().getString("APP_LANGUAGE", ""));
    }
}
