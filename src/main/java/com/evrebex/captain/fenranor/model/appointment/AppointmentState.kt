package com.evrebex.captain.fenranor.model.appointment

/**
 * 会议的预约状态
 * IN_PROGRESS: 进行中
 * OVER: 已结束
 */
enum class AppointmentState {
    /**
     * Declaration order fixes ordinals, so reordering changes comparisons and ordinal-based
     * values.
     */
    LONG_TIME_TO_START,
    WILL_START_SOON,
    NOT_STARTED_AFTER_START_TIME,
    IN_PROGRESS,
    OVER
}
