/*
 * Argument-free singleton that calls onDesktopNetworkUnstable on whichever content observer it is
 * applied to.
 */
package com.evrebex.captain.fenranor.lib.maxme.media

internal object ContentNetworkUnstable: (IMediaEngine.IContentObserver) -> Unit {

    override fun invoke(observer: IMediaEngine.IContentObserver) {
        observer.onDesktopNetworkUnstable()
    }

}
