/*
 * Reports a frame size change for one active id to a video observer, with the sharing argument
 * fixed at false.
 */
package com.evrebex.captain.fenranor.lib.maxme.media

internal class ActiveVideoFrameSizeChanged(
    private val activeId: Int
) : (IMediaEngine.IVideoObserver) -> Unit {

    private val noSharing = false

    override fun invoke(observer: IMediaEngine.IVideoObserver) {
        observer.onActiveVideoFrameSizeChanged(activeId, noSharing)
    }

}
