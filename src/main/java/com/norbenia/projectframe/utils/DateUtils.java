package com.norbenia.projectframe.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date helpers. Timestamps given or returned as long are seconds where the name says timestamp or
 * seconds, and milliseconds in formatTime(long) and getTodayStart. Dates as text are
 * "yyyy-MM-dd HH:mm:ss"; month numbers are 1 to 12.
 */
public class DateUtils {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String formatTime(long timeMillis, String pattern) {
        return format(new Date(timeMillis), pattern);
    }

    public static String formatTime(Date date, String pattern) {
        return format(date, pattern);
    }

    /**
     * Formats a time given as text: a Unix time in seconds (10 digits or fewer) or milliseconds, or
     * a date "yyyy-MM-dd[ HH:mm[:ss]]". Text that is neither comes back unchanged.
     */
    public static String formatTime(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        String text = time.trim();
        if (text.matches("\\d+")) {
            long value = Long.parseLong(text);
            return formatTime(text.length() <= 10 ? value * 1000 : value, pattern);
        }
        for (String source : new String[]{DATE_TIME, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                SimpleDateFormat parser = new SimpleDateFormat(source, Locale.getDefault());
                parser.setLenient(false);
                return format(parser.parse(text), pattern);
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return time;
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" in the device's zone to Unix seconds (0 if it does not parse); the
     * parse is lenient, so "24:00:00" is the next midnight.
     */
    public static long dataToTimestamp(String dateTime) {
        return dataToTimestampForZone(dateTime, TimeZone.getDefault());
    }

    /**
     * Like dataToTimestamp, in the given zone (an id such as "GMT+08:00").
     */
    public static long dataToTimestampForZone(String dateTime, String zone) {
        return dataToTimestampForZone(dateTime, TimeZone.getTimeZone(zone));
    }

    private static long dataToTimestampForZone(String dateTime, TimeZone zone) {
        SimpleDateFormat parser = new SimpleDateFormat(DATE_TIME, Locale.getDefault());
        parser.setTimeZone(zone);
        try {
            return parser.parse(dateTime.trim()).getTime() / 1000;
        } catch (ParseException | NullPointerException e) {
            LogAppUtils.error("dataToTimestamp " + dateTime + ": " + e);
            return 0;
        }
    }

    /**
     * The date part for dataToTimestamp: "year-month-day " (with the trailing space), to which a
     * time "HH:mm:ss" is appended.
     */
    public static String getDate(String year, String month, String day) {
        return year + "-" + month + "-" + day + " ";
    }

    public static String getCurrentData() {
        return formatTime(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    public static String getCurrentData_YM() {
        return formatTime(System.currentTimeMillis(), "yyyy-MM");
    }

    public static String getYear() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    public static String getMonth() {
        return String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1);
    }

    public static String getDay() {
        return String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Milliseconds at 00:00 today.
     */
    public static long getTodayStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static Date getNextDay(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    public static Date getNextMonth(Date date, int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, months);
        return calendar.getTime();
    }

    public static int getMonthDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Weekday of the month's first day, 1 for Sunday to 7 for Saturday.
     */
    public static int getFirstDayWeek(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Whether the given day comes after today.
     */
    public static boolean isTimeAfterToday(String year, String month, String day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));
        return calendar.getTimeInMillis() > getTodayStart();
    }

    /**
     * Seconds since the day's midnight in the device's zone.
     */
    public static int getSeconds(long timeMillis) {
        return getSeconds(timeMillis, TimeZone.getDefault());
    }

    /**
     * Seconds since the day's midnight in the given zone (an id such as "GMT+08:00").
     */
    public static int getSeconds(long timeMillis, String zone) {
        return getSeconds(timeMillis, TimeZone.getTimeZone(zone));
    }

    private static int getSeconds(long timeMillis, TimeZone zone) {
        Calendar calendar = Calendar.getInstance(zone);
        calendar.setTimeInMillis(timeMillis);
        return calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60 + calendar.get(Calendar.SECOND);
    }

    /**
     * Unix seconds to the time of day "HH:mm:ss".
     */
    public static String timestampToTime(long seconds) {
        return formatTime(seconds * 1000, "HH:mm:ss");
    }

    /**
     * A duration in milliseconds as "mm:ss", or "HH:mm:ss" from one hour on.
     */
    public static String formatDuring(long millis) {
        return getTime((int) (millis / 1000));
    }

    public static String formatDuring(String millis) {
        try {
            return formatDuring(Long.parseLong(millis.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            return formatDuring(0);
        }
    }

    /**
     * A duration in seconds as "mm:ss", or "HH:mm:ss" from one hour on.
     */
    public static String getTime(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        return hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs)
                : String.format(Locale.US, "%02d:%02d", minutes, secs);
    }
}
