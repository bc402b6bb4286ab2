package com.evrebex.captain.fenranor.model.meeting.menu

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

/**
 * Description:
 * 标识当前统计数据是否显示
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class IsStatisticsShow
