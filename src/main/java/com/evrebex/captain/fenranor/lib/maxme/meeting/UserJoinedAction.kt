/*
 * Holds the joined MaxMember and passes it to onUserJoined on every meeting observer it is invoked
 * with.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

import com.fenranor.maxme.model.MaxMember

internal class UserJoinedAction(private val member: MaxMember) : (IMeetingEngine.IMeetingObserver) -> Unit {
    override fun invoke(observer: IMeetingEngine.IMeetingObserver) {
        observer.onUserJoined(member)
    }
}
