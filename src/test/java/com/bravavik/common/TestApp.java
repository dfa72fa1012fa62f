package com.bravavik.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.bravavik.common.app.BaseContext;
import com.bravavik.common.app.IniIntentService;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.ApiCtrl;
import com.bravavik.common.service.NotifyService;
import com.bravavik.common.ui.activity.HomeActivity;
import com.bravavik.common.ui.activity.LoginForeignActivity;
import com.bravavik.common.ui.activity.SplashActivity;
import com.bravavik.stub.backend.BackendServer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galsania.avlib.basemedia.WjaMqttService;
import com.galsania.avlib.ctrl.MqttManager;
import com.galsania.avlib.stub.CameraStandIn;
import com.norbenia.projectframe.base.ProjectContext;
import com.norbenia.projectframe.utils.ActivityUtils;
import com.norbenia.projectframe.utils.SharedPreferUtils;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The app's start for the tests, as Android runs it: the stand-in backend and the broker on
 * 127.0.0.1, the app's settings pointed at them, its services bound, the IniIntentService that
 * BaseContext started; then the launcher and the SMS-code log-in to HomeActivity.
 */
public final class TestApp {
    public static final String PHONE = "13800000001";

    public final BackendServer backend;
    public final Application app;

    private TestApp(BackendServer backend) {
        this.backend = backend;
        this.app = RuntimeEnvironment.getApplication();
    }

    /** The backend (holding the user PHONE), the broker, the settings and the init service. */
    public static TestApp start() throws Exception {
        forgetActivities();
        TestApp test = new TestApp(new BackendServer().start(0));
        test.backend.addUser(PHONE, "", "86");
        TestBroker.start();
        SharedPreferUtils prefs = ProjectContext.sharedPreferUtils;
        prefs.clear();
        String base = test.backend.baseUrl();
        prefs.putString2("host_address", base);
        prefs.putString2("video_server", "127.0.0.1");
        prefs.putString2("video_ret_server", "127.0.0.1");
        prefs.putString2("iot_url", base);
        prefs.putString2("video_auth_url", base + "/api/v2/jckd/authV2");
        prefs.putString2("tlb_url", base + "/tlb");
        prefs.putString2("country_key", "1");
        prefs.putString2("host_name_cn", "中国内地");
        prefs.putString2("host_name_en", "China");
        // the network the backend and broker are reached on is up, as the app's own checks see it (SystemUtils)
        ConnectivityManager net = test.app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities up = ShadowNetworkCapabilities.newInstance();
        shadowOf(up).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(up).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(net).setNetworkCapabilities(net.getActiveNetwork(), up);
        test.bind(WjaMqttService.class, Robolectric.setupService(WjaMqttService.class).onBind(new Intent()));
        test.bind(NotifyService.class, Robolectric.setupService(NotifyService.class).onBind(new Intent()));
        Intent init = shadowOf(test.app).getNextStartedService();
        assertEquals(IniIntentService.class.getName(), init.getComponent().getClassName());
        Robolectric.buildIntentService(IniIntentService.class, init).create().handleIntent();
        assertEquals(base, ApiCtrl.serverHost);
        waitFor(() -> MqttManager.getInstance().isConnected());
        return test;
    }

    public void stop() {
        backend.stop();
        forgetActivities();
    }

    /** The app's activity stack (a static of ActivityUtils) forgets the activities of earlier tests, as a new process would. */
    private static void forgetActivities() {
        for (Activity activity; (activity = ActivityUtils.getInstanse().currentActivity()) != null; ) {
            ActivityUtils.getInstanse().onActivityDestroyed(activity);
        }
    }

    /** Consent given, the launcher leads to the login page. */
    public LoginForeignActivity loginPage() throws Exception {
        ProjectContext.sharedPreferUtils.putBoolean("ISAUTHORIZATION", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return open(splash, LoginForeignActivity.class);
    }

    /** The login page, an SMS code for the given account as the backend sent it, HomeActivity. */
    public HomeActivity logIn(String account) throws Exception {
        LoginForeignActivity login = loginPage();
        click(login, R.id.tv_login_type);
        ((TextView) login.findViewById(R.id.caet_phone)).setText(account);
        int toasts = shadowOf(app).getShownToasts().size();
        click(login, R.id.tv_send_code);
        waitFor(() -> backend.codeFor(account) != null && shadowOf(app).getShownToasts().size() > toasts); // the answer's toast shown
        ((TextView) login.findViewById(R.id.caet_code)).setText(backend.codeFor(account));
        ((CheckBox) login.findViewById(R.id.cb_login_privacy)).setChecked(true);
        click(login, R.id.atv_login);
        return open(login, HomeActivity.class);
    }

    public HomeActivity logIn() throws Exception {
        return logIn(PHONE);
    }

    private void bind(Class<?> service, android.os.IBinder binder) {
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, service),
                new ComponentName(app, service), binder);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view, at least 0.6 s after the last tap here (ClickUtils2 ignores faster taps, by the wall clock). */
    public static void click(Activity activity, int id) {
        pace();
        tap(activity.findViewById(id));
        idle();
    }

    /**
     * Taps the view if a user can: a page's view once no dialog of the page shows over it; a view
     * that isn't shown, or has no width or height, fails the test.
     */
    public static void tap(View view) {
        idle();
        uncover(view);
        if (!view.isShown()) throw new AssertionError("not shown: " + view);
        if (view.getWidth() == 0 || view.getHeight() == 0) throw new AssertionError("no size: " + view);
        view.performClick();
    }

