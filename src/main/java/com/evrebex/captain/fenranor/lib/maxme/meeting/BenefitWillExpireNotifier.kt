/*
 * Replays one captured benefit info to a benefit observer as an advance warning that it will
 * expire.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

import com.fenranor.maxme.model.MaxBenefitInfo

internal class BenefitWillExpireNotifier(private val info: MaxBenefitInfo) :
    (IMeetingEngine.IBenefitObserver) -> Unit {

    override fun invoke(observer: IMeetingEngine.IBenefitObserver) {
        val reason = info.reason
        // Same field split as the expired case; only the observer method differs.
        observer.onBenefitWillExpired(
            reason.type,
            reason.message,
            info.close
        )
    }
}
