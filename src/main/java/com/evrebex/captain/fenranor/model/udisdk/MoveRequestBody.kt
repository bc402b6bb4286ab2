/*
 * A move request that pairs a direction string with a step count.
 */
package com.evrebex.captain.fenranor.model.udisdk

import androidx.annotation.Keep

@Keep
data class MoveRequestBody(val direction: String, val steps: Int)
