/*
 * Holds three distinct Int codes for user, device and SIP identities.
 */
package com.evrebex.captain.fenranor.lib.call.model

object CallIdType {
    const val USER = 1
    const val DEVICE = 2
    const val SIP = 3
}
