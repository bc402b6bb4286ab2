/*
 * Reports one uuid's audio state through onAudioOpen with its source uuid and user id, and with
 * the flag fixed at false; AudioUnmuted differs only in passing true.
 */
package com.evrebex.captain.fenranor.lib.maxme.media

internal class AudioMuted(
    private val uuid: String,
    private val fromUuid: String,
    private val fromUserId: String
) : (IMediaEngine.IAudioObserver) -> Unit {

    private val unmuted = false

    override fun invoke(observer: IMediaEngine.IAudioObserver) {
        observer.onAudioOpen(uuid, fromUuid, fromUserId, unmuted)
    }

}
