/*
 * Holds a uid and leave reason for departures other than kicks and passes both to onUserLeaved,
 * the same callback used for kicks.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

import com.fenranor.maxme.model.MaxLeaveReason

internal class UserLeavedDuplicateAction(
    private val uid: String,
    private val reason: MaxLeaveReason
) : (IMeetingEngine.IMeetingObserver) -> Unit {
    override fun invoke(observer: IMeetingEngine.IMeetingObserver) {
        observer.onUserLeaved(uid, reason)
    }
}
