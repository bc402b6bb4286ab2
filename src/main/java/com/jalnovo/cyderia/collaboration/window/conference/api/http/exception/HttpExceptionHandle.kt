/*
 * Turns any exception from an HTTP call into an HttpResponseException that carries a numeric code
 * and a Chinese user-facing message. Retrofit HttpException is checked first and mapped by HTTP
 * status. Every other exception is sorted by type into parse, connection, SSL or unknown failures,
 * each with a code from the ERROR enum. The status constants and message strings are private, so
 * callers only see the returned code and message.
 */
package com.jalnovo.cyderia.collaboration.window.conference.api.http.exception

import com.evrebex.synevel.log.NLog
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

class HttpExceptionHandle {
    companion object {

        private const val TAG = "HttpExceptionHandle"

        /**
         * 未知错误
         */
        private const val NOT_KNOW_ERROR_MSG = "未知错误"

        /**
         * 解析错误
         */
        private const val PARSE_ERROR_MSG = "解析错误"

        private const val SSL_ERROR_MSG = "证书验证错误"

        private const val AUTHORIZED_ERROR_MSG = "授权错误"

        private const val CONNECT_ERROR_MSG = "连接错误"

        /**
         * 网络错误
         */
        private const val NETWORK_ERROR_MSG = "网络错误"

        /**
         * 服务器错误
         */
        private const val SERVER_ERROR_MSG = "服务端错误"

        private const val BAD_GATEWAY = 502

        private const val INTERNAL_SERVER_ERROR = 500

        /**
         * 服务不可用
         */
        private const val SERVICE_UNAVAILABLE = 503

        /**
         * 网关超时
         */
        private const val GATEWAY_TIMEOUT = 504

        /*
          请求超时
         */
        private const val REQUEST_TIMEOUT = 408

        /*
          参数不正确
         */
        private const val INCORRECT_PARAMETER_FORMAT = 412

        private const val NOT_FOUND = 404
        private const val FORBIDDEN = 403
        private const val UNAUTHORIZED = 401

        /**
         * Each branch builds a fresh HttpResponseException from the original exception, sets its
         * message and returns it. The input is never rethrown.
         */
        fun handleException(exception: Exception): HttpResponseException {
            val ex: HttpResponseException
            if (exception is HttpException) {
                // Statuses not listed here fall to the else branch, which relies on the server's
                // error body. For example, 404 gives code 1003 with the network message, while 400
                // reaches the body parse.
                when (exception.code()) {
                    UNAUTHORIZED -> {
                        ex = HttpResponseException(exception, ERROR.AUTHORIZED_ERROR.code)
                        ex.message = AUTHORIZED_ERROR_MSG
                    }
                    INTERNAL_SERVER_ERROR,
                    BAD_GATEWAY,
                    SERVICE_UNAVAILABLE,
                    GATEWAY_TIMEOUT -> {
                        ex = HttpResponseException(exception, ERROR.SERVER_ERROR.code)
                        ex.message = SERVER_ERROR_MSG
                    }
                    NOT_FOUND,
                    REQUEST_TIMEOUT,
                    FORBIDDEN,
                    INCORRECT_PARAMETER_FORMAT -> {
                        ex = HttpResponseException(exception, ERROR.HTTP_ERROR.code)
                        ex.message = NETWORK_ERROR_MSG
                    }
                    else -> {
                        // The code here may be a server-defined value rather than an ERROR code.
                        // For a 409 whose body is {"code":7,"message":"busy"}, the result is code
                        // 7 with message busy.
                        var code = 0
                        var message: String?
                        val errorBodyString: String? = exception.response()?.errorBody()?.string()
                        // The error body can be read only once, so its text is kept in
                        // errorBodyString for the fallback. A null body, non-JSON text, or a
                        // missing int code or message string makes parsing throw. For example,
                        // plain-text Bad Request on a 400 yields code 400 with that text.
                        try {
                            val errorBodyJsonObject = JSONObject(errorBodyString)
                            code = errorBodyJsonObject.getInt("code")
                            message = errorBodyJsonObject.getString("message")
                        } catch (te: Exception) {
                            // This also replaces a code that was already read when only message
                            // was missing, so the HTTP status wins. The message is null when there
                            // was no body.
                            message = errorBodyString
                            code = exception.code()
                        }
                        ex = HttpResponseException(exception, code)
                        ex.message = message
                    }
                }
                // Only this HTTP branch logs the resulting code.
                NLog.d(TAG, "code ---> " + ex.code)
                return ex
            } else if (exception is JsonParseException
                || exception is JSONException
                || exception is ParseException
            ) {
                // Gson, org.json and java.text parse failures all share code 1001.
                ex = HttpResponseException(exception, ERROR.PARSE_ERROR.code)
                ex.message = PARSE_ERROR_MSG
                return ex
            } else if (exception is ConnectException
                || exception is SocketTimeoutException
                || exception is UnknownHostException
            ) {
                // Refused connections, socket timeouts and unresolved hosts map to 4001, whereas
                // an HTTP 408 becomes 1003 above.
                ex = HttpResponseException(exception, ERROR.NETWORK_ERROR.code)
                ex.message = CONNECT_ERROR_MSG
                return ex
            } else if (exception is SSLHandshakeException) {
                ex = HttpResponseException(exception, ERROR.SSL_ERROR.code)
                ex.message = SSL_ERROR_MSG
                return ex
            } else {
                ex = HttpResponseException(exception, ERROR.UNKNOW.code)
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
         * 未知错误
         */
        UNKNOW(1000),

        /**
         * 解析错误
         */
        PARSE_ERROR(1001),

        /**
         * 网络错误
         */
        NETWORK_ERROR(4001),

        /**
         * 协议出错
         */
        HTTP_ERROR(1003),

        /**
         * 证书出错
         */
        SSL_ERROR(1005),

        /**
         * 授权错误
         */
        AUTHORIZED_ERROR(1006),

        /**
         * 服务端错误
         */
        SERVER_ERROR(5001)
    }
}
