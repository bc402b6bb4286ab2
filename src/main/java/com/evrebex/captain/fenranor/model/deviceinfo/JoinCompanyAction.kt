package com.evrebex.captain.fenranor.model.deviceinfo

/**
 * DeviceInfo starts at NONE; the order of constants fixes their ordinal values.
 */
enum class JoinCompanyAction {
    NONE, // 未加入会议企业
    APPLYING_WAIT_APPROVE, // 等待会议管理员审核
    APPLY_JOINED_IMMEDIATELY, // 设备配置为：无需审核，直接加入
    APPLY_AGREE, // 同意加入会议企业
    APPLY_REJECT, // 拒绝加入会议企业
    JOIN, // 加入会议企业
    LEAVE // 退出会议企业
}
