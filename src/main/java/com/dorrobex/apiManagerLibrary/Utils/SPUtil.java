/*
 * Keeps the module's boolean settings in one private SharedPreferences file; the openStart job
 * writes the openStart flag here and BootReceiver reads it at boot.
 */
package com.dorrobex.apiManagerLibrary.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The module's settings, kept in the app's SharedPreferences.
 */
public class SPUtil {

    private static final String NAME = "apiManagerLibrary";

    private final SharedPreferences preferences;

    private SPUtil(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Each call makes a new wrapper over the same named file, and the application context is used
     * so no activity is held.
     */
    public static SPUtil getInstance(Context context) {
        return new SPUtil(context.getApplicationContext());
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk later, but getBoolean sees the new value at once.
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }
}
