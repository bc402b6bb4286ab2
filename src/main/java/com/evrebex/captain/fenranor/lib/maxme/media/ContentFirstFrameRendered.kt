/*
 * Stateless singleton that triggers onDesktopShareFirstFrameRendered on a content observer and
 * carries no data.
 */
package com.evrebex.captain.fenranor.lib.maxme.media

internal object ContentFirstFrameRendered: (IMediaEngine.IContentObserver) -> Unit {

    override fun invoke(observer: IMediaEngine.IContentObserver) {
        observer.onDesktopShareFirstFrameRendered()
    }

}
