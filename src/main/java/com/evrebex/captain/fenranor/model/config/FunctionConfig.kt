/*
 * Marker annotation with no members, kept at runtime and included in documentation.
 */
package com.evrebex.captain.fenranor.model.config

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class FunctionConfig
