package com.evrebex.captain.fenranor.model.control

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

// 控制端输入文本
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class ControlInputText
