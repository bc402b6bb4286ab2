package com.evrebex.captain.fenranor.model.contacts

import androidx.annotation.Keep

/**
 * @params toId 因为存在 ActiveCall PassiveCall，所以传入一个 Id 判断是否属于这一个
 * @params type 更新类型
 * @params record 返回一整个呼叫记录对象
 */
@Keep
data class CallRecordUpdateModel(
    val toId: String,
    val type: UpdateType,
    val record: CallRecord,
    val isInMeeting: Boolean = false
) {
    /**
     * The kind of change the carried record describes for the matching toId.
     */
    enum class UpdateType {
        ADD,
        UPDATE,
        DELETE
    }
}
