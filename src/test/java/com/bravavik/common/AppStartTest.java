package com.bravavik.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.bravavik.common.app.IniIntentService;
import com.galsania.avlib.ctrl.MqttManager;
import com.bravavik.common.ctrl.ApiCtrl;
import com.bravavik.common.service.NotifyService;
import com.bravavik.common.ui.activity.HomeActivity;
import com.bravavik.common.ui.activity.LoginForeignActivity;
import com.bravavik.common.ui.activity.SplashActivity;
import com.bravavik.stub.backend.BackendServer;
import com.galsania.avlib.basemedia.WjaMqttService;
import com.norbenia.projectframe.base.ProjectContext;
import com.norbenia.projectframe.utils.SharedPreferUtils;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/**
 * The start of the app: the manifest's Application (BaseContext), the IniIntentService it starts,
 * and the launcher SplashActivity, against the stand-in backend (stubs/.../BackendServer) and a
 * Moquette broker on 127.0.0.1, the app pointed at them through its settings (the preferences
 * IniIntentService.loadConfig reads). With -Dstart.screens=DIR each screen reached is saved there
 * as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    private static final String PHONE = "13800000001";

    private BackendServer backend;
    private Application app;

    @Before
    public void startApp() throws Exception {
        backend = new BackendServer().start(0);
        backend.addUser(PHONE, "", "86");
        TestBroker.start();

        // BaseContext.onCreate has run; the system would now run the IniIntentService it started,
        // binding the app's services on request. Settings first: the host and the media servers.
        app = RuntimeEnvironment.getApplication();
        SharedPreferUtils prefs = ProjectContext.sharedPreferUtils;
        prefs.clear();
        prefs.putString2("host_address", backend.baseUrl());
        prefs.putString2("video_server", "127.0.0.1");
        prefs.putString2("video_ret_server", "127.0.0.1");
        prefs.putString2("iot_url", backend.baseUrl());
        prefs.putString2("video_auth_url", backend.baseUrl() + "/api/v2/jckd/authV2");
        prefs.putString2("tlb_url", backend.baseUrl() + "/tlb");
        prefs.putString2("country_key", "1");
        prefs.putString2("host_name_cn", "中国内地");
        prefs.putString2("host_name_en", "China");
        bind(WjaMqttService.class, Robolectric.setupService(WjaMqttService.class).onBind(new Intent()));
        bind(NotifyService.class, Robolectric.setupService(NotifyService.class).onBind(new Intent()));
        Intent init = shadowOf(app).getNextStartedService();
        assertEquals(IniIntentService.class.getName(), init.getComponent().getClassName());
        Robolectric.buildIntentService(IniIntentService.class, init).create().handleIntent();
        assertEquals(backend.baseUrl(), ApiCtrl.serverHost);
        waitFor(() -> MqttManager.getInstance().isConnected());
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** The launcher, the privacy dialog, its consent, then the login page (no session yet). */
    @Test
    public void startShowsPrivacyConsentThenLogin() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        save(splash.getWindow().getDecorView(), "1-splash");

        Dialog privacy = ShadowDialog.getLatestDialog();
        assertNotNull("privacy dialog", privacy);
        save(privacy.getWindow().getDecorView(), "2-privacy");
        privacy.findViewById(R.id.MessageDialog_RightBtn).performClick();
        assertTrue(ProjectContext.sharedPreferUtils.getBoolean("ISAUTHORIZATION"));

        LoginForeignActivity login = open(splash, LoginForeignActivity.class);
        save(login.getWindow().getDecorView(), "3-login");
    }

    /** Log in with an SMS code as a user the backend holds: HomeActivity with its three tabs. */
    @Test
    public void logInWithSmsCodeReachesHome() throws Exception {
        ProjectContext.sharedPreferUtils.putBoolean("ISAUTHORIZATION", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LoginForeignActivity login = open(splash, LoginForeignActivity.class);

        click(login, R.id.tv_login_type);
        ((TextView) login.findViewById(R.id.caet_phone)).setText(PHONE);
        click(login, R.id.tv_send_code);
        waitFor(() -> backend.codeFor(PHONE) != null);
        ((TextView) login.findViewById(R.id.caet_code)).setText(backend.codeFor(PHONE));
        ((CheckBox) login.findViewById(R.id.cb_login_privacy)).setChecked(true);
        click(login, R.id.atv_login);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        HomeActivity home = open(login, HomeActivity.class);
        assertEquals(backend.user(PHONE).get("token"), ProjectContext.sharedPreferUtils.getString("token"));
        assertEquals(3, ((ViewPager2) home.findViewById(R.id.container)).getAdapter().getItemCount());
        save(home.getWindow().getDecorView(), "4-home");
    }

    private void bind(Class<?> service, android.os.IBinder binder) {
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, service),
                new ComponentName(app, service), binder);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (timers included) until the condition holds, for up to 10 s. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The activity the given one started, waited for and brought up. */
    private static <T extends Activity> T open(Activity from, Class<T> type) throws InterruptedException {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void save(View root, String name) throws Exception {
        String dir = System.getProperty("start.screens");
        shadowOf(Looper.getMainLooper()).idle();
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
