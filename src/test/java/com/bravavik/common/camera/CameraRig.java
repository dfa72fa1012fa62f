package com.bravavik.common.camera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.bravavik.common.R;
import com.bravavik.common.TestApp;
import com.bravavik.common.ui.activity.CameraSettingsActivity;
import com.bravavik.common.ui.activity.DeviceInfoActivity;
import com.bravavik.common.ui.activity.HomeActivity;
import com.bravavik.common.utils.KeyboardHeightObserver;
import com.galsania.avlib.stub.CameraStandIn;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The camera jobs' shared start: the app (TestApp), a camera stand-in on the broker and the same
 * camera in the user's home in the backend, then the log-in to the home tab with its card.
 */
final class CameraRig {
    static final String CAM = "CAM-17";

    final TestApp test;
    final CameraStandIn camera;
    final Map<String, Object> device;
    HomeActivity home;

    CameraRig(String... fields) throws Exception {
        test = TestApp.start();
        camera = new CameraStandIn("tcp://127.0.0.1:1883", CAM);
        camera.start();
        Map<String, Object> seed = new LinkedHashMap<>(Map.of("device_id", CAM, "device_name", "Hall", "device_type", "Q1", "online", "1"));
        for (int i = 0; i < fields.length; i += 2) seed.put(fields[i], fields[i + 1]);
        device = test.backend.addDevice(homeId(), seed);
    }

    String homeId() {
        return String.valueOf(test.backend.user(TestApp.PHONE).get("home_id"));
    }

    HomeActivity logIn() throws Exception {
        return home = test.logIn();
    }

    /** Taps a view of the camera's card in the home tab (e.g. its playback button). */
    void tapCard(int viewId) throws InterruptedException {
        RecyclerView list = home.findViewById(R.id.rv_big_device);
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        TestApp.idle();
        TestApp.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(viewId));
        TestApp.idle();
    }

    /**
     * The camera's settings as its page opens them: the card opens the live view
     * (DeviceInfoActivity), which starts CameraSettingsActivity with its camera as intent_bean.
     */
    CameraSettingsActivity settings() throws Exception {
        if (home == null) logIn();
        TestApp.tapDevice(home, CAM);
        DeviceInfoActivity live = TestApp.open(home, DeviceInfoActivity.class);
        live.startActivity(new Intent(live, CameraSettingsActivity.class).putExtra("intent_bean", live.camera));
        return TestApp.open(live, CameraSettingsActivity.class);
    }

    /** The started service of the given class, or null. */
    Intent startedService(Class<?> type) {
        Intent found = null;
        for (Intent intent : shadowOf(test.app).getAllStartedServices()) {
            if (intent.getComponent().getClassName().equals(type.getName())) found = intent;
        }
        return found;
    }

    /**
     * The soft keyboard closes on the activity: what its KeyboardHeightObserver (a layout
     * listener of the window) reports then (Robolectric's window never changes its height).
     */
    static void keyboardCloses(Activity activity) throws Exception {
        ViewTreeObserver observers = activity.getWindow().getDecorView().getViewTreeObserver();
        Object listeners = field(observers, ViewTreeObserver.class, "mOnGlobalLayoutListeners");
        for (Object listener : (List<?>) field(listeners, listeners.getClass(), "mData")) {
            if (listener instanceof KeyboardHeightObserver) {
                ((KeyboardHeightObserver.KeyboardHeightListener) field(listener, KeyboardHeightObserver.class, "listener")).onKeyboardHidden(0);
            }
        }
        TestApp.idle();
    }

    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The list in the view (itself, or the first RecyclerView inside), once it shows count rows (a footer aside). */
    static RecyclerView rows(View view, int count) throws InterruptedException {
        RecyclerView[] list = new RecyclerView[1];
        TestApp.waitFor(() -> (list[0] = find(view)) != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() >= count);
        TestApp.idle();
        return list[0];
    }

    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the switch of a settings row. */
    static void toggle(Activity activity, int entryId) {
        click(activity.findViewById(entryId).findViewById(R.id.switchRight));
    }

    /** Drags a slider (IndicatorSeekBar) to the fraction of its width, as a finger does. */
    static void drag(View bar, float fraction) {
        float x = bar.getWidth() * fraction;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 1, 0));
        TestApp.idle();
    }

    /** Taps the right (confirm) button of the latest IosChoicesDialog. */
    static void confirm() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ios_choices_right));
    }

    /** Taps the view, a while after the last tap (the app drops taps within 500 ms: ClickUtils2). */
    static void click(View view) {
        try {
            Thread.sleep(600); // ClickUtils2 reads the wall clock
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        TestApp.tap(view);
        TestApp.idle();
    }


    void stop() throws Exception {
        camera.stop();
        test.stop();
    }
}
