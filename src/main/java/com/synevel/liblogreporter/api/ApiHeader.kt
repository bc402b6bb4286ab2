/*
 * Constant values naming the client platform kind, either a board or a mobile device.
 */
package com.synevel.liblogreporter.api

object ApiHeader {

    /**
     * From 版
     */
    const val X_PLATFORM_TYPE_BOARD: String = "board"

    /**
     * From 移动
     */
    const val X_PLATFORM_TYPE_MOBILE: String = "mobile"

}
