/*
 * Wraps the hidden android.os.SystemProperties class through reflection, because it is not part of
 * the public SDK. Every call looks up the class and method again, with nothing cached. Getters
 * fall back to the caller's default whenever lookup or invocation throws. set only prints the
 * stack trace, so callers never learn that a write failed.
 */
package com.synevel.remoteboard.utils

import android.annotation.SuppressLint

object SystemPropertyUtil {
    @SuppressLint("PrivateApi")
    fun getInt(key: String, def: Int): Int {
        // def is returned both when the property is unset and when reflection fails, and callers
        // cannot tell the two apart.
        var result = def
        try {
            val clazz = Class.forName("android.os.SystemProperties")
            val getMethod = clazz.getMethod("getInt", String::class.java, Int::class.java)
            getMethod.setAccessible(true)
            result = getMethod.invoke(null, key, def) as Int
        } catch (ignored: Exception) {
        }

        return result
    }

    @SuppressLint("PrivateApi")
    fun get(key: String, def: String): String {
        return try {
            val clazz = Class.forName("android.os.SystemProperties")
            val getMethod = clazz.getMethod("get", String::class.java, String::class.java)
            getMethod.setAccessible(true)
            // The hidden method already returns def for a missing key; the catch covers reflection
            // failures.
            getMethod.invoke(null, key, def) as String
        } catch (e: Exception) {
            def
        }
    }

    @SuppressLint("PrivateApi")
    fun set(key: String, value: String) {
        try {
            val clazz = Class.forName("android.os.SystemProperties")
            val setMethod = clazz.getMethod("set", String::class.java, String::class.java)
            setMethod.setAccessible(true)
            setMethod.invoke(null, key, value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the text "true" or "false" through set, so a failed write is swallowed in the same
     * way.
     */
    @SuppressLint("PrivateApi")
    fun setBoolean(key: String, value: Boolean) {
        set(key, value.toString())
    }

    @SuppressLint("PrivateApi")
    fun getBoolean(key: String, def: Boolean): Boolean {
        // Same fallback rule as getInt: def on an unset key or on any exception.
        var result = def
        try {
            val clazz = Class.forName("android.os.SystemProperties")
            val getMethod = clazz.getMethod("getBoolean", String::class.java, Boolean::class.java)
            getMethod.setAccessible(true)
            result = getMethod.invoke(null, key, def) as Boolean
        } catch (ignored: Exception) {
        }

        return result
    }
}
