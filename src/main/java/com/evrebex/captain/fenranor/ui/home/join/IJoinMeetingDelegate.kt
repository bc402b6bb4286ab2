package com.evrebex.captain.fenranor.ui.home.join

/**
 * Supplies the terminal name and the default camera and microphone states for joining.
 */
interface IJoinMeetingDelegate {
    /**
     * Get the input terminal name
     */
    fun getTerminalName(): String

    /**
     * Get camera default option
     */
    fun isVideoDefaultOptionEnable(): Boolean

    /**
     * Get microphone default option
     */
    fun isAudioDefaultOptionEnable(): Boolean
}
