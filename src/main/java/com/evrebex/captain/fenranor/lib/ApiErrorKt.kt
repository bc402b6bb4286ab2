/*
 * Turns a failed call's Throwable into an error code and ApiError and hands both to callbacks.
 * parseError reads an HTTP error body as ApiError JSON, maps unknown hosts to -321 and anything
 * else, including null, to -1, and calls its callback once. errorHandle and its extension form fan
 * that result out to several handlers.
 */
@file:JvmName("ApiErrorKt")

package com.evrebex.captain.fenranor.lib

import android.util.Log
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.google.gson.Gson
import com.synevel.logger.AppLogger
import java.net.UnknownHostException
import retrofit2.HttpException

private const val TAG = "ApiError"

// 403100100 版本无效
const val VERSION_INVALID = 403100100

const val UNAUTH_SDK = 4011000
const val UNAUTH_APIPROXY = 4011001

// 异常处理
fun errorHandle(error: Throwable?, vararg handleError: ((Int, ApiError) -> Unit)?) {
    // Each non-null handler is called in argument order with the same code and ApiError; null
    // entries are skipped.
    parseError(error) { code, apiError ->
        handleError.forEach { function -> function?.invoke(code, apiError) }
    }
}

// Same as errorHandle(error, ...), called on the error itself.
@JvmName("errorHandleOf")
fun Throwable?.errorHandle(vararg handleError: ((Int, ApiError) -> Unit)?) = errorHandle(this, *handleError)

fun parseError(error: Throwable?, callback: (Int, ApiError) -> Unit) {
    var invoked = false
    try {
        when (error) {
            is HttpException -> {
                val errorJson = error.response()?.errorBody()?.string()
                AppLogger.errorWithTag(TAG, "errorJson $errorJson ")
                // A missing or empty error body yields code -1 with an empty message.
                if (errorJson.isNullOrEmpty()) {
                    invoked = true
                    callback.invoke(-1, ApiError(code = -1))
                } else {
                    // A body that is not a JSON object makes Gson throw here, before the callback
                    // runs, so the catch below still reports -1 with "error can not be resolved".
                    val apiError = Gson().fromJson(errorJson, ApiError::class.java)

                    val errorCode = apiError.code

                    invoked = true
                    callback.invoke(errorCode, apiError)
                }
            }
            is UnknownHostException -> {
                val errorMessage = "UnknownHostException, ${error.message}"
                AppLogger.errorWithTag(TAG, errorMessage)
                val unknownHostErrorCode = -321 // 未知主机
                invoked = true
                callback.invoke(
                    unknownHostErrorCode, ApiError(
                        code = unknownHostErrorCode, message = errorMessage
                    )
                )
            }
            else -> {
                val errorMessage = "error not is HttpException or UnknownHostException"
                AppLogger.errorWithTag(TAG, errorMessage)
                invoked = true
                callback.invoke(-1, ApiError(code = -1, message = errorMessage))
            }
        }
    } catch (e: Exception) {
        // If the callback itself threw, the exception is passed on instead of calling the callback
        // a second time.
        if (invoked) throw e
        AppLogger.debugWithTag(TAG, "parse error: ${Log.getStackTraceString(e)}")
        // 上报异常日志
        CrashReportUtil.generateCustomLog(e)

        callback.invoke(-1, ApiError(code = -1, message = "error can not be resolved"))
    }

}
