/*
 * Request body for submitting a feedback entry. @Keep stops shrinking from removing or renaming
 * its fields.
 */
package com.evrebex.captain.fenranor.model.feedback

import androidx.annotation.Keep

@Keep
data class FeedbackCommitInfo(
        val type: String,
        val productId: String,
        val channel: Int,
        val content: String,
        val feedbackType: Int,
        val user: String,
        val mobile: String,
        val version: String,
        val appName: String
)
