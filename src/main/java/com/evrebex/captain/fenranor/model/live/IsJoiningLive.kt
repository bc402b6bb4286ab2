/*
 * Declares a marker annotation with no parameters, kept at runtime and documented.
 */
package com.evrebex.captain.fenranor.model.live

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class IsJoiningLive
