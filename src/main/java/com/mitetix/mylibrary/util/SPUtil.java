/*
 * Reads, writes and removes string values in the default shared preferences of the given context.
 */
package com.mitetix.mylibrary.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Strings kept in the app's default shared preferences.
 */
public class SPUtil {

    public static String getPrefString(Context context, String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }

    public static void setPrefString(Context context, String key, String value) {
        // apply stores the value in memory at once and writes it to disk in the background.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static void clearKeyValue(Context context, String key) {
        // After removal, getPrefString returns the defValue passed in.
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(key).apply();
    }
}
