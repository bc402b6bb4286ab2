package com.evrebex.captain.fenranor.model.control

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

// 是否正在编辑中
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class IsInEditing
