package com.bravavik.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Durations and times as display text.
 */
public class TimeFormatUtils {

    /**
     * Seconds as "HH:mm:ss", or "mm:ss" under an hour.
     */
    public static String formatSeconds(int seconds) {
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /**
     * A duration in seconds given as text, rounded to whole seconds ("" when it is not a number).
     */
    public static String formatDuration(String duration) {
        try {
            return String.valueOf(Math.round(Double.parseDouble(duration.trim())));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A length in seconds (int), as formatSeconds gives it.
     */
    public static String formatTime(int seconds) {
        return formatSeconds(seconds);
    }

    public static String formatTime(long millis) {
        return formatTime(millis, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * A time in milliseconds with the pattern. For "HH:mm:ss" the value is a length, shown in UTC so
     * it is not moved by the time zone.
     */
    public static String formatTime(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        if (!pattern.contains("d")) {
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        return format.format(new Date(millis));
    }
}
