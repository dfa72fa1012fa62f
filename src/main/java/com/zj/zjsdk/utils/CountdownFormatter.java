/*
 * Turns an absolute end time in epoch milliseconds into a short Chinese countdown string of hours
 * and minutes. It returns null when the end is more than a day away, or when no whole minute would
 * show.
 */
package com.zj.zjsdk.utils;

public class CountdownFormatter {
    public static String formatRemaining(long timesMillis){
        long end = timesMillis;
        long now = System.currentTimeMillis();
        long remain = end - now;

        StringBuilder timeBuild = new StringBuilder();

        // more than 12 * 31 days
        if(remain > 12 * 31 * 24 * 60 * 60 * 1000L){
            return null;
        }
        // more than 24 hours
        if(remain > 24 * 60 * 60 * 1000L){
            return null;
        }
        if(remain > 24 * 60 * 60 * 1000L){
            long day = remain / (24 * 3600 * 1000);
            remain = remain % (24 * 3600 * 1000);
            if (day > 0) {
                timeBuild.append(day + "天");
            }
        }
        // The comparisons are strict, so exactly one hour falls through to minutes: 3,600,000 ms
        // gives "60分钟后". By contrast, 5,400,000 ms gives "1小时" and then 30 minutes, producing
        // "1小时30分钟后".
        if(remain > 60 * 60 * 1000L){
            long hour = remain / (60 * 60 * 1000);
            remain = remain % (3600 * 1000);
            if (hour > 0) {
                timeBuild.append(hour + "小时");
            }
        }
        if(remain > 60 * 1000L){
            long minute = remain / (60 * 1000L);
            remain = remain % (60 * 1000L);
            if (minute > 0) {
                timeBuild.append(minute + "分钟后");
            }
        }
        // If nothing was appended (an end time in the past, or one minute or less left), the
        // builder stays empty and null is returned.
        if(timeBuild.length() > 1){
            return timeBuild.toString();
        }
        return null;
    }

}
