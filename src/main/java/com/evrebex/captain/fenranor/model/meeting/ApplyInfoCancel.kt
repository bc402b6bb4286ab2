/*
 * A parameterless annotation, retained at runtime and documented.
 */
package com.evrebex.captain.fenranor.model.meeting

@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplyInfoCancel
