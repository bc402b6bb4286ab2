/*
 * A marker annotation that carries no values and is kept at runtime.
 */
package com.evrebex.captain.fenranor.model.meeting

@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class AdjustCameraEnabled