    /**
     * Waits, as a user does, until no dialog of the view's page shows over it (a view in a dialog or
     * popup is not a page's). A spinner that still shows after 5 s was shown once its load had landed
     * (a page that posts its spinner until laid out, and the stand-in answered first), so nothing
     * hides it: the user touches outside it, which cancels it.
     */
    private static void uncover(View view) {
        Activity page = activity(view.getContext());
        if (page == null || page.getWindow().getDecorView() != view.getRootView()) return;
        long since = SystemClock.uptimeMillis();
        try {
            waitFor(() -> {
                Dialog over = over(page);
                if (over != null && SystemClock.uptimeMillis() - since > 5000 && spinning(over.getWindow().getDecorView())) {
                    over.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
                }
                return over(page) == null;
            });
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (AssertionError e) {
            throw new AssertionError("a dialog shows over " + view);
        }
    }

    private static Dialog over(Activity page) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && activity(dialog.getContext()) == page) return dialog;
        }
        return null;
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        return context instanceof Activity ? (Activity) context : null;
    }

    private static boolean spinning(View view) {
        if (view instanceof ProgressBar) return view.isShown() && ((ProgressBar) view).isIndeterminate();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (spinning(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }

    /** Taps the view until it starts a page: before the page's load lands, a tap there only warns. */
    public static void clickUntilStarted(Activity activity, int id) throws InterruptedException {
        waitFor(() -> {
            click(activity, id);
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
    }

    private static long lastTap;

    private static void pace() {
        try {
            Thread.sleep(Math.max(0, lastTap + 600 - System.currentTimeMillis()));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        lastTap = System.currentTimeMillis();
    }

    /** Runs the main looper (timers included) until the condition holds, for up to 60 s (a loaded machine loads slowly). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The screen, once finishing, destroyed as the system destroys a screen that was left. */
    public static void destroyed(Activity screen) throws InterruptedException {
        waitFor(screen::isFinishing);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(screen);
    }

    /** The activity the given one started, waited for and brought up. */
    public static <T extends Activity> T open(Activity from, Class<T> type) throws InterruptedException {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return activity;
    }

    /** The text of the latest toast (the app's ToastUtils shows it in its tv_text), waited for. */
    public static String toast() throws InterruptedException {
        waitFor(() -> ShadowToast.getLatestToast() != null);
        View view = ShadowToast.getLatestToast().getView();
        TextView text = view == null ? null : view.findViewById(R.id.tv_text);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the page's load (or read) has landed: its end closes the latest dialog, DialogHelper's loading one. */
    public static void loaded() throws InterruptedException {
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Waits until the latest toast (ToastUtils' view) shows the text. */
    public static void toastShows(String text) throws InterruptedException {
        waitFor(() -> {
            Toast toast = ShadowToast.getLatestToast();
            TextView shown = toast == null || toast.getView() == null ? null : toast.getView().findViewById(R.id.tv_text);
            return shown != null && text.contentEquals(shown.getText());
        });
    }

    /**
     * Taps the device in the home tab's list as a user does: a camera's card (its info area) or
     * another device's tile; the page it starts is then brought up with open(home, Page.class).
     */
    public static void tapDevice(HomeActivity home, String deviceId) throws InterruptedException {
        View[] found = new View[1];
        waitFor(() -> (found[0] = deviceView(home, deviceId)) != null);
        pace();
        tap(found[0]);
        idle();
    }

    private static View deviceView(HomeActivity home, String deviceId) {
        int[][] lists = {{R.id.rv_big_device, R.id.rl_device_info}, {R.id.rv_small_device, R.id.rl_item_layout}};
        for (int[] ids : lists) {
            RecyclerView list = home.findViewById(ids[0]);
            if (list == null || !(list.getAdapter() instanceof BaseQuickAdapter)) continue;
            java.util.List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
            for (int i = 0; i < data.size(); i++) {
                if (deviceId.equals(((CameraDevice2) data.get(i)).getCameraId())) {
                    list.scrollToPosition(i);
                    idle();
                    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                    return holder == null ? null : holder.itemView.findViewById(ids[1]);
                }
            }
        }
        return null;
    }

    /**
     * The app started again with the session kept: the launcher leads to HomeActivity, whose bind
     * creates NotifyService as Android does after a log-in (start() bound one created before it,
     * without the user's topic), so it subscribes the user's MQTT topic.
     */
    public HomeActivity restart() throws Exception {
        BaseContext.instance.unbindNotifyService();
        bind(NotifyService.class, Robolectric.setupService(NotifyService.class).onBind(new Intent()));
        return open(Robolectric.buildActivity(SplashActivity.class).setup().get(), HomeActivity.class);
    }

    /** Publishes on the broker as the server does (e.g. a report on the user's topic). */
    public static void publish(String topic, String message) throws Exception {
        MqttClient client = new MqttClient("tcp://127.0.0.1:1883", "server-" + System.nanoTime(), new MemoryPersistence());
        CameraStandIn.connect(client, new MqttConnectOptions());
        client.publish(topic, message.getBytes(StandardCharsets.UTF_8), 1, false);
        client.disconnect();
        client.close();
    }
}
