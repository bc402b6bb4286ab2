/*
 * Pairs a selected index with a screen number, which defaults to screen 0.
 */
package com.evrebex.captain.fenranor.model.pair

import androidx.annotation.Keep

@Keep
data class ScreenSelectInfo(
    val index: Int,
    val screen: Int = 0,
)
