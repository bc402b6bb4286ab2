/*
 * Holds one app-wide SharedPreferences and makes property delegates bound to it; init must run
 * first, because delegate reads sp at once and Delegates.notNull throws before it is set.
 */
package com.evrebex.captain.fenranor.service.persistent

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty

object SharedPreferenceDelegate {
    private var sp: SharedPreferences by Delegates.notNull()

    fun init(context: Context, spName: String) {
        sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
    }

    /**
     * A delegate keeps the SharedPreferences it was given here, even if init later switches to
     * another file.
     */
    fun <T> delegate(key: String = "", defaultValue: T): ReadWriteProperty<Any?, T> {
        return InternalDelegate(sp, key, defaultValue)
    }
}
