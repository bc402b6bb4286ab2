package com.evrebex.captain.fenranor.model.meeting

import androidx.annotation.Keep
import java.util.ArrayList

/**
 * 呼叫详情
 */
@Keep
data class CallDetailInfo(
        val users: ArrayList<CallUserInfo>, val devices: ArrayList<CallDeviceInfo>
)
