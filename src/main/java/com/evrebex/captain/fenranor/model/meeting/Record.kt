package com.evrebex.captain.fenranor.model.meeting

import androidx.annotation.Keep

/**
 * <pre>
 *     description : 录制实体类
 *     remark      :
 * </pre>
 */
@Keep
data class Record(
    val id: String,//ID
    val code: String,//编号
    val name: String, // 录制名称
    val type: Int //类型
)
