/*
 * Base RxJava consumer of upload errors: it holds the shared code constants and the last mapped
 * code, and leaves reporting to subclasses through sendErrorMsg. The base accept is empty, so a
 * subclass must override it to turn a Throwable into a code and report it.
 */
package com.jalnovo.drive.upload

import io.reactivex.functions.Consumer
import java.io.IOException

/**
 * <pre>
 *     desc   : 接口调用失败处理类
 * </pre>
 */
abstract class ErrorHandler :Consumer<Throwable> {

    companion object {
        const val NOT_KNOW_HOST_CODE = 410
        const val NOT_KNOW_HOST_MSG = "UnknownHostException"

        // 服务异常码
        const val CODE_UPLOAD_FILE_TOO_BIG = 4001002
        /**
         * The string forms of these codes are searched for as substrings of an HTTP error body's
         * text, not parsed as numbers.
         */
        const val CODE_UPLOAD_FILE_TOO_BIG_STRING = "4001002"
        const val NOT_ENOUGH_SPACE = 4001001
        const val NOT_ENOUGH_SPACE_STRING = "4001001"

        // 参数长度
        const val INCORRECT_PARAMETER_LENGTH = 400
        // 参数格式
        const val INCORRECT_PARAMETER_FORMAT = 412
        //服务器返回错误  5001000
        const val SERVER_ERROR = "5001000"
        //TOKEN过期  401
        const val UNAUTHORIZED = 401
        const val FORBIDDEN = 403
        const val NOT_FOUND = 404
        const val REQUEST_TIMEOUT = 408
        const val INTERNAL_SERVER_ERROR = 500
        const val BAD_GATEWAY = 502
        const val SERVICE_UNAVAILABLE = 503
        const val GATEWAY_TIMEOUT = 504
    }
    /**
     * Starts at 200. It keeps the last value set until the next error sets it.
     */
    protected var mErrorCode = 200

    @Throws(IOException::class)
    override fun accept(t: Throwable?) {

    }
    abstract fun sendErrorMsg(errorCode : Int,errorMsg : String)
}
