/*
 * Passes the stored suspended flag, as given, to a content observer's onDesktopSuspend.
 */
package com.evrebex.captain.fenranor.lib.maxme.media

internal class ContentShareSuspended(
    private val suspended: Boolean
) : (IMediaEngine.IContentObserver) -> Unit {

    override fun invoke(observer: IMediaEngine.IContentObserver) {
        observer.onDesktopSuspend(suspended)
    }

}
