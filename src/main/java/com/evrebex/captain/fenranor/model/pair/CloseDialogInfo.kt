/*
 * Carries a dialog close code and an operate value, both defaulting to zero.
 */
package com.evrebex.captain.fenranor.model.pair

import androidx.annotation.Keep

@Keep
data class CloseDialogInfo(
    val code: Int = 0,
    val operate: Int = 0
)
