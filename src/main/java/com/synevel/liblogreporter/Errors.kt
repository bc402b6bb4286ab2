/*
 * Maps numeric status codes from zip operations and from the log server's HTTP responses onto enum
 * constants, with UNKNOWN as the fallback.
 */
package com.synevel.liblogreporter

enum class Errors(val code: Int) {
    // zip 文件状态码
    ZIP_OK(0),
    ZIP_WARNING(1),
    ZIP_FATAL(2),
    ZIP_CMD_ERROR(7),
    ZIP_MEMORY_ERROR(8),
    ZIP_NOT_SUPPORT(255),

    // Sunday 网络请求相关错误
    SUNDAY_OK(200),
    SUNDAY_SIGN_ERROR(403),
    SUNDAY_SERVER_ERROR(500),
    SUNDAY_PARAMETER_ERROR(452),
    SUNDAY_PARAMETER_EXISTED(451),
    SUNDAY_PARAMETER_NOT_EXIST(450),

    UNKNOWN(9999);

    companion object {
        /**
         * Codes are all distinct, so each key maps to exactly one constant.
         */
        private val map = values().associateBy(Errors::code)

        /**
         * For example, fromInt(404) finds no entry and returns UNKNOWN.
         */
        fun fromInt(code: Int) = map[code] ?: UNKNOWN
    }
}
