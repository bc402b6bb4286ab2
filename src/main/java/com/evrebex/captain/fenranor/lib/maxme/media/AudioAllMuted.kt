/*
 * Calls onAudioAllOpen on an audio observer with the source uuid and user id, and with the open
 * flag fixed at false.
 */
package com.evrebex.captain.fenranor.lib.maxme.media

internal class AudioAllMuted(
    private val fromUuid: String,
    private val fromUserId: String
) : (IMediaEngine.IAudioObserver) -> Unit {

    private val unmuted = false

    override fun invoke(observer: IMediaEngine.IAudioObserver) {
        observer.onAudioAllOpen(fromUuid, fromUserId, unmuted)
    }

}
