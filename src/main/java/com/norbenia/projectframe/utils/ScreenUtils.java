/*
 * Converts dp and sp lengths to whole pixels and reads the screen width in pixels. Each public
 * converter picks a Resources, from the given Context or the system, and passes it to one private
 * method that does the arithmetic.
 */
package com.norbenia.projectframe.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen size and unit conversions; the forms without a Context use the system's display metrics.
 */
public class ScreenUtils {

    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(float dp) {
        return dip2px(Resources.getSystem(), dp);
    }

    public static int dip2px(Context context, float dp) {
        return dip2px(context.getResources(), dp);
    }

    private static int dip2px(Resources resources, float dp) {
        // Adding 0.5 before the cast rounds positive results to the nearest pixel: 10dp at density
        // 2.625 is 26.25, plus 0.5 is 26.75, cast to 26. A negative result is cut toward zero
        // after the shift.
        return (int) (dp * resources.getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(float sp) {
        return sp2px(Resources.getSystem(), sp);
    }

    public static int sp2px(Context context, float sp) {
        return sp2px(context.getResources(), sp);
    }

    private static int sp2px(Resources resources, float sp) {
        // Same rounding, but scaledDensity also takes in the user's font-size setting, so sp
        // results grow with the system text size.
        return (int) (sp * resources.getDisplayMetrics().scaledDensity + 0.5f);
    }
}
