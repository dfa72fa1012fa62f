/*
 * Wraps one SharedPreferences file, named after the package plus "_preferences", behind one
 * process-wide instance made on first use. The getters return fixed defaults for absent keys: an
 * empty string, false, 0, or the value the caller passes.
 */
package com.norbenia.projectframe.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences store. The put methods write in the background (apply); putString2 and
 * putInt2 write at once (commit), for settings that must be on disk before the app goes on.
 */
public class SharedPreferUtils {
    /**
     * volatile makes the double-checked lock in getInstanse hold; without it another thread could
     * see the reference before preferences was assigned.
     */
    private static volatile SharedPreferUtils instance;
    private final SharedPreferences preferences;

    private SharedPreferUtils(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static SharedPreferUtils getInstanse(Context context) {
        if (instance == null) {
            synchronized (SharedPreferUtils.class) {
                if (instance == null) {
                    // The application context is kept so the instance does not hold an Activity;
                    // once the instance exists, the Context passed on later calls is ignored.
                    instance = new SharedPreferUtils(context.getApplicationContext());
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

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean putString2(String key, String value) {
        // commit returns whether the write was saved, so callers can react to a failed write.
        return preferences.edit().putString(key, value).commit();
    }

    public boolean putInt2(String key, int value) {
        return preferences.edit().putInt(key, value).commit();
    }

    public void clear() {
        // Removes every key in this file and writes at once; the result of commit is dropped.
        preferences.edit().clear().commit();
    }
}
