/*
 * Runtime-retained marker annotation; OTAInfo puts it on both checking-update getters.
 */
package com.evrebex.captain.fenranor.model.ota

@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class OTAIsChecking
