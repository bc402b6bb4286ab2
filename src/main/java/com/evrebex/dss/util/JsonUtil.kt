/*
 * Parses JSON into the given class; any exception, e.g. from malformed input, is printed and
 * yields null.
 */
package com.evrebex.dss.util

import com.evrebex.synevel.rpc.common.utils.BaseJsonUtil

object JsonUtil {

    fun <T> deserialize(json: String?, clazz: Class<T>): T? {
        return try {
            BaseJsonUtil.deserialize(json, clazz)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
