/*
 * Passes one captured layout string to a meeting observer's layout-changed handler when invoked.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

internal class LayoutChangedNotifier(private val layout: String) :
    (IMeetingEngine.IMeetingObserver) -> Unit {

    override fun invoke(observer: IMeetingEngine.IMeetingObserver) {
        observer.onLayoutChanged(layout)
    }
}
