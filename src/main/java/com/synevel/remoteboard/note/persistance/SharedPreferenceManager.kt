package com.synevel.remoteboard.note.persistance

import android.content.Context
import android.content.SharedPreferences

/**
 * Settings of the remote board's views, in the "remoteboard" preferences; init before use.
 */
object SharedPreferenceManager {
    private var preferences: SharedPreferences? = null

    fun init(context: Context) {
        preferences = context.applicationContext.getSharedPreferences("remoteboard", Context.MODE_PRIVATE)
    }

    fun putInt(key: String, value: Int) {
        preferences?.edit()?.putInt(key, value)?.apply()
    }

    fun getInt(key: String, defValue: Int): Int = preferences?.getInt(key, defValue) ?: defValue
}
