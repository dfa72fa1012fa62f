/*
 * Static helpers that ask Android system services about device state or start camera and gallery
 * activities, keeping no state between calls. The two network checks share activeCapabilities and
 * differ only in the capability they test. When a service is missing they give null or false,
 * isBackground gives true and closeKeyboard does nothing, rather than throwing.
 */
package com.norbenia.projectframe.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.norbenia.projectframe.base.ProjectContext;

import java.util.List;
import java.util.Locale;

/**
 * Device and system state: keyboard, network, Wi-Fi, location, installed apps, camera and gallery.
 */
public class SystemUtils {

    public static void closeKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view, the decor view's window token is used, so the keyboard can still
        // be hidden for the whole window.
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * This app's package info, or null if the system has none.
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogAppUtils.error("getPackageInfo: " + e);
            return null;
        }
    }

    public static boolean isInstallApp(Context context, String packageName) {
        try {
            // Only whether the lookup succeeds matters: a found entry means installed, a
            // NameNotFoundException means not.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getSystemLanguage() {
        // Gives only the language code of the default locale, for example "en" for en_US, without
        // the country.
        return Locale.getDefault().getLanguage();
    }

    /**
     * The Wi-Fi connection's info (its SSID in quotes).
     */
    public static WifiInfo getCurrentWIFIInfo(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager == null ? null : wifiManager.getConnectionInfo();
    }

    public static boolean isGpsOpen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either the GPS or the network provider counts as location being on, so a device with
        // only network location enabled gives true.
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * Whether the device has a connected network.
     */
    public static boolean isNetSystemUsable(Context context) {
        NetworkCapabilities capabilities = activeCapabilities(context);
        // NET_CAPABILITY_INTERNET only says the network is meant to reach the internet;
        // isNetOnline tests VALIDATED for a checked connection.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /**
     * Whether the active network has been checked by the system to reach the internet.
     */
    public static boolean isNetOnline() {
        // Relies on ProjectContext.appContext being set before the call.
        NetworkCapabilities capabilities = activeCapabilities(ProjectContext.appContext);
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }

    private static NetworkCapabilities activeCapabilities(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }
        Network network = cm.getActiveNetwork();
        // Null when there is no active network or it has no capabilities; both callers then report
        // false.
        return network == null ? null : cm.getNetworkCapabilities(network);
    }

    /**
     * Whether none of this app's processes is in the foreground.
     */
    public static boolean isBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses can give null; the loop is then skipped and the app counts as in
        // the background.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Only the process named after the package decides the answer, and the first match
                // returns.
                if (process.processName.equals(context.getPackageName())) {
                    // Any importance other than IMPORTANCE_FOREGROUND, such as visible, counts as
                    // background.
                    return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        // Reached when there is no list or no process carries the package name.
        return true;
    }

    /**
     * Takes a photo with the camera app into the given uri; the result comes with the request code.
     */
    public static void openCamera(Activity activity, int requestCode, Uri output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // The grant flags let the camera app write the photo to output and read it, which a
        // content uri needs.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Picks an image from the gallery; the result comes with the request code.
     */
    public static void openPic(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // The chosen image comes back as the data of the result intent.
        activity.startActivityForResult(intent, requestCode);
    }
}
