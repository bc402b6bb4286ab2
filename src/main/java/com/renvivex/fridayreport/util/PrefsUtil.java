/*
 * Singleton wrapper over one private SharedPreferences file that stores typed values and, under
 * fixed keys, a session id, session start and end times and activity resume and pause times.
 * Getters return null for a missing session id and 0 for missing times, and clearSessionInfo
 * removes all five keys in one edit.
 */
package com.renvivex.fridayreport.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvivex.fridayreport.internal.ContextHelper;

public class PrefsUtil {
    /**
     * Package-visible, unlike the two activity time keys.
     */
    static final String SESSION_ID = "session_id";
    static final String SESSION_START_TIME = "session_start_time";
    static final String SESSION_END_TIME = "session_end_time";
    private static final String ACTIVITY_RESUME_TIME = "a_resume_time";
    private static final String ACTIVITY_PAUSE_TIME = "a_pause_time";
    private static final String GENERAL_PREF = "friday_general_pref";

    private SharedPreferences mPreferences;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile PrefsUtil sInstance = null;

    public static PrefsUtil getInstance() {
        if (null == sInstance) {
            synchronized (PrefsUtil.class) {
                if (null == sInstance) {
                    // The first call needs ContextHelper to already hold an application context,
                    // since the constructor opens the preferences through it.
                    sInstance = new PrefsUtil();
                }
            }
        }
        return sInstance;
    }

    private PrefsUtil() {
        mPreferences = ContextHelper
                        .getApplicationContext()
                        .getSharedPreferences(GENERAL_PREF, Context.MODE_PRIVATE);
    }

    public void setLongValue(String key, long value) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putLong(key, value);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value but a crash may lose it.
        editor.apply();
    }

    public long getLongValue(String key, long defValue) {
        return mPreferences.getLong(key, defValue);
    }

    public void setIntValue(String key, int value) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * The stored int is widened to long on return.
     */
    public long getIntValue(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public void setStringValue(String key, String value) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public String getStringValue(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public void setSessionId(String sessionId) {
        setStringValue(SESSION_ID, sessionId);
    }

    public String getSessionId() {
        return getStringValue(SESSION_ID, null);
    }

    public void setSessionStartTime(long time) {
        setLongValue(SESSION_START_TIME, time);
    }

    public long getSessionStartTime() {
        return getLongValue(SESSION_START_TIME, 0);
    }

    public void setSessionEndTime(long time) {
        setLongValue(SESSION_END_TIME, time);
    }

    public long getSessionEndTime() {
        return getLongValue(SESSION_END_TIME, 0);
    }

    public void setActivityResumeTime(long time) {
        setLongValue(ACTIVITY_RESUME_TIME, time);
    }

    public long getActivityResumeTime() {
        return getLongValue(ACTIVITY_RESUME_TIME, 0);
    }

    public void setActivityPauseTime(long time) {
        setLongValue(ACTIVITY_PAUSE_TIME, time);
    }

    public long getActivityPauseTime() {
        return getLongValue(ACTIVITY_PAUSE_TIME, 0);
    }

    public void clearSessionInfo() {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.remove(SESSION_START_TIME);
        editor.remove(SESSION_END_TIME);
        editor.remove(SESSION_ID);
        editor.remove(ACTIVITY_RESUME_TIME);
        editor.remove(ACTIVITY_PAUSE_TIME);
        // One apply removes all five keys together.
        editor.apply();
    }
}
