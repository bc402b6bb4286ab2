package com.evrebex.dss.util

import com.google.gson.Gson

object JsonUtil {
    private val gson = Gson()

    fun <T> deserialize(json: String?, clazz: Class<T>): T? {
        return try {
            gson.fromJson(json, clazz)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
