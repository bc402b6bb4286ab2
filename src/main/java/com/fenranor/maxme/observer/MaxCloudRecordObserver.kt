package com.fenranor.maxme.observer

/**
 * Status and reason are plain Ints, not enums, so an implementation must tolerate codes outside
 * the listed sets.
 */
interface MaxCloudRecordObserver {
    /**
     * 录制状态变化回调
     * @param status 录制状态(0-未进行任何操作；1-已创建； 2-准备数据； 3-数据准备完毕； 4-开始录制；6-已停止； )
     * @param operatorUuid 操作者id
     * @param reason 状态变化原因(0-正常；1-错误；200-没有开始录制结束命令；201-本场次未检测到音视频流；202-外部异常停止；500-账号异常停止)
     */
    fun onCloudRecordStatus(
        status: Int, operatorUuid: String,
        reason: Int
    )
}
