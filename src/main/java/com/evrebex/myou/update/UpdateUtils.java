/*
 * Reads and writes the update module's settings in one private SharedPreferences file: download
 * folder, cache size, ignored version code, auto-install, auto-popup, notify flag, and the app's
 * package name and version code. Each getter falls back to a default when its key is unset. Each
 * setter commits asynchronously with apply, which updates the in-memory map at once, so a read
 * right after sees the new value.
 */
package com.evrebex.myou.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;

/**
 * Update settings of the app, in the "mengyou_update_pref" preferences.
 */
public final class UpdateUtils {
    private static final String PREF = "mengyou_update_pref";
    private static final String KEY_DOWNLOAD_PATH = "download_path";
    private static final String KEY_CACHE_SIZE = "cache_size";
    private static final String KEY_IGNORE_VERSION = "ignore_version";
    private static final String KEY_AUTO_INSTALL = "auto_install";
    private static final String KEY_AUTO_POPUP = "auto_popup";
    private static final String KEY_NOTIFY = "notify";
    private static final String KEY_PACKAGE = "package_name";
    private static final String KEY_VERSION_CODE = "version_code";
    /** 100 MB. */
    private static final long DEFAULT_CACHE_SIZE = 100L * 1024 * 1024;

    private UpdateUtils() {
    }

    /**
     * Opened on every call. Android caches the instance per name, so all methods share one file
     * and one in-memory map.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
    }

    /** Folder of downloaded packages, ending with a separator. */
    public static String getDownloadPath(Context context) {
        String path = prefs(context).getString(KEY_DOWNLOAD_PATH, null);
        if (path == null) {
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            // An unset path falls back to the app's external Downloads folder. getExternalFilesDir
            // returns null when shared storage is unavailable, and then a "download" folder under
            // internal files is used. The folder is not created here.
            path = (dir != null ? dir : new File(context.getFilesDir(), "download")).getAbsolutePath();
        }
        // The trailing separator lets callers append a file name directly, e.g. "/data/x/download"
        // becomes "/data/x/download/". A path that already ends in one is kept as it is.
        return path.endsWith(File.separator) ? path : path + File.separator;
    }

    public static void setDownloadPath(Context context, String path) {
        prefs(context).edit().putString(KEY_DOWNLOAD_PATH, path).apply();
    }

    /**
     * Returns the same value as getDownloadPath, separator included.
     */
    public static String getDownloadDir(Context context) {
        return getDownloadPath(context);
    }

    public static long getCacheSize(Context context) {
        // Defaults to DEFAULT_CACHE_SIZE, 104857600 bytes, when nothing is stored.
        return prefs(context).getLong(KEY_CACHE_SIZE, DEFAULT_CACHE_SIZE);
    }

    public static void setCacheSize(Context context, long cacheSize) {
        prefs(context).edit().putLong(KEY_CACHE_SIZE, cacheSize).apply();
    }

    public static int getIgnoreVersion(Context context) {
        // Returns -1 when no version code has been stored.
        return prefs(context).getInt(KEY_IGNORE_VERSION, -1);
    }

    public static void setIgnoreVersion(Context context, int versionCode) {
        prefs(context).edit().putInt(KEY_IGNORE_VERSION, versionCode).apply();
    }

    /**
     * Same as setIgnoreVersion. A later call replaces the earlier code, so only one version is
     * ignored at a time.
     */
    public static void ignoreVersion(Context context, int versionCode) {
        setIgnoreVersion(context, versionCode);
    }

    public static void setDownloadAutoInstall(Context context, boolean autoInstall) {
        prefs(context).edit().putBoolean(KEY_AUTO_INSTALL, autoInstall).apply();
    }

    public static boolean shouldInstall(Context context) {
        // Defaults to true, as auto-popup and notify do.
        return prefs(context).getBoolean(KEY_AUTO_INSTALL, true);
    }

    public static boolean isUpdateAutoPopup(Context context) {
        return prefs(context).getBoolean(KEY_AUTO_POPUP, true);
    }

    public static void setUpdateAutoPopup(Context context, boolean autoPopup) {
        prefs(context).edit().putBoolean(KEY_AUTO_POPUP, autoPopup).apply();
    }

    public static boolean isNotifyEnabled(Context context) {
        return prefs(context).getBoolean(KEY_NOTIFY, true);
    }

    /**
     * Both values go into one edit, so they are applied together. The version code is stored as a
     * string.
     */
    public static void saveAppInfo(Context context, String packageName, String versionCode) {
        prefs(context).edit().putString(KEY_PACKAGE, packageName).putString(KEY_VERSION_CODE, versionCode).apply();
    }
}
