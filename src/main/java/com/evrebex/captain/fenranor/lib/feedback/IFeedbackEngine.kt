/*
 * Adds feedback endpoint setup and a feedback submission that returns a success flag to the
 * IRequestEngine contract.
 */
package com.evrebex.captain.fenranor.lib.feedback

import com.evrebex.captain.fenranor.lib.IRequestEngine
import com.evrebex.captain.fenranor.model.feedback.FeedbackCommitInfo

interface IFeedbackEngine : IRequestEngine {

    fun initFeedbackEngine(baseUrl: String, aliDnsIp: String)

    fun commitFeedbackInfo(info: FeedbackCommitInfo): Boolean
}
