package com.evrebex.captain.fenranor.model.benefitinfo

/**
 * 权益失效弹窗的种类
 */
enum class BenefitDialogType {
    // 创建会议时
    CREATE,
    // 进入会议时
    JOIN,
    // 其它
    OTHER
}
