/*
 * Opens the app-private shared preferences file mengyou_general_pref, which the analytics session
 * code reads.
 */
package com.evrebex.myou;

import android.content.Context;
import android.content.SharedPreferences;

 public class PrefsHelper {
    public static SharedPreferences getPreferences(Context mContext) {
        return mContext.getSharedPreferences("mengyou_general_pref", Context.MODE_PRIVATE);
    }
}
