/*
 * Reports one uuid's audio state through onAudioOpen with the source uuid and user id, and with
 * the flag true; AudioMuted differs only by passing false.
 */
package com.evrebex.captain.fenranor.lib.maxme.media

internal class AudioUnmuted(
    private val uuid: String,
    private val fromUuid: String,
    private val fromUserId: String
) : (IMediaEngine.IAudioObserver) -> Unit {

    private val unmuted = true

    override fun invoke(observer: IMediaEngine.IAudioObserver) {
        observer.onAudioOpen(uuid, fromUuid, fromUserId, unmuted)
    }

}
