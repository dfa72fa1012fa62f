/*
 * Reports whether a phone call is ringing or active through TelephonyManager, and maps
 * NetworkUtils' active network type to a ConnectionType. isCalling and isInCall return
 * isTelephonyCalling's value.
 */
package com.bravavik.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.bravavik.common.bean.ConnectionType;

/**
 * Phone calls and the kind of link the phone is on.
 */
public class TelephonyUtils {

    /**
     * True while a phone call rings or is going on.
     */
    public static boolean isTelephonyCalling(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return tm != null && tm.getCallState() != TelephonyManager.CALL_STATE_IDLE;
        } catch (SecurityException e) {
            return false;
        }
    }

    public static boolean isCalling(Context context) {
        return isTelephonyCalling(context);
    }

    public static boolean isInCall(Context context) {
        return isTelephonyCalling(context);
    }

    public static ConnectionType getNetworkType(Context context) {
        int type = NetworkUtils.getNetworkType(context);
        if (type == -1) {
            return ConnectionType.NETWORK_NO;
        }
        // Any connected type other than Wi-Fi, such as Ethernet, is reported as mobile.
        return type == ConnectivityManager.TYPE_WIFI ? ConnectionType.NETWORK_WIFI : ConnectionType.NETWORK_MOBILE;
    }
}
