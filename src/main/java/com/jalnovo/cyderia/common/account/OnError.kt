/*
 * Converts an RxJava error into an integer code and passes it, with the throwable's message, to
 * the subclass's onError. Retrofit HttpExceptions are mapped by HTTP status, and a 400 is refined
 * further by searching its response body for numeric codes. A ConnectException becomes 500. The
 * code is stored in mErrorCode before onError is called, and the stack trace is printed
 * afterwards.
 */
package com.jalnovo.cyderia.common.account

import com.evrebex.synevel.log.NLog
import io.reactivex.functions.Consumer
import java.io.IOException
import java.net.ConnectException
import retrofit2.HttpException

abstract class OnError : Consumer<Throwable> {

    companion object {
        private const val TAG = "OnError"
        const val UNAUTHORIZED = 401
        const val NOT_FOUND = 404
        private const val REQUEST_TIMEOUT = 408
        private const val INCORRECT_PARAMETER_LENGTH = 400
        private const val INCORRECT_PARAMETER_FORMAT = 412
        private const val INTERNAL_SERVER_ERROR = 500
        private const val BAD_GATEWAY = 502
        private const val SERVICE_UNAVAILABLE = 503
        private const val GATEWAY_TIMEOUT = 504
        private const val FORBIDDEN = 403
        private const val CLIENT_HANDLE_ERROR = -1
        private const val NOT_KNOW_HOST_MSG = "UnknownHostException"
        private const val CODE_UPLOAD_FILE_TOO_BIG_STRING = "4001002"
        const val CODE_UPLOAD_FILE_TOO_BIG = 4001002
        private const val NOT_ENOUGH_SPACE_STRING = "4001001"
        const val NOT_ENOUGH_SPACE = 4001001
        private const val SERVER_ERROR = "5001000"
        const val NOT_KNOW_HOST_CODE = 410
    }


    /**
     * Receives either a companion constant, 500, or -1. The message is the throwable's own text,
     * not a server-supplied one.
     */
    abstract fun onError(errorCode: Int, displayMessage: String)

    /**
     * Kept between calls. A 400 whose body matches no known code is reported as 400.
     */
    private var mErrorCode = 200

    @Throws(IOException::class)
    override fun accept(t: Throwable) {

        if (t is HttpException) {
            val error = t
            when (error.code()) {
                UNAUTHORIZED -> {
                    mErrorCode = UNAUTHORIZED
                }
                // 403, 408 and 412 are folded into 500 together with the 5xx statuses, so onError
                // cannot tell them apart.
                FORBIDDEN,
                INTERNAL_SERVER_ERROR, BAD_GATEWAY,
                SERVICE_UNAVAILABLE, GATEWAY_TIMEOUT,
                REQUEST_TIMEOUT, INCORRECT_PARAMETER_FORMAT -> {
                    mErrorCode = 500
                }
                NOT_FOUND -> {
                    mErrorCode = NOT_FOUND
                }
                INCORRECT_PARAMETER_LENGTH -> {
                    // The body is read once. The checks run in order, so a body holding both
                    // 4001001 and 4001002 yields NOT_ENOUGH_SPACE.
                    val errMsg: String = error.response()?.errorBody()!!.string()
                    if (errMsg.contains(NOT_ENOUGH_SPACE_STRING)) {
                        mErrorCode = NOT_ENOUGH_SPACE
                    } else if (errMsg.contains(CODE_UPLOAD_FILE_TOO_BIG_STRING)) {
                        mErrorCode = CODE_UPLOAD_FILE_TOO_BIG
                    } else if (errMsg.contains(SERVER_ERROR)) {
                        mErrorCode = 500
                    } else {
                        mErrorCode = INCORRECT_PARAMETER_LENGTH
                        NLog.i(TAG, "accept: errMsg" + errMsg + " errorCode = " + error.response()?.code())
                    }
                    NLog.i(TAG, "accept: errMsg" + errMsg + " errorCode = " + errMsg)
                }
                else -> {
                    // Any status not listed above, for example 409 or 501, is also reported as
                    // 500.
                    mErrorCode = 500
                }
            }

        } else if (t is ConnectException) {
            // 连接失败
            mErrorCode = 500
        } else {
            // Any other throwable becomes CLIENT_HANDLE_ERROR (-1). This includes
            // UnknownHostException, which is an IOException but not a ConnectException.
            mErrorCode = CLIENT_HANDLE_ERROR
        }
        // t.message.toString() gives the text "null" when the throwable has no message, so
        // displayMessage is never a null reference.
        onError(mErrorCode, t.message.toString())
        t.printStackTrace()
    }
}
