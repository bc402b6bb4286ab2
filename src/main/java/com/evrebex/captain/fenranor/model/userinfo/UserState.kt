/*
 * Lists the three states a user can be in: idle, waiting, or in a meeting.
 */
package com.evrebex.captain.fenranor.model.userinfo

import androidx.annotation.Keep

@Keep
enum class UserState {
    /// 空闲
    IDEL,

    /// 等待中
    IN_WAITTING,

    /// 会议中
    IN_MEETING
}
