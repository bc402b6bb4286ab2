/*
 * A marker annotation with no members, readable through reflection.
 */
package com.evrebex.captain.fenranor.model.meeting

@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ActiveVideoFirstFrame
