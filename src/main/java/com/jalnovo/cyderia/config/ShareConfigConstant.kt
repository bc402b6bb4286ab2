/*
 * Names the version numbers for the share preview URL and for the share API, each either 1 or 2.
 */
package com.jalnovo.cyderia.config

/**
 * Plain val, not const val, so these cannot be used as compile-time constants.
 */
object ShareConfigConstant {

    /**
     * 二维码分享时，分享的ID的版本号
     */
    val PREVIEW_URL_VERSION1 = 1

    /**
     * 二维码分享时，分享的ID的版本号
     */
    val PREVIEW_URL_VERSION2 = 2

    /**
     * 旧版本
     */
    val API_VERSION_1 = 1

    /**
     * 新版本
     */
    val API_VERSION_2 = 2
}
