/*
 * Callbacks for microphone volume, an empty audio buffer and the speaker test starting.
 */
package com.evrebex.captain.fenranor.service.user.media

/**
 * @className IAudioHelperListener
 */
interface IAudioHelperListener {
    fun onVolume(volume: Double)
    fun onNoBuffer()
    fun onSpeakerCheck()
}
