/*
 * Wraps only a selected index, and has no screen number to go with it.
 */
package com.evrebex.captain.fenranor.model.pair

import androidx.annotation.Keep

@Keep
data class SelectInfo(val index: Int)
