/*
 * Reads the active network from ConnectivityManager to tell whether the phone is connected and
 * over which network type. isNetworkConnected and isConnected return isNetworkAvailable's value.
 */
package com.bravavik.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the phone is online, and over what.
 */
public class NetworkUtils {

    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like having no active network, so callers see
        // offline rather than a NullPointerException.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * The ConnectivityManager type of the active network (TYPE_WIFI, TYPE_MOBILE, ...), -1 when
     * offline.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        // A network that exists but is not yet connected also gives -1.
        return info != null && info.isConnected() ? info.getType() : -1;
    }
}
