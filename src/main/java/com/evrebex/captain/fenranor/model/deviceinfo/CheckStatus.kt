/*
 * Integer status codes for device checks, as distinct powers of two.
 */
package com.evrebex.captain.fenranor.model.deviceinfo

object CheckStatus {
    /**
     * 正在会议中
     */
    const val IN_MEETING = 1

    /**
     * 自检测合格
     */
    const val OK = 2

    /**
     * 定时开关机取消
     */
    const val CANCEL = 4
}
