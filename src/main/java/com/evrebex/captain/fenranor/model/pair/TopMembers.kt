package com.evrebex.captain.fenranor.model.pair

import androidx.annotation.Keep

/**
 *
 * @ClassName TopMembers
 * @Description 获取置顶成员列表返回数据
 */
@Keep
data class TopMembers(val tops: List<TopMember>)
