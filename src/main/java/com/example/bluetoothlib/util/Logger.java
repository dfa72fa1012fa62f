/*
 * Writes debug and info lines to Logcat under tags of the form prefix-tag; init replaces the
 * prefix only with a non-empty tag.
 */
package com.example.bluetoothlib.util;

import android.util.Log;

/**
 * 蓝牙库日志: 输出到 Logcat, 标签前缀由 init 设定
 */
public class Logger {
    private static String prefix = "BluetoothLib";

    public static void init(String tag) {
        if (tag != null && !tag.isEmpty()) {
            prefix = tag;
        }
    }

    public static void debug(String tag, String msg) {
        // String.valueOf logs a null message as "null".
        Log.d(prefix + "-" + tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(prefix + "-" + tag, String.valueOf(msg));
    }
}
