package com.evrebex.captain.fenranor.model.control

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

// 菜单事件
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class ControlMenu
