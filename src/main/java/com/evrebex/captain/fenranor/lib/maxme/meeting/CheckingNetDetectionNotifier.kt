/*
 * Carries one net detection progress step, a percent and a JSON string, and hands both unchanged
 * to the observer it is invoked with.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

internal class CheckingNetDetectionNotifier(private val percent: Int, private val json: String) :
    (IMeetingEngine.INetDetectionObserver) -> Unit {

    override fun invoke(observer: IMeetingEngine.INetDetectionObserver) {
        observer.onChecking(percent, json)
    }
}
