/*
 * Returns a throwable's message, or its toString when the message is null, or "null" for a null
 * throwable.
 */
package com.jalnovo.login.utils

object ExceptionUtil {
    fun getMessage(throwable: Throwable?): String {
        return throwable?.message ?: throwable?.toString() ?: "null"
    }
}
