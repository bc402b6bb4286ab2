/*
 * Classifies storage types; a type in neither list counts as neither remote nor local.
 */
package com.jalnovo.savecomponent.data

val StorageType.isRemote: Boolean
    get() = this == StorageType.SYNEVEL || this == StorageType.GOOGLE || this == StorageType.ONE_DRIVER

val StorageType.isLocal: Boolean
    get() = this == StorageType.U_DISK || this == StorageType.LOCAL
