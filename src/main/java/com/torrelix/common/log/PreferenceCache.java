/*
 * Static access to one private SharedPreferences file through AppContext. Every call looks the
 * file up again, and writes go through apply, so they return before reaching disk.
 */
package com.torrelix.common.log;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preference store (the signed-in user, where the splash screen goes next).
 */
public class PreferenceCache {
    private static final String NAME = "photovoltaic_preferences";

    /**
     * Needs AppContext to be set. The fixed name makes every caller share the same file, so
     * clearAll wipes every key written through this class.
     */
    private static SharedPreferences preferences() {
        return AppContext.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    /**
     * "" when the key is absent.
     */
    public static String getString(String key) {
        return preferences().getString(key, "");
    }

    /**
     * -1 when the key is absent: nobody has logged in, or the user logged out.
     */
    public static int getInt(String key) {
        return preferences().getInt(key, -1);
    }

    public static void clearAll() {
        preferences().edit().clear().apply();
    }
}
