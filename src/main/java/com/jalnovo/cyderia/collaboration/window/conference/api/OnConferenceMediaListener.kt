/*
 * Audio callbacks: local microphone volume, a speaker's volume keyed by uid, microphone occupation
 * with the mute state, and a member's mute change.
 */
package com.jalnovo.cyderia.collaboration.window.conference.api

interface OnConferenceMediaListener {
    fun onMicrophoneVolumeChanged(volume: Int)
    fun onSpeakerVolumeChanged(speakerUid: String, volume: Int)
    fun onMicrophoneOccupied(isMuted: Boolean, isOccupied: Boolean)
    fun onMicrophoneStateChanged(memberUid: String, isMuted: Boolean)
}
