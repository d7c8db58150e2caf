/*
 * Reads and writes the "sns_settings" preferences file through the application context, so callers
 * need no context of their own.
 */
package com.welverex.sns.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.welverex.sns.MyApplication;

/**
 * The app's settings and sign-in values, kept in one SharedPreferences file.
 */
public class SpUtil {
    private static final SpUtil INSTANCE = new SpUtil();

    public static SpUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on every call; the application context must be set before first use.
     */
    private SharedPreferences prefs() {
        return MyApplication.getContext().getSharedPreferences("sns_settings", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates the in-memory values at once and writes the file in the background.
        prefs().edit().putBoolean(key, value).apply();
    }
}
