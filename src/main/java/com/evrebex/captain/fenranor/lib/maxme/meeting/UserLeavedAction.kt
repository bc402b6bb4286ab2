/*
 * Holds a departed user's uid and leave reason and passes both to the meeting observer's
 * onUserLeaved callback.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

import com.fenranor.maxme.model.MaxLeaveReason

internal class UserLeavedAction(
    private val uid: String,
    private val reason: MaxLeaveReason
) : (IMeetingEngine.IMeetingObserver) -> Unit {
    override fun invoke(observer: IMeetingEngine.IMeetingObserver) {
        observer.onUserLeaved(uid, reason)
    }
}
