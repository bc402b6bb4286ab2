package com.evrebex.dss.util

import android.os.SystemProperties

/**
 * System properties (android.os.SystemProperties).
 */
object SystemPropertyUtil {

    fun get(key: String, def: String): String = SystemProperties.get(key, def)

    fun set(key: String, value: String) = SystemProperties.set(key, value)

    fun getInt(key: String, def: Int): Int = SystemProperties.getInt(key, def)

    fun getBoolean(key: String, def: Boolean): Boolean = SystemProperties.getBoolean(key, def)

    fun setBoolean(key: String, value: Boolean) = set(key, if (value) "true" else "false")
}
