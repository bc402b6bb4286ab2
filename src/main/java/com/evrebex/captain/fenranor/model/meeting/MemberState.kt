package com.evrebex.captain.fenranor.model.meeting

import androidx.annotation.Keep

/**
 * <pre>
 *     description : 入会状态
 *     remark      :
 * </pre>
 */
@Keep
enum class MemberState(val value: Int) {
    /**
     * 在会中
     */
    IN_MEETING(0),

    /**
     * 成员不在会议中，如历史参会人员
     */
    NOT_IN_MEETING(1)
}
