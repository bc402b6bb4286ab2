package com.evrebex.captain.fenranor.model.meeting

import androidx.annotation.Keep

/**
 * 呼叫记录
 */
@Keep
data class CallHistoryRecord(
        /**
         * 邀请 ID
         */
        val inviteId: String? = null,
        val type: Int = 0,
        val createdTime: Long = 0, val endpoint: CallUser? = null,
        val status: Int = 0,
        var isChecked: Boolean = false, var isEnabled: Boolean = true, var count: Int = 0) {
}
