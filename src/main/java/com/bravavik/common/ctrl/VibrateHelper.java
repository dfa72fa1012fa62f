package com.bravavik.common.ctrl;

import android.content.Context;
import android.os.Vibrator;

/**
 * The short vibration a remote's key press gives when the device's vibrate setting is on.
 */
public final class VibrateHelper {
    private VibrateHelper() {
    }

    @SuppressWarnings("deprecation")
    public static void vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(50);
        }
    }
}
