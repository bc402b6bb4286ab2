/*
 * Holds one screen-off setting, which keeps shared content displayed by default.
 */
package com.jalnovo.cyderia.config

import androidx.annotation.Keep

@Keep
data class SleepConfig(
    /**
     * 息屏是否继续显示分享内容
     */
    var keepWake: Boolean = true
)
