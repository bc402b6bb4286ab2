package com.evrebex.captain.fenranor.lib

/**
 * 请求接口层
 */
interface IRequestEngine {

    /**
     * The handler receives an Int code and the parsed ApiError.
     */
    fun setErrorHandler(handlerError: (Int, ApiError) -> Unit)
}
