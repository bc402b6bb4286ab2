/*
 * Turns a failed upload call's Throwable into one integer code, stores it in mErrorCode and
 * reports it through sendErrorMsg with an empty message. HTTP errors are split by status. A 400
 * response is split further by searching its body text for service codes.
 */
package com.jalnovo.drive.upload

import com.evrebex.synevel.log.NLog
import java.io.IOException
import java.net.ConnectException
import java.net.UnknownHostException
import retrofit2.HttpException

/**
 * <pre>
 *     desc   : 上传处理失败类
 * </pre>
 */
abstract class UploadError : ErrorHandler() {

    companion object {
        private const val TAG = "OnError"
    }

    @Throws(IOException::class)
    override fun accept(t: Throwable?) {
        when (t) {
            is HttpException -> {
                when (t.code()) {
                    INCORRECT_PARAMETER_LENGTH -> {

                        // The body is read into text once, and errMsg is reused for every check
                        // and log below, since an OkHttp response body can be read only once.
                        val errMsg = t.response()?.errorBody()?.string()!!
                        // The checks run in order, so a body holding both the space code and the
                        // size code maps to NOT_ENOUGH_SPACE.
                        if (errMsg.contains(NOT_ENOUGH_SPACE_STRING)) {
                            // 无法创建文件，没有足够的空间
                            mErrorCode = NOT_ENOUGH_SPACE
                        } else if (errMsg.contains(CODE_UPLOAD_FILE_TOO_BIG_STRING)) {
                            // 上传文件过大
                            mErrorCode = CODE_UPLOAD_FILE_TOO_BIG
                        } else if (errMsg.contains(SERVER_ERROR)) {
                            // 服务异常
                            mErrorCode = INTERNAL_SERVER_ERROR
                        } else {
                            mErrorCode = INCORRECT_PARAMETER_LENGTH
                            NLog.e(TAG, "errMsg$errMsg errorCode = " + t.response()?.code())
                        }
                        NLog.e(TAG, "errMsg$errMsg errorCode = $errMsg")
                    }
                    INTERNAL_SERVER_ERROR ->  {
                        mErrorCode = INTERNAL_SERVER_ERROR
                    }
                    UNAUTHORIZED ->  {
                        mErrorCode = UNAUTHORIZED
                    }
                    // These statuses all become the 500 code. Only 400 bodies, 401 and an unknown
                    // host yield any other code.
                    FORBIDDEN,
                    NOT_FOUND,
                    REQUEST_TIMEOUT,
                    INCORRECT_PARAMETER_FORMAT,
                    BAD_GATEWAY,
                    SERVICE_UNAVAILABLE,
                    GATEWAY_TIMEOUT ->  {
                        mErrorCode = INTERNAL_SERVER_ERROR
                    }
                    else ->  {
                        mErrorCode = INTERNAL_SERVER_ERROR
                    }
                }
            }

            is ConnectException ->  {
                mErrorCode = INTERNAL_SERVER_ERROR
            }

            is UnknownHostException ->  {
                mErrorCode = NOT_KNOW_HOST_CODE
            }
            else ->  {
                mErrorCode = INTERNAL_SERVER_ERROR
            }
        }
        // This runs after every branch, so each accepted Throwable leads to exactly one
        // sendErrorMsg call.
        sendErrorMsg(mErrorCode, "")
    }
}
