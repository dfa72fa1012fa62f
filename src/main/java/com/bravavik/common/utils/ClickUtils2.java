package com.bravavik.common.utils;

import java.util.TimeZone;

/**
 * des: 防重复点击 方法
 */
public class ClickUtils2 {
    /**
     * Static and starting at 0, so the first check always passes and all callers share one
     * timestamp.
     */
    private static long lastActionTime;

    private static volatile ClickUtils2 instance;

    public static ClickUtils2 getInstance() {
        if (instance == null)
            synchronized (ClickUtils2.class) {
                if (instance == null)
                    instance = new ClickUtils2();
            }
        return instance;
    }

    /**
     * 距上次操作超过spaceTime毫秒时返回false并记录时间，否则返回true
     */
    public boolean isFastClick(int spaceTime) {
        long now = System.currentTimeMillis();
        if (now - lastActionTime > spaceTime) {
            lastActionTime = now;
            return false;
        } else {
            return true;
        }
    }

    /**
     * The taps checked by the static calls (ClickUtils' checks) keep their own time: a handler that
     * passed one may run an instance check in the same tap (UpdateChecker.checkForUpdateManually).
     */
    private static long lastClickTime;

    private static boolean isTooSoon(int spaceTime) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime > spaceTime) {
            lastClickTime = now;
            return false;
        }
        return true;
    }

    /**
     * A click within 500 ms of the last one checked here.
     */
    public static boolean isFastClick() {
        return isTooSoon(500);
    }

    public static boolean isFastDoubleClick() {
        return isTooSoon(1000);
    }

    /**
     * The phone's time zone as the server takes it, e.g. "GMT+08:00".
     */
    public static String getTimezone() {
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }
}
