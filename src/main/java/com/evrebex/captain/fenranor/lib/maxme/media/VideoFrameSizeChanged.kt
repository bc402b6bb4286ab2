/*
 * Reports a frame size change for one remote id to a video observer, with the sharing argument
 * fixed at false.
 */
package com.evrebex.captain.fenranor.lib.maxme.media

internal class VideoFrameSizeChanged(
    private val remoteId: String
) : (IMediaEngine.IVideoObserver) -> Unit {

    private val noSharing = false

    override fun invoke(observer: IMediaEngine.IVideoObserver) {
        observer.onVideoFrameSizeChanged(remoteId, noSharing)
    }

}
