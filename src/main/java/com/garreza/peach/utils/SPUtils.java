/*
 * Static wrappers around one private preferences file, fetched through MainApp's context on every
 * call, so MainApp must be set up before any of them runs. Writes use apply, which updates the
 * in-memory copy at once and saves to disk in the background, so a get right after a put already
 * sees the new value.
 */
package com.garreza.peach.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.garreza.peach.MainApp;

/**
 * The app's settings, kept in the SharedPreferences file "peach_settings".
 */
public class SPUtils {
    private static final String FILE_NAME = "peach_settings";

    private static SharedPreferences prefs() {
        return MainApp.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * A missing key reads as "" rather than null.
     */
    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }
}
