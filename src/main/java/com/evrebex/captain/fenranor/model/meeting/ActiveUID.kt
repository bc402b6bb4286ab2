/*
 * A runtime-retained marker annotation that takes no parameters.
 */
package com.evrebex.captain.fenranor.model.meeting

@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ActiveUID
