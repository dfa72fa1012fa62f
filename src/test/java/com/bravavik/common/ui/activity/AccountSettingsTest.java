/*
 * Robolectric tests for SettingActivity and AboutActivity reached from the Me tab. openSettings
 * and confirm are static so other test classes, such as AccountSecurityTest, can reuse them.
 * tearDown stops the app and sets the language back to Chinese, since the language test saves
 * English. get reads a backend path as UTF-8 text.
 */
package com.bravavik.common.ui.activity;

import static com.bravavik.common.ui.activity.AccountLoginTest.letTapsThrough;
import static com.bravavik.common.ui.activity.AccountLoginTest.settle;
import static com.bravavik.common.ui.activity.AccountLoginTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravavik.common.R;
import com.bravavik.common.TestApp;
import com.bravavik.common.widget.EntryView;
import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.base.ProjectContext;
import com.norbenia.projectframe.utils.LanguageUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/** Settings from the Me tab: log out, language, cache, the version check; About. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {
    private TestApp test;

    @Before
    public void setUp() throws Exception {
        test = TestApp.start();
    }

    @After
    public void tearDown() {
        test.stop();
        // The language choice is saved, so it is reset here to keep later tests in Chinese.
        LanguageUtil.getInstance().setAppLanguage(test.app, LanguageUtil.LANGUAGE_APP.CHINESE);
    }

    /** The Me tab of HomeActivity, then its Settings entry. */
    static SettingActivity openSettings(HomeActivity home) throws Exception {
        // Selecting the Me tab first puts ev_setting into the view tree where tap looks for it.
        TestApp.tap(home.findViewById(R.id.radio_button_2));
        tap(home, R.id.ev_setting);
        return TestApp.open(home, SettingActivity.class);
    }

    static void confirm() {
        // Taps the right-hand button of the latest choice dialog, then idles so the work the
        // confirmation posts has run.
        TestApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ios_choices_right));
        TestApp.idle();
    }

    @Test
    public void logOutEndsTheSessionAndShowsTheLoginPage() throws Exception {
        SettingActivity settings = openSettings(test.logIn());
        // The token is kept so that, after logout, the test can query the backend with it and see
        // "please log in", which shows the server session ended too, not just the local copy.
        String token = ProjectContext.sharedPreferUtils.getString("token");
        tap(settings, R.id.tv_logout);
        confirm();
        TestApp.open(settings, LoginForeignActivity.class);
        TestApp.waitFor(() -> ProjectContext.sharedPreferUtils.getString("token").isEmpty());
        assertTrue(settings.isFinishing());
        assertTrue(get("/api/user/info?token=" + token).contains("please log in"));
    }

    @Test
    public void languageChoiceIsKeptAndTheAppRestartsInIt() throws Exception {
        SettingActivity settings = openSettings(test.logIn());
        tap(settings, R.id.ev_setting_language);
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_ios_functions);
        // The dialog offers two languages; item 1 is saved as language_app 2, and the app restarts
        // HomeActivity with FLAG_ACTIVITY_CLEAR_TASK set.
        assertEquals(2, items.getAdapter().getItemCount());
        TestApp.tap(items.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_item_ios));

        assertEquals(2, ProjectContext.sharedPreferUtils.getInt("language_app"));
        HomeActivity restarted = TestApp.open(settings, HomeActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restarted.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertTrue(settings.isFinishing());
        SettingActivity again = openSettings(restarted);
        assertEquals(again.getString(R.string.setting_language_english),
                ((EntryView) again.findViewById(R.id.ev_setting_language)).getTvRightMore().getText().toString());
    }

    @Test
    public void clearCacheEmptiesTheCacheFolders() throws Exception {
        HomeActivity home = test.logIn();
        // 2048 bytes in the cache folder show as 2048 / 1024 = "2.0KB"; after clearing, the label
        // must read "0KB" and the folder must be empty.
        Files.write(new File(test.app.getCacheDir(), "picture.cache").toPath(), new byte[2048]);
        SettingActivity settings = openSettings(home);
        EntryView cache = settings.findViewById(R.id.ev_setting_clear_cache);
        assertEquals("2.0KB", cache.getTvRightMore().getText().toString());
        tap(settings, R.id.ev_setting_clear_cache);
        confirm();
        TestApp.waitFor(() -> "0KB".equals(cache.getTvRightMore().getText().toString()));
        assertEquals(0, test.app.getCacheDir().listFiles().length);
    }

    /** No newer release: the "latest version" dialog; a newer one: the dot and the update dialog. */
    @Test
    public void checkVersionShowsTheStandInsAnswer() throws Exception {
        HomeActivity home = test.logIn();
        SettingActivity settings = openSettings(home);
        // settle lets the version check started on opening finish before the entry is tapped.
        settle();
        tap(settings, R.id.ev_setting_check_version);
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest.isShowing());
        assertEquals(settings.getString(R.string.about_hint_latest_version),
                ((TextView) latest.findViewById(R.id.tv_no_update)).getText().toString());

        // Adding release 101 and reopening Settings makes the page check again, shows the dot and
        // then the update dialog with the release notes.
        test.backend.table("releases").add(Map.of("package_name", test.app.getPackageName(), "version", 101L,
                "upgrade_method", "1", "release_notes", "Faster live view", "url", test.backend.baseUrl() + "/app.apk"));
        settings.finish();
        settings = openSettings(home);
        View dot = settings.findViewById(R.id.ev_setting_check_version).findViewById(R.id.ivRightDot);
        TestApp.waitFor(() -> dot.getVisibility() == View.VISIBLE);
        tap(settings, R.id.ev_setting_check_version);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals("Faster live view", ((TextView) update.findViewById(R.id.tv_update_content)).getText().toString());
    }

    /** A forced release: HomeActivity's check shows the update, which only lets the user leave. */
    @Test
    public void forcedUpdateAtHomeLeavesTheAppWhenRefused() throws Exception {
        // A release with upgrade_method "2" is added before login, so HomeActivity's own check
        // finds it.
        test.backend.table("releases").add(Map.of("package_name", test.app.getPackageName(), "version", 200L,
                "upgrade_method", "2", "release_notes", "Required update", "url", test.backend.baseUrl() + "/app.apk"));
        letTapsThrough();
        HomeActivity home = test.logIn();
        // The wait is for a dialog that has tv_update_cancel, since another dialog may be the
        // latest one first.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_cancel) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        // The dialog cannot be cancelled, so its cancel button is the only way out, and it
        // finishes HomeActivity.
        assertFalse(shadowOf(update).isCancelable());
        TestApp.tap(update.findViewById(R.id.tv_update_cancel));
        assertTrue(home.isFinishing());
    }

    /** About: the version, the policies in the browser, the log switch kept and read at start. */
    @Test
    public void aboutShowsTheVersionThePoliciesAndKeepsTheLogSwitch() throws Exception {
        SettingActivity settings = openSettings(test.logIn());
        tap(settings, R.id.ev_setting_about_us);
        AboutActivity about = TestApp.open(settings, AboutActivity.class);
        // The expected text is "RELEASE_", then the about_version string, then "1.0.0".
        assertEquals("RELEASE_" + about.getString(R.string.about_version) + "1.0.0",
                ((TextView) about.findViewById(R.id.tv_about_current_version)).getText().toString());

        tap(about, R.id.ev_about_privacy);
        BrowserActivity privacy = TestApp.open(about, BrowserActivity.class);
        String url = shadowOf((android.webkit.WebView) privacy.findViewById(R.id.Browser_WV)).getLastLoadedUrl();
        assertEquals(test.backend.baseUrl() + "/h5/privacy.html", url);
        // The loaded URL's path is fetched through get, and its body must start with "<html>".
        assertTrue(get(url.substring(test.backend.baseUrl().length())).startsWith("<html>"));

        assertEquals(View.GONE, about.findViewById(R.id.ev_about_log_switch).getVisibility());
        // Ten clicks on the picture reveal the hidden log switch; turning it on must store
        // OPEN_LOG_SWITCH and set Cfg.IS_DEBUG.
        for (int i = 0; i < 10; i++) TestApp.click(about, R.id.cv_about_pic);
        assertEquals(View.VISIBLE, about.findViewById(R.id.ev_about_log_switch).getVisibility());
        TestApp.tap(about.findViewById(R.id.ev_about_log_switch).findViewById(R.id.switchRight));
        assertTrue(ProjectContext.sharedPreferUtils.getBoolean("OPEN_LOG_SWITCH"));
        assertTrue(Cfg.IS_DEBUG);
    }

    /**
     * Opens the backend's base URL plus the path and reads the whole body as UTF-8; the stream is
     * closed even on failure.
     */
    private String get(String path) throws Exception {
        try (InputStream in = new URL(test.backend.baseUrl() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
