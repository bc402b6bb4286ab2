/*
 * Stateless singleton that tells a meeting observer the meeting was dismissed.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

internal object EndUpNotifier : (IMeetingEngine.IMeetingObserver) -> Unit {

    override fun invoke(observer: IMeetingEngine.IMeetingObserver) {
        observer.onDismissMeeting()
    }
}
