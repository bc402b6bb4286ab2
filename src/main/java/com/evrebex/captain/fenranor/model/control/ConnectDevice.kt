/*
 * Endpoint ID with a mutable heartbeat value; equality compares both.
 */
package com.evrebex.captain.fenranor.model.control

import androidx.annotation.Keep

@Keep
data class ConnectDevice(val endpointId:String, var lastHeartbeat : Long)
