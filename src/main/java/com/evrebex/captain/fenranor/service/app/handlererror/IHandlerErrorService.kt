/*
 * Declares the service that receives a server error code together with its ApiError.
 */
package com.evrebex.captain.fenranor.service.app.handlererror

import com.evrebex.captain.fenranor.lib.ApiError
import com.evrebex.captain.fenranor.service.IService

interface IHandlerErrorService : IService {
    //服务端返回错误码的处理
    fun handlerServerError(code: Int, error: ApiError)
}
