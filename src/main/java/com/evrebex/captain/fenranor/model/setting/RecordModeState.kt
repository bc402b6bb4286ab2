/*
 * Immutable pair of the HD-record permission flag and a clarity code.
 */
package com.evrebex.captain.fenranor.model.setting

import androidx.annotation.Keep

@Keep
data class RecordModeState(val allowHdRecord: Boolean, val recordClarity: Int)
