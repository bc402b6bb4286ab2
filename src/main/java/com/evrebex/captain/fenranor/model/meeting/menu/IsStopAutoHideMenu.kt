package com.evrebex.captain.fenranor.model.meeting.menu

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

/**
 * Description:
 * 是否停止自动隐藏菜单
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class IsStopAutoHideMenu
