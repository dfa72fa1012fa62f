package com.bravavik.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Dates to and from text and time stamps.
 */
public class TimeUtils {

    private static final long TWO_YEARS = 2L * 365 * 24 * 60 * 60 * 1000;

    /**
     * The text read with the pattern, in milliseconds (0 when it does not parse).
     */
    public static long dataToTimestamp(String text, String pattern) {
        try {
            Date date = new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
            return date == null ? 0 : date.getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    public static long dateToStamp(String text, String pattern) {
        return dataToTimestamp(text, pattern);
    }

    /**
     * A time stamp in seconds (or milliseconds) as its day, "yyyy-MM-dd" ("" when not a number).
     */
    public static String timeStamp2Date(String stamp) {
        if (TextUtils.isEmpty(stamp)) {
            return "";
        }
        try {
            long value = (long) Double.parseDouble(stamp.trim());
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(toMillis(value)));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    private static long toMillis(long stamp) {
        return stamp < 100000000000L ? stamp * 1000 : stamp;
    }

    /**
     * The time of day ("HH:mm:ss") of a time in milliseconds.
     */
    public static String formatTime(long millis) {
        return formatTime(millis, null);
    }

    /**
     * The time of day ("HH:mm:ss") in the time zone (a device's zone id; the phone's when empty).
     */
    public static String formatTime(long millis, String zone) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        if (!TextUtils.isEmpty(zone)) {
            format.setTimeZone(TimeZone.getTimeZone(zone));
        }
        return format.format(new Date(millis));
    }

    /**
     * 0 when the time ("yyyy-MM-dd HH:mm:ss" or a time stamp) is today, 1 yesterday, 2 the day
     * before, -1 otherwise.
     */
    public static int formatData(String time) {
        long millis = dataToTimestamp(time, "yyyy-MM-dd HH:mm:ss");
        if (millis == 0 && !TextUtils.isEmpty(time)) {
            try {
                millis = toMillis((long) Double.parseDouble(time.trim()));
            } catch (NumberFormatException ignored) {
                return -1;
            }
        }
        if (millis == 0) {
            return -1;
        }
        for (int i = 0; i <= 2; i++) {
            if (DateUtils.isToday(millis + i * DateUtils.DAY_IN_MILLIS)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * True when the two times are more than two years apart.
     */
    public static boolean compareDate(long start, long end) {
        return Math.abs(end - start) > TWO_YEARS;
    }

    /**
     * The index-th number of a date or time text ("2024-01-05", index 1 gives 1), 0 when missing.
     */
    public static int getTimePoint(String text, int index) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        String[] parts = text.trim().split("[^0-9]+");
        List<String> numbers = new ArrayList<>();
        for (String part : parts) {
            if (!part.isEmpty()) {
                numbers.add(part);
            }
        }
        return index < numbers.size() ? Integer.parseInt(numbers.get(index)) : 0;
    }

    /**
     * The last days up to today (or up to yesterday), oldest first.
     */
    public static List<Date> getRecentDates(int days, boolean includeToday) {
        List<Date> dates = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        if (!includeToday) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        calendar.add(Calendar.DAY_OF_MONTH, -(days - 1));
        for (int i = 0; i < days; i++) {
            dates.add(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }

    /**
     * Each day as "date" ("yyyy-MM-dd") and "week" (the short day name).
     */
    public static List<Map<String, String>> toDateItems(Context context, List<Date> dates) {
        List<Map<String, String>> items = new ArrayList<>();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat week = new SimpleDateFormat("EEE", context.getResources().getConfiguration().locale);
        for (Date date : dates) {
            Map<String, String> item = new HashMap<>();
            item.put("date", day.format(date));
            item.put("week", week.format(date));
            items.add(item);
        }
        return items;
    }
}
