package com.bravavik.common.utils;

import android.os.SystemClock;

/**
 * Network-back reloads closer than MIN_INTERVAL_MS to the last one are skipped (a reconnect often
 * reports several times).
 */
public class ReloadUtils {

    static final long MIN_INTERVAL_MS = 2000;
    private static long lastReload = -MIN_INTERVAL_MS;

    public static synchronized boolean shouldSkipReload() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastReload < MIN_INTERVAL_MS) {
            return true;
        }
        lastReload = now;
        return false;
    }
}
