package com.fenranor.maxme.observer

/**
 * percent mixes progress and stage codes. Values above 100 are stage markers, not percentages.
 */
interface MaxNetDetectionObserver {
    /**
     * 实时返回当前检测阶段和进度
     *
     * @param percent [0, 100]-检测进度; 101-MediaStart完成; 102-Sendiperf完成;200-HTTP检测完成; 221-TCP完成; 222-连接IM完成; 其中200/221/222, 作为中间检测过程,具有同等权重
     * @param json 各个阶段的完整检测结果
     */
    fun onChecking(percent: Int, json: String)
}
