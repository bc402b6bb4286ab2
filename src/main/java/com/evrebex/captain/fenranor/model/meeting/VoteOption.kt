/*
 * One vote choice with a sequence number and text; isCheck starts false and can change.
 */
package com.evrebex.captain.fenranor.model.meeting

import androidx.annotation.Keep

@Keep
data class VoteOption(
    var seqNum: Int,
    var text: String,
    var isCheck: Boolean = false
)
