package com.evrebex.captain.fenranor.model.appointment

/**
 * 下一个状态信息
 */
data class NextStateInfo(val nextState: AppointmentState, val leftTimeMillis: Long)
