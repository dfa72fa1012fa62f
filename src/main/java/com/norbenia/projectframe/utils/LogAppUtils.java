/*
 * Routes log lines to Android's Log; the one-argument forms use the shared tag, and debug and info
 * pass through logD and logI, so they obey the same debug switch.
 */
package com.norbenia.projectframe.utils;

import android.util.Log;

import com.norbenia.projectframe.Cfg;

/**
 * The app's log: debug and info lines only while {@link Cfg#IS_DEBUG} is on, errors always.
 */
public class LogAppUtils {
    private static final String TAG = "ProjectFrame";

    public static void logD(String tag, String msg) {
        if (Cfg.IS_DEBUG) {
            // String.valueOf logs a null message as the text "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void logI(String tag, String msg) {
        if (Cfg.IS_DEBUG) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void logE(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * Takes any object and logs its string form.
     */
    public static void debug(Object msg) {
        logD(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        logI(TAG, msg);
    }

    public static void info(String tag, String msg) {
        logI(tag, msg);
    }

    public static void error(String msg) {
        logE(TAG, msg);
    }
}
