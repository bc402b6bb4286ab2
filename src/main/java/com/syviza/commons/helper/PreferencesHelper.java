/*
 * Stores and reads a smart-pen paired flag, as the text "true" or "false", through a shared
 * content provider addressed by COMMON_URI. Writes go through update and reads through query, one
 * key at a time.
 */
package com.syviza.commons.helper;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class PreferencesHelper {

    private static final String TRUE = "true";
    private static final String FALSE = "false";
    private static final String KEY = "key";
    private static final String VALUE = "value";
    private static final Uri COMMON_URI = Uri.parse("content://com.renvivex.mindlinkerservice.provider.CommonContentProvider/key");
    private static final String KEY_SMART_PEN_PAIRED = "smart_pen_paired";

    private static boolean putString(Context context, String key, String value) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY, key);
        contentValues.put(VALUE, value);
        // Only update is used, never insert. The result is true only when the provider reports at
        // least one changed row, and setSmartPenPaired ignores it.
        return resolver.update(COMMON_URI, contentValues, null, null) > 0;
    }

    private static String getString(Context context, String key) {
        ContentResolver resolver = context.getContentResolver();
        // The key itself is passed as the projection, and the value is taken from column 0 of the
        // first row. A null or empty cursor leaves "", and the cursor is closed in either case.
        Cursor cusor = resolver.query(COMMON_URI, new String[]{ key }, null, null, null);
        String value = "";
        if (cusor != null && cusor.moveToFirst()) {
            value =cusor.getString(0);
        }
        if (cusor != null){
            cusor.close();
        }
        return value;
    }

    public static void setSmartPenPaired(Context context,boolean paired){
        putString(context,KEY_SMART_PEN_PAIRED,paired ? TRUE : FALSE);
    }

    public static boolean isSmartPenPaired(Context context){
        String result = getString(context,KEY_SMART_PEN_PAIRED);
        // Anything other than the exact text "true" reads as not paired, including "", null or
        // "TRUE".
        return result != null && result.equals(TRUE);
    }
}
