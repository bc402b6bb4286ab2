/*
 * Runtime-retained marker annotation placed on the getter of OTAInfo's mUpdateInfo.
 */
package com.evrebex.captain.fenranor.model.ota

@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class UpdateInfo
