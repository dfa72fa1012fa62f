package com.bravavik.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.CheckBox;

import androidx.viewpager2.widget.ViewPager2;

import com.bravavik.common.ui.activity.HomeActivity;
import com.bravavik.common.ui.activity.LoginForeignActivity;
import com.bravavik.common.ui.activity.SplashActivity;
import com.norbenia.projectframe.base.ProjectContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start of the app: the manifest's Application (BaseContext), the IniIntentService it starts,
 * and the launcher SplashActivity, against the stand-in backend (stubs/.../BackendServer) and a
 * Moquette broker on 127.0.0.1, the app pointed at them through its settings (TestApp). With
 * -Dstart.screens=DIR each screen reached is saved there as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    private TestApp test;

    @Before
    public void startApp() throws Exception {
        test = TestApp.start();
    }

    @After
    public void stop() {
        test.stop();
    }

    /** The launcher, the privacy dialog, its consent, then the login page (no session yet). */
    @Test
    public void startShowsPrivacyConsentThenLogin() throws Exception {
        Intent launch = test.app.getPackageManager().getLaunchIntentForPackage(test.app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        save(splash.getWindow().getDecorView(), "1-splash");

        Dialog privacy = ShadowDialog.getLatestDialog();
        assertNotNull("privacy dialog", privacy);
        save(privacy.getWindow().getDecorView(), "2-privacy");
        TestApp.tap(privacy.findViewById(R.id.MessageDialog_RightBtn));
        assertTrue(ProjectContext.sharedPreferUtils.getBoolean("ISAUTHORIZATION"));

        LoginForeignActivity login = TestApp.open(splash, LoginForeignActivity.class);
        save(login.getWindow().getDecorView(), "3-login");
        assertEquals("", ((CheckBox) login.findViewById(R.id.cb_login_privacy)).getText().toString());
        View sentence = login.findViewById(R.id.tv_login_privacy);
        assertTrue("privacy sentence cut off", sentence.getBottom() <= ((View) sentence.getParent()).getHeight());
    }

    /** Log in with an SMS code as a user the backend holds: HomeActivity with its three tabs. */
    @Test
    public void logInWithSmsCodeReachesHome() throws Exception {
        HomeActivity home = test.logIn();
        assertEquals(test.backend.user(TestApp.PHONE).get("token"), ProjectContext.sharedPreferUtils.getString("token"));
        assertEquals(3, ((ViewPager2) home.findViewById(R.id.container)).getAdapter().getItemCount());
        assertFalse("network error card", home.findViewById(R.id.network_error_tip).isShown());
        save(home.getWindow().getDecorView(), "4-home");
    }

    private static void save(View root, String name) throws Exception {
        String dir = System.getProperty("start.screens");
        TestApp.idle();
        if (dir == null || root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File(dir).mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
