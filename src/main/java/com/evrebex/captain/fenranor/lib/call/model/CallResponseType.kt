package com.evrebex.captain.fenranor.lib.call.model

import androidx.annotation.Keep

/**
 * 呼叫响应
 */
@Keep
enum class CallResponseType(val value: Int) {
    /** 呼叫中 */
    CALLING(1),

    /** 呼叫接通中 */
    CONNECTING(2),

    /** 接通状态 */
    ACCEPT(3),

    /** 忙线中 */
    BUSY(4),

    /** 呼叫人数限制 */
    NUM_LIMIT(5),

    /** 已取消呼叫 */
    CANCEL(6)
}
