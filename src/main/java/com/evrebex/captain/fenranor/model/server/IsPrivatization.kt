package com.evrebex.captain.fenranor.model.server

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

/**
 * Description: 在线版本或者私有化版
 */
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class IsPrivatization
