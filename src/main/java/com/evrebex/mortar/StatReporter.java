/*
 * Appends one JSON record per reported failure to a JSON array string kept under KEY_RECORDS in
 * the preferences the caller passes. markStart stores a monotonic-clock baseline that report uses
 * for each record's cost. report reads the whole array, appends a record and writes the array back
 * with apply.
 */
package com.evrebex.mortar;

import android.content.SharedPreferences;
import android.os.SystemClock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps a record of each failed download in the statistics preferences: url, status code,
 * details, method, time taken since markStart and when it happened.
 */
public final class StatReporter {
    static final String KEY_RECORDS = "download_stat_records";
    /**
     * Zero until markStart first runs, and shared by every later report, so cost is measured from
     * the latest markStart.
     */
    private static long startTime;

    private StatReporter() {
    }

    public static void markStart() {
        startTime = SystemClock.elapsedRealtime();
    }

    public static synchronized void report(SharedPreferences pref, String url, int code, String json, String method) {
        if (pref == null) {
            return;
        }
        try {
            // The whole array is read, extended and rewritten, and synchronized keeps two
            // concurrent reports from overwriting each other's record. A stored value that is not
            // a JSON array throws, which is logged, and nothing is written.
            JSONArray records = new JSONArray(pref.getString(KEY_RECORDS, "[]"));
            JSONObject record = new JSONObject();
            record.put("url", url);
            record.put("code", code);
            record.put("detail", json);
            record.put("method", method);
            // Elapsed realtime measures the duration, and wall-clock time stamps the record.
            // Without markStart the cost is 0.
            record.put("cost", startTime == 0 ? 0 : SystemClock.elapsedRealtime() - startTime);
            record.put("time", System.currentTimeMillis());
            records.put(record);
            pref.edit().putString(KEY_RECORDS, records.toString()).apply();
        } catch (JSONException e) {
            app.utils.Logger.logError(app.utils.ErrorFormatter.format(e));
        }
    }
}
