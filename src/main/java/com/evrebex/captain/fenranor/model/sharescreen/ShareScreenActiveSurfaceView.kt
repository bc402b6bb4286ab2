/*
 * Runtime-retained marker annotation on the getter of ShareScreenInfo's activeSurfaceView
 * property.
 */
package com.evrebex.captain.fenranor.model.sharescreen

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class ShareScreenActiveSurfaceView
