/*
 * A runtime-retained annotation without parameters, shown in generated docs.
 */
package com.evrebex.captain.fenranor.model.meeting

@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ActiveVideoFrameSize
