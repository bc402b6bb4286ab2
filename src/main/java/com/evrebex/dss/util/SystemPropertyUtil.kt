/*
 * Pass-through to the remote board library's SystemPropertyUtil, imported as PropertyReader so the
 * same-named objects don't clash; each method forwards its arguments unchanged.
 */
package com.evrebex.dss.util

import com.synevel.remoteboard.utils.SystemPropertyUtil as PropertyReader

/**
 * System properties (android.os.SystemProperties), read and written by the remote board's
 * SystemPropertyUtil.
 */
object SystemPropertyUtil {

    fun get(key: String, def: String): String = PropertyReader.get(key, def)

    fun set(key: String, value: String) = PropertyReader.set(key, value)

    fun getInt(key: String, def: Int): Int = PropertyReader.getInt(key, def)

    fun getBoolean(key: String, def: Boolean): Boolean = PropertyReader.getBoolean(key, def)

    fun setBoolean(key: String, value: Boolean) = PropertyReader.setBoolean(key, value)
}
