package com.evrebex.captain.fenranor.model.meeting

import androidx.annotation.Keep

/**
 * 呼叫的设备信息
 */
@Keep
data class CallDeviceInfo(val id: String, val name: String, val terminalNo: String)
