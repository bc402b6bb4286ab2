/*
 * Backs a Kotlin property with a single SharedPreferences entry. Reads and writes resolve the key
 * the same way, then dispatch on the runtime type to the matching typed getter or putter. Only
 * String, Boolean, Int, Long and Float are handled; any other type throws
 * IllegalArgumentException.
 */
package com.evrebex.captain.fenranor.service.persistent

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 基于 SharedPreferences 的属性委托，key 为空时使用属性名作为键
 */
@Suppress("UNCHECKED_CAST")
internal class InternalDelegate<T>(
    private val sp: SharedPreferences,
    private val key: String,
    private val defaultValue: T
) : ReadWriteProperty<Any?, T> {
    /**
     * The getter is chosen from the type of defaultValue, not from what is stored, so the declared
     * default fixes the stored type. A String read falls back to the default when the stored value
     * is null.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val ourKey = if (key.isEmpty()) {
            property.name
        } else {
            key
        }
        return when (defaultValue) {
            is String -> sp.getString(ourKey, defaultValue) ?: defaultValue
            is Boolean -> sp.getBoolean(ourKey, defaultValue)
            is Int -> sp.getInt(ourKey, defaultValue)
            is Long -> sp.getLong(ourKey, defaultValue)
            is Float -> sp.getFloat(ourKey, defaultValue)
            else -> throw IllegalArgumentException("the type of defaultValue is not accepted")
        } as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val ourKey = if (key.isEmpty()) {
            property.name
        } else {
            key
        }
        // Dispatch here uses the runtime type of the written value, so a null value reaches the
        // else branch and throws. Each write opens its own editor and calls apply(), which saves
        // asynchronously.
        when (value) {
            is String -> sp.edit().putString(ourKey, value).apply()
            is Boolean -> sp.edit().putBoolean(ourKey, value).apply()
            is Int -> sp.edit().putInt(ourKey, value).apply()
            is Long -> sp.edit().putLong(ourKey, value).apply()
            is Float -> sp.edit().putFloat(ourKey, value).apply()
            else -> throw IllegalArgumentException("the type of value is not accepted")
        }
    }
}
