package com.evrebex.captain.fenranor.model.deviceinfo

import androidx.annotation.Keep

/**
 * 当前终端入会时的名字
 * [timestamp] 设置时的时间戳
 */
@Keep
data class JoinMeetingName(val name: String, var timestamp: Long)
