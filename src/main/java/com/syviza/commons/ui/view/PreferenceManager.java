/*
 * Keeps one process-wide instance that reads and writes int values in the application's private
 * "commons_ui" preferences. The instance is created lazily from the current Application.
 */
package com.syviza.commons.ui.view;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of the commons views, kept in the application's "commons_ui" preferences.
 */
public final class PreferenceManager {
    private static PreferenceManager sInstance;
    private final SharedPreferences mPreferences;

    private PreferenceManager(Context context) {
        mPreferences = context.getSharedPreferences("commons_ui", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance. The first call
     * needs an Application to exist.
     */
    public static synchronized PreferenceManager getInstance() {
        if (sInstance == null) {
            sInstance = new PreferenceManager(ActivityThread.currentApplication());
        }
        return sInstance;
    }

    public void putInt(String key, int value) {
        // apply() updates the in-memory values at once, so getInt sees the new value immediately.
        // The disk write happens in the background.
        mPreferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }
}
