/*
 * Shows a toast with a custom view: the text centred under the drawable iconRes, placed by the
 * given gravity. showPopup and showIconTip both show it centred and short.
 */
package com.bravavik.common.utils;

import android.app.Activity;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A short message with an icon above it.
 */
public class PopupUtils {

    public static void showPopup(Activity activity, int iconRes, String text) {
        showToast(activity, iconRes, text, Gravity.CENTER, 0);
    }

    public static void showIconTip(Activity activity, int iconRes, String text) {
        showToast(activity, iconRes, text, Gravity.CENTER, 0);
    }

    /**
     * duration 0 is short, anything else long.
     */
    public static void showToast(Activity activity, int iconRes, String text, int gravity, int duration) {
        // A null or finishing activity shows nothing, so a late call from a closing screen is
        // dropped.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The view and the toast are built inside runOnUiThread, so this may be called from a
        // background thread.
        activity.runOnUiThread(() -> {
            TextView textView = new TextView(activity);
            textView.setText(text);
            textView.setGravity(Gravity.CENTER);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
            LinearLayout layout = new LinearLayout(activity);
            layout.addView(textView);
            Toast toast = new Toast(activity);
            toast.setView(layout);
            toast.setGravity(gravity, 0, 0);
            toast.setDuration(duration == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
            toast.show();
        });
    }
}
