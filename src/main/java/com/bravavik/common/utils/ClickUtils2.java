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
     * A click within 500 ms of the last one (all callers share one timestamp).
     */
    public static boolean isFastClick() {
        return getInstance().isFastClick(500);
    }

    public static boolean isFastDoubleClick() {
        return getInstance().isFastClick(1000);
    }

    /**
     * The phone's time zone as the server takes it, e.g. "GMT+08:00".
     */
    public static String getTimezone() {
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }
}
