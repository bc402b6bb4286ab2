/*
 * Immutable record of a member uid and whether that member is set on top.
 */
package com.evrebex.captain.fenranor.model.pair

import androidx.annotation.Keep

@Keep
data class MemberTopInfo(
    val uid: String,
    val isTop: Boolean,
)
