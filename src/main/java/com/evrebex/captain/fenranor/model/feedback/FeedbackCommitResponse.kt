/*
 * Feedback submission reply carrying only a numeric status.
 */
package com.evrebex.captain.fenranor.model.feedback

import androidx.annotation.Keep

@Keep
data class FeedbackCommitResponse(
        val status: Int
)
