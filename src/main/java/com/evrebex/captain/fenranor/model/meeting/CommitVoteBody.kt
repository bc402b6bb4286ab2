/*
 * Wraps the vote selections sent when committing a vote.
 */
package com.evrebex.captain.fenranor.model.meeting

import androidx.annotation.Keep

@Keep
data class CommitVoteBody(var selections:ArrayList<VoteSelection>)
