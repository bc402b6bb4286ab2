/*
 * Declares a parameterless marker annotation with runtime retention and documentation.
 */
package com.evrebex.captain.fenranor.model.meeting

@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class MasterId
