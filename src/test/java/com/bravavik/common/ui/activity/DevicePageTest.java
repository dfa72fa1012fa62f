package com.bravavik.common.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravavik.common.R;
import com.bravavik.common.TestApp;
import com.bravavik.common.dialog.IosScrollDialog;
import com.norbenia.projectframe.utils.ActivityUtils;
import com.bravavik.common.utils.ClickUtils2;
import com.norbenia.projectframe.utils.ToastUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * The steps the device-page tests share: devices seeded in the backend as the server holds them
 * (gateway children with their gateway_id), log-in, the tap on the device's tile in the home tab,
 * and finding rows and dialogs on the page. A tall screen lays out whole lists.
 */
@Config(qualifiers = "w360dp-h2000dp")
abstract class DevicePageTest {
    static final String GATEWAY = "GW-1";
    TestApp test;
    String homeId;

    @Before
    public void setUp() throws Exception {
        test = TestApp.start();
        homeId = String.valueOf(test.backend.user(TestApp.PHONE).get("home_id"));
        // the toast helper keeps its last message, which it does not show twice within 2 s
        Field old = ToastUtils.class.getDeclaredField("oldMsg");
        old.setAccessible(true);
        old.set(ToastUtils.getInstance(), "");
    }

    @After
    public void tearDown() {
        test.stop();
        // the app ends: its screens leave the app's activity stack, which later tests share
        for (Activity activity; (activity = ActivityUtils.getInstanse().currentActivity()) != null; ) {
            activity.finish();
            ActivityUtils.getInstanse().onActivityDestroyed(activity);
        }
    }

    /** A device of the home as the server lists it (online), with its gateway if given. */
    Map<String, Object> add(String id, String type, String gateway, Object... fields) {
        Map<String, Object> device = new HashMap<>(Map.of("device_id", id, "device_name", "Name " + id,
                "device_type", type, "online", "1", "device_status", "1"));
        if (gateway != null) device.put("gateway_id", gateway);
        for (int i = 0; i < fields.length; i += 2) device.put((String) fields[i], fields[i + 1]);
        return test.backend.addDevice(homeId, device);
    }

    /** Logs in, taps the device's tile in the home tab and brings up the page it opens. */
    <T extends Activity> T open(String id, Class<T> page) throws Exception {
        HomeActivity home = test.logIn();
        afterAPause();
        TestApp.tapDevice(home, id);
        return TestApp.open(home, page);
    }

    /** Lets the app's double-tap guard (real time, up to 3 s) see the next tap as a new one. */
    static void afterAPause() {
        try {
            for (String name : new String[]{"lastActionTime", "lastClickTime"}) {
                Field last = ClickUtils2.class.getDeclaredField(name);
                last.setAccessible(true);
                last.setLong(null, 0);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper and the network for about a second. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(40);
        }
    }

    /** The shown text view with exactly this text, waited for. */
    static TextView text(Activity activity, String text) throws InterruptedException {
        TextView[] found = new TextView[1];
        TestApp.waitFor(() -> (found[0] = find(activity.getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row that shows this text. */
    static View row(Activity activity, String text) throws InterruptedException {
        View view = text(activity, text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** Taps the list row that shows this text. */
    static void tapRow(Activity activity, String text) throws InterruptedException {
        tap(row(activity, text));
    }

    /** Taps a view as a user does, a while after the last tap: the pages ignore quicker taps. */
    static void tap(View view) {
        afterAPause();
        TestApp.tap(view);
        TestApp.idle();
    }

    static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Types into the open edit dialog and confirms it. */
    static void typeAndConfirm(String input) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ((TextView) dialog.findViewById(R.id.et_dialog_ios_edit_input)).setText(input);
        TestApp.tap(dialog.findViewById(R.id.tv_dialog_ios_edit_right));
        TestApp.idle();
    }

    /** Confirms the open choice dialog (its right button). */
    static void confirm() throws InterruptedException {
        View[] right = {null};
        TestApp.waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(R.id.tv_dialog_ios_choices_right) != null) {
                    right[0] = dialog.findViewById(R.id.tv_dialog_ios_choices_right);
                }
            }
            return right[0] != null;
        });
        TestApp.tap(right[0]);
        TestApp.idle();
    }

    /** Turns the open time picker's wheels (hour, minute) and confirms it. */
    static void pickTime(int hour, int minute) {
        IosScrollDialog picker = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof IosScrollDialog && dialog.isShowing()) picker = (IosScrollDialog) dialog;
        }
        picker.setWheelPosition(1, hour);
        picker.setWheelPosition(2, minute);
        TestApp.tap(picker.findViewById(R.id.tv_dialog_positive));
        TestApp.idle();
    }

    /** Picks an entry of the open bottom menu. */
    static void pickItem(int index) {
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_ios_functions);
        tap(items.getChildAt(index).findViewById(R.id.ll_item_ios));
    }

    static String shown(Activity activity, int id) {
        return shown(activity.getWindow().getDecorView(), id);
    }

    static String shown(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
