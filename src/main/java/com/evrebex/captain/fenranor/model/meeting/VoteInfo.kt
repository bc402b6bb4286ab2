/*
 * Holds the voting and voted flags and an optional vote, null unless one is set.
 */
package com.evrebex.captain.fenranor.model.meeting

import androidx.annotation.Keep

@Keep
data class VoteInfo(
    var voting: Boolean = false,
    var voted: Boolean = false,
    var runnableVote: RunnableVoteInfo? = null
)
