/*
 * Records the selected option sequence numbers for one question, identified by its ID.
 */
package com.evrebex.captain.fenranor.model.meeting

import androidx.annotation.Keep

@Keep
data class VoteSelection(
    var questionId: String,
    var selectedSeqNums: ArrayList<Int>
)
