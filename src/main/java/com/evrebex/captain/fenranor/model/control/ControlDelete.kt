package com.evrebex.captain.fenranor.model.control

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

// 删除事件
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class ControlDelete
