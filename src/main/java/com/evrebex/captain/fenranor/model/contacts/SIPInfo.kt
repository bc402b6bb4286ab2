/*
 * Member-less marker annotation, kept at runtime so reflection can read it.
 */
package com.evrebex.captain.fenranor.model.contacts

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class SIPInfo
