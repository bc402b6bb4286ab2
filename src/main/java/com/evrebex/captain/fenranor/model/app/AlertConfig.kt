/*
 * Runtime-retained, documented marker annotation with no parameters; AlertInfo puts it on its
 * alertConfig getter.
 */
package com.evrebex.captain.fenranor.model.app

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

/**
 * 泡泡提示
 */
@Retention(
    AnnotationRetention.RUNTIME
)
@MustBeDocumented
annotation class AlertConfig
