/*
 * A stateless singleton that calls onRemovedByHost on each meeting observer it is invoked with.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

internal object RemovedByHostAction : (IMeetingEngine.IMeetingObserver) -> Unit {
    override fun invoke(observer: IMeetingEngine.IMeetingObserver) {
        observer.onRemovedByHost()
    }
}
