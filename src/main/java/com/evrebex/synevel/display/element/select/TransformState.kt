package com.evrebex.synevel.display.element.select

/**
 * 此次变换的状态
 */
enum class TransformState(val value: String) {
    // 变换的起始状态
    START_STATE("start"),
    // 变换的持续状态
    CONTINUE_STATE("continue"),
    // 变换的结束状态
    END_STATE("end");
}
