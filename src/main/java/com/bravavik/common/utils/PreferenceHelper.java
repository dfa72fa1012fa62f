/*
 * Keeps one process-wide wrapper around the SharedPreferences file named after the package plus
 * "_preferences". Reads return "" or false for a missing key.
 */
package com.bravavik.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, in the same file as the framework's SharedPreferUtils. The put...Commit
 * methods write at once and say whether it worked; putString writes in the background.
 */
public class PreferenceHelper {

    private static volatile PreferenceHelper instance;
    private final SharedPreferences preferences;

    private PreferenceHelper(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Double-checked locking on the volatile field creates the wrapper once. Only the first
     * caller's context is used, and its application context is kept, so no activity is held.
     */
    public static PreferenceHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (PreferenceHelper.class) {
                if (instance == null) {
                    instance = new PreferenceHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory value at once and writes to disk later, so a following
        // getString sees the new value even before it is saved.
        preferences.edit().putString(key, value).apply();
    }

    public boolean putStringCommit(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }

    public boolean putBooleanCommit(String key, boolean value) {
        return preferences.edit().putBoolean(key, value).commit();
    }
}
