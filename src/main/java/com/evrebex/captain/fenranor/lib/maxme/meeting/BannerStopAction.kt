/*
 * A stateless singleton that calls onStopBanner on each banner observer it is invoked with; it
 * carries no payload.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

internal object BannerStopAction : (IMeetingEngine.IBannerInfoObserver) -> Unit {
    override fun invoke(observer: IMeetingEngine.IBannerInfoObserver) {
        observer.onStopBanner()
    }
}
