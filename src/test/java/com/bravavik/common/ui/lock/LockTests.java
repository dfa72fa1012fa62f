package com.bravavik.common.ui.lock;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravavik.common.TestApp;
import com.bravavik.common.ui.activity.HomeActivity;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** Steps the lock tests share: a device of the user's home, a user's tap, the texts shown. */
final class LockTests {
    private LockTests() {
    }

    /** A device of the user's home as the backend holds it (seed before log-in). */
    static Map<String, Object> device(TestApp test, String id, String type, String gatewayId) {
        Map<String, Object> fields = new HashMap<>(Map.of("device_id", id, "device_name", "Door " + id,
                "device_type", type, "online", "1", "gateway_id", gatewayId));
        return test.backend.addDevice(String.valueOf(test.backend.user(TestApp.PHONE).get("home_id")), fields);
    }

    /** Taps a view as a user does, past the app's guard against double taps. */
    static void tap(Activity activity, int id) throws InterruptedException {
        tap(activity.getWindow().getDecorView(), id);
    }

    static void tap(View root, int id) throws InterruptedException {
        Thread.sleep(600); // ClickUtils2 keeps the wall-clock time of the last tap
        TestApp.tap(root.findViewById(id));
        TestApp.idle();
    }

    /** Logs in and taps the device in the home tab: the page it opens. */
    static <T extends Activity> T page(TestApp test, String deviceId, Class<T> page) throws Exception {
        HomeActivity home = test.logIn();
        Thread.sleep(600);
        TestApp.tapDevice(home, deviceId);
        return TestApp.open(home, page);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts the views under root show, one a line. */
    static String shown(View root) {
        if (root instanceof TextView) return root.getVisibility() == View.VISIBLE ? ((TextView) root).getText() + "\n" : "";
        StringBuilder texts = new StringBuilder();
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) texts.append(shown(((ViewGroup) root).getChildAt(i)));
        }
        return texts.toString();
    }

    /** Types into the latest dialog's text field and confirms it. */
    static void answerDialog(String input) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText field = find(dialog.getWindow().getDecorView(), EditText.class);
        field.setText(input);
        TestApp.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        TestApp.idle();
    }

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The row at the position of a list, laid out tall enough to hold it. */
    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
