/*
 * Holds a receiver id and an integer type, defaulting to 2.
 */
package com.evrebex.captain.fenranor.lib.server.model

import androidx.annotation.Keep

@Keep
data class Receiver(val id: String, val type: Int = 2)
