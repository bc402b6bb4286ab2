/*
 * Integer results of a layout change: zero is success, negatives give the refusal reason.
 */
package com.evrebex.captain.fenranor.model.app

import androidx.annotation.Keep

@Keep
object ViewModeChangeResult {
    /**
     * 修改成功
     */
    const val OK = 0
    /**
     * 无权限
     */
    const val ROLE_LIMIT = -1
    /**
     * 在自定义布局开启的情况下, 不允许修改布局类型
     */
    const val CUSTOM_LAYOUT_LIMIT = -2
}
