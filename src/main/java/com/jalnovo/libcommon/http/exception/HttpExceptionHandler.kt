/*
 * Turns any exception raised around an HTTP call into an HttpResponseException that carries an
 * app-level code and a Chinese user-facing message. handleException is the only entry point. It
 * switches on the exception type and, for a Retrofit HttpException, also on the HTTP status,
 * taking most codes from the nested ERROR enum. Statuses outside the known groups fall through to
 * the error body, where the server's own JSON code and message take precedence. The class keeps no
 * state, and all constants sit in the companion object, so callers use
 * HttpExceptionHandler.handleException directly.
 */
package com.jalnovo.libcommon.http.exception

import android.util.Log
import com.evrebex.dss.network.httpexception.HttpResponseException
import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import javax.net.ssl.SSLHandshakeException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

class HttpExceptionHandler {

    companion object {

        /**
         * 未授权
         */
        private const val UNAUTHORIZED = 401

        /**
         * 禁止访问
         */
        private const val FORBIDDEN = 403

        /**
         * 未找到
         */
        private const val NOT_FOUND = 404

        /**
         * 访问超时
         */
        private const val REQUEST_TIMEOUT = 408

        /**
         * 参数不匹配
         */
        private const val INCORRECT_PARAMETER_FORMAT = 412

        /**
         * 服务器内部错误
         */
        private const val INTERNAL_SERVER_ERROR = 500

        /**
         * 错误网关
         */
        private const val BAD_GATEWAY = 502

        /**
         * 服务不可用
         */
        private const val SERVICE_UNAVAILABLE = 503

        /**
         * 网关超时
         */
        private const val GATEWAY_TIMEOUT = 504

        private const val TAG = "HttpExceptionHandle"

        /**
         * 授权错误
         */
        private const val AUTHORIZED_ERROR_MSG = "授权错误"

        /**
         * 解析错误
         */
        private const val PARSE_ERROR_MSG = "解析错误"

        /**
         * 网络错误
         */
        private const val NETWORK_ERROR_MSG = "网络错误"

        /**
         * 连接错误
         */
        private const val CONNECT_ERROR_MSG = "连接错误"

        /**
         * 证书出错
         */
        private const val SSL_ERROR_MSG = "证书验证错误"

        /**
         * 未知错误
         */
        private const val NOT_KNOW_ERROR_MSG = "未知错误"

        /**
         * 服务器错误
         */
        private const val SERVER_ERROR_MSG = "服务端错误"

        /**
         * The final else catches every unmatched type, so the method always returns a result
         * instead of rethrowing, and the original exception is passed into that result.
         */
        fun handleException(exception: Exception): HttpResponseException {

            // Each branch below assigns code and ex exactly once, which Kotlin's
            // definite-assignment check requires for these vals.
            val code: Int
            val ex: HttpResponseException

            when (exception) {
                is HttpException -> {
                    // Switches on the HTTP status: for example, 502 lands in the server group with
                    // code 5001, while 401 gives 1006.
                    when (exception.code()) {
                        UNAUTHORIZED -> {
                            code = ERROR.AUTHORIZED_ERROR.code
                            ex = HttpResponseException(exception, code)
                            ex.message = AUTHORIZED_ERROR_MSG
                        }

                        // These four client statuses share HTTP_ERROR (1003) and the generic
                        // network message, not a status-specific one.
                        FORBIDDEN, NOT_FOUND, REQUEST_TIMEOUT, INCORRECT_PARAMETER_FORMAT -> {
                            code = ERROR.HTTP_ERROR.code
                            ex = HttpResponseException(exception, code)
                            ex.message = NETWORK_ERROR_MSG
                        }
                        INTERNAL_SERVER_ERROR, BAD_GATEWAY, SERVICE_UNAVAILABLE, GATEWAY_TIMEOUT -> {
                            code = ERROR.SERVER_ERROR.code
                            ex = HttpResponseException(exception, code)
                            ex.message = SERVER_ERROR_MSG
                        }
                        else -> {

                            // string() consumes the error body, which OkHttp lets be read only
                            // once. A missing response or body gives null here.
                            val responseDate: String? = exception.response()?.errorBody()?.string()

                            // Prefer the server's own code/message; fall back to the HTTP status and raw body
                            var errorCode: Int
                            var message: String?
                            if (responseDate == null) {
                                errorCode = exception.code()
                                message = responseDate
                            } else {
                                // Example: the body {"code":2001,"message":"x"} gives code 2001
                                // and message x. A non-JSON body, or JSON missing either key,
                                // throws instead and falls back to the status, such as 409, with
                                // the raw body as the message.
                                try {
                                    val json = JSONObject(responseDate)
                                    errorCode = json.getInt("code")
                                    message = json.getString("message")
                                } catch (e: Exception) {
                                    errorCode = exception.code()
                                    message = responseDate
                                }
                            }
                            code = errorCode
                            ex = HttpResponseException(exception, code)
                            ex.message = message
                        }

                    }
                    // Only this HttpException path logs; the other branches return without
                    // logging.
                    Log.d(TAG, "code ---> $code msg = ${ex.message}")
                    return ex
                }
                is JsonParseException, is JSONException, is ParseException -> {
                    code = ERROR.PARSE_ERROR.code
                    ex = HttpResponseException(exception, code)
                    ex.message = PARSE_ERROR_MSG
                    return ex
                }
                is ConnectException, is SocketTimeoutException, is UnknownHostException -> {
                    code = ERROR.NETWORK_ERROR.code
                    ex = HttpResponseException(exception, code)
                    ex.message = CONNECT_ERROR_MSG
                    return ex
                }
                is SSLHandshakeException -> {
                    code = ERROR.SSL_ERROR.code
                    ex = HttpResponseException(exception, code)
                    ex.message = SSL_ERROR_MSG
                    return ex
                }
                else -> {
                    code = ERROR.UNKNOW.code
                    ex = HttpResponseException(exception, code)
                    ex.message = NOT_KNOW_ERROR_MSG
                    return ex
                }
            }

        }

    }

    /**
     * These are app-level codes, not HTTP statuses, yet server-defined codes from the fallback
     * branch travel in the same code field.
     */
    enum class ERROR(val code: Int) {
        UNKNOW(1000),
        PARSE_ERROR(1001),
        NETWORK_ERROR(4001),
        HTTP_ERROR(1003),
        SSL_ERROR(1005),
        AUTHORIZED_ERROR(1006),
        SERVER_ERROR(5001)
    }

}
