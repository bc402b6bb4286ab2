package com.evrebex.dss.network.httpexception

/**
 * A failed request: the original exception, an HttpExceptionHandle.ERROR code (or the server's
 * code) and a message for the user.
 */
class HttpResponseException(cause: Throwable, val code: Int) : Exception(cause) {
    override var message: String? = null
}
