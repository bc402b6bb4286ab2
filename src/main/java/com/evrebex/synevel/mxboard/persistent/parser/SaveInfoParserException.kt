package com.evrebex.synevel.mxboard.persistent.parser

/**
 * 解析异常类
 */
class SaveInfoParserException @JvmOverloads constructor(
    message: String? = null,
    cause: Throwable? = null
) : Exception(message, cause) {
}
