package com.evrebex.captain.fenranor.model.appointment

/**
 * 预约信息
 */
data class AppointmentItem(
    val ownerName: String, // 预约人
    val startTimeStamp: Long, // 开始时间戳
    val startTimeText: String, // 开始时间
    val endTimeStamp: Long, // 结束时间戳
    val endTimeText: String, // 结束时间
    val meetingId: String, // 会议id
    var state: AppointmentState? = null // 预约状态
)
