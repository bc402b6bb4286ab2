/*
 * Pairs a mutable list of receivers with one control message body.
 */
package com.evrebex.captain.fenranor.lib.server.model

import androidx.annotation.Keep

@Keep
data class ControlMessage(val receivers: MutableList<Receiver>, val body: ControlMessageBody)
