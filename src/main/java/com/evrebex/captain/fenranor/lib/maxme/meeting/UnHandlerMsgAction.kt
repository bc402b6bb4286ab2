/*
 * Holds the behavior and display text taken from a fallback message and passes both to
 * onUnHandlerMsg on each observer.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

internal class UnHandlerMsgAction(
    private val behavior: String,
    private val displayText: String
) : (IMeetingEngine.IUnHandlerMsgObserver) -> Unit {
    override fun invoke(observer: IMeetingEngine.IUnHandlerMsgObserver) {
        observer.onUnHandlerMsg(behavior, displayText)
    }
}
