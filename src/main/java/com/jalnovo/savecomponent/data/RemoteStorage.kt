/*
 * Holds one mutable, nullable Storage reference shared across this module.
 */
package com.jalnovo.savecomponent.data

internal object RemoteStorage {
    var storage: Storage? = null
}
