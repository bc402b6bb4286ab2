/*
 * Runtime-retained marker applied to the deviceSN getter.
 */
package com.evrebex.captain.fenranor.model.deviceinfo

@MustBeDocumented
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
annotation class DeviceSN
