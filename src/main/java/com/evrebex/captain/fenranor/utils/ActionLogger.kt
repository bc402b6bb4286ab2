/*
 * Writes one info-level line through AppLogger under the given tag, joining the action name and an
 * optional list of parameters.
 */
package com.evrebex.captain.fenranor.utils

import com.synevel.logger.AppLogger

object ActionLogger {

    /**
     * 记录用户动作详情
     * @param TAG 模块名称
     * @param text 标识符
     * @param param 日志参数
     */
    fun i(TAG: String, text: String, vararg param: String) {
        // For example, i("T", "click", "a", "b") logs "[UserAction] click (a,b)", while with no
        // params it logs just "[UserAction] click".
        val logParam = if (param.isEmpty()) ""
        else StringBuilder(" (").apply {
            param.forEachIndexed { index, p ->
                if (index != 0) append(",")
                append(p)
            }
            append(")")
        }.toString()
        AppLogger.infoWithTag(TAG, "[UserAction] $text$logParam")
    }
}
