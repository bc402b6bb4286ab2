/*
 * Describes one service node by its id, its name, its public and private IPs, and its port.
 */
package com.evrebex.captain.fenranor.lib.call.model

import androidx.annotation.Keep

@Keep
data class ReproNode(
    val id: String,
    val serviceName: String,
    val publicIp: String,
    val privateIp: String,
    val servicePort: Int,
)
