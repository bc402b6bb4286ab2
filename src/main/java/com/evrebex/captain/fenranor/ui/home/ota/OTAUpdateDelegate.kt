/*
 * Lets an OTA view ask whether the current update is forced.
 */
package com.evrebex.captain.fenranor.ui.home.ota

interface OTAUpdateDelegate {
    fun isForceUpdate(): Boolean
}
