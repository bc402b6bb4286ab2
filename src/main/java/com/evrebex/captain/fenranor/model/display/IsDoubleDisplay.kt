package com.evrebex.captain.fenranor.model.display

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

/**
 * 双屏标记
 */
@MustBeDocumented
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
annotation class IsDoubleDisplay
