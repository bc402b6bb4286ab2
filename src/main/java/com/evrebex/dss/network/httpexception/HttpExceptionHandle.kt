/*
 * Turns an exception from a network call into an HttpResponseException that carries an app-level
 * error code and a short Chinese message. handleException checks the exception kind in a fixed
 * order: a Retrofit HttpException is sorted by HTTP status, then JSON or parse failures, then
 * connection failures, then SSL handshake failures, and anything else counts as unknown. For HTTP
 * statuses outside the listed groups, it tries to read a JSON error body with "code" and "message"
 * fields. The ERROR enum supplies the codes, and everything sits in the companion so callers use
 * it without an instance.
 */
package com.evrebex.dss.network.httpexception

import android.util.Log
import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import javax.net.ssl.SSLHandshakeException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

class HttpExceptionHandle {

    companion object {
        private const val TAG = "HttpExceptionHandle"

        /**
         * http code 错误码
         */
        private const val UNAUTHORIZED = 401
        private const val FORBIDDEN = 403
        private const val NOT_FOUND = 404
        private const val REQUEST_TIMEOUT = 408
        private const val INTERNAL_SERVER_ERROR = 500
        private const val BAD_GATEWAY = 502
        private const val SERVICE_UNAVAILABLE = 503
        private const val GATEWAY_TIMEOUT = 504
        /**
         * 412 is handled together with 403, 404 and 408 in the HTTP_ERROR group rather than in its
         * own branch.
         */
        private const val INCORRECT_PARAMETER_FORMAT = 412

        private const val AUTHORIZED_ERROR_MSG = "授权错误"
        private const val NETWORK_ERROR_MSG = "网络错误"
        private const val SERVER_ERROR_MSG = "服务端错误"
        private const val PARSE_ERROR_MSG = "解析错误"
        private const val CONNECT_ERROR_MSG = "连接错误"
        private const val SSL_ERROR_MSG = "证书验证错误"
        private const val NOT_KNOW_ERROR_MSG = "未知错误"

        fun handleException(exception: Exception): HttpResponseException {
            // Every branch assigns ex before returning, as lateinit requires; code is kept
            // separately so the HTTP path can log it.
            lateinit var ex: HttpResponseException
            var code = 0
            if (exception is HttpException) {
                // 401 maps to AUTHORIZED_ERROR (1006), 412/403/404/408 to HTTP_ERROR (1003) and
                // 500/502/503/504 to SERVER_ERROR (5001); any other status falls through to body
                // parsing.
                when (exception.code()) {
                    UNAUTHORIZED -> {
                        code = ERROR.AUTHORIZED_ERROR.code
                        ex = HttpResponseException(exception, code)
                        ex.message = AUTHORIZED_ERROR_MSG
                    }
                    INCORRECT_PARAMETER_FORMAT,
                    FORBIDDEN,
                    NOT_FOUND,
                    REQUEST_TIMEOUT -> {
                        code = ERROR.HTTP_ERROR.code
                        ex = HttpResponseException(exception, code)
                        ex.message = NETWORK_ERROR_MSG
                    }
                    INTERNAL_SERVER_ERROR,
                    BAD_GATEWAY,
                    SERVICE_UNAVAILABLE,
                    GATEWAY_TIMEOUT -> {
                        code = ERROR.SERVER_ERROR.code
                        ex = HttpResponseException(exception, code)
                        ex.message = SERVER_ERROR_MSG
                    }
                    else -> {
                        // msg is null when there is no response or no error body; string() reads
                        // the whole body, so it can be read only once.
                        var msg = exception.response()?.errorBody()?.string()
                        try {
                            // 尝试从错误数据中解析 code 和 message
                            val b = JSONObject(msg)
                            // For a body {"code":2001,"message":"x"}, code becomes 2001 and the
                            // message "x". If parsing fails (null or non-JSON body, missing key),
                            // code becomes the HTTP status, e.g. 409, and msg keeps the raw body
                            // text.
                            code = b.getInt("code")
                            msg = b.getString("message")
                        } catch (e1: Exception) {
                            // 转换错误,使用原始错误信息
                            code = exception.code()
                        }
                        ex = HttpResponseException(exception, code)
                        ex.message = msg
                    }
                }
                // Only the HTTP path logs the resulting code; the unknown path logs the exception
                // instead.
                Log.d(TAG, "error code ---> $code")
                return ex
            } else if (exception is JsonParseException
                || exception is JSONException
                || exception is ParseException
            ) {
                // Gson, org.json and java.text parse failures all map to PARSE_ERROR (1001).
                code = ERROR.PARSE_ERROR.code
                ex = HttpResponseException(exception, code)
                ex.message = PARSE_ERROR_MSG
                return ex
            } else if (exception is ConnectException
                || exception is SocketTimeoutException
                || exception is UnknownHostException
            ) {
                // Refused connections, socket timeouts and failed host lookups all map to
                // NETWORK_ERROR (4001).
                code = ERROR.NETWORK_ERROR.code
                ex = HttpResponseException(exception, code)
                ex.message = CONNECT_ERROR_MSG
                return ex
            } else if (exception is SSLHandshakeException) {
                code = ERROR.SSL_ERROR.code
                ex = HttpResponseException(exception, code)
                ex.message = SSL_ERROR_MSG
                return ex
            } else {
                // Any exception type not matched above, including IOExceptions other than the
                // listed ones, ends here as UNKNOW (1000).
                code = ERROR.UNKNOW.code
                Log.d(TAG, "exception: $exception")
                ex = HttpResponseException(exception, code)
                ex.message = NOT_KNOW_ERROR_MSG
                return ex
            }
        }
    }

    /**
     * 约定异常
     */
    enum class ERROR(val code: Int) {
        /**
         * These are the codes placed in HttpResponseException; in the fallback HTTP branch the
         * code may instead be a server-supplied value or a raw HTTP status.
         */
        UNKNOW(1000),

        PARSE_ERROR(1001),

        NETWORK_ERROR(4001),

        HTTP_ERROR(1003),

        SSL_ERROR(1005),

        AUTHORIZED_ERROR(1006),

        SERVER_ERROR(5001)
    }
}
