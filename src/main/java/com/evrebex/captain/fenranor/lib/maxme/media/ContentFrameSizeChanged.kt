/*
 * Passes a captured width and height, in that order, to a content observer's
 * onDesktopFrameSizeChanged.
 */
package com.evrebex.captain.fenranor.lib.maxme.media

internal class ContentFrameSizeChanged(
    private val newWidth: Int,
    private val newHeight: Int
) : (IMediaEngine.IContentObserver) -> Unit {

    override fun invoke(observer: IMediaEngine.IContentObserver) {
        observer.onDesktopFrameSizeChanged(newWidth, newHeight)
    }

}
