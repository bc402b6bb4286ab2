/*
 * Callbacks the waiting room main view invokes for leave, microphone and camera actions.
 */
package com.evrebex.captain.fenranor.ui.waitingroom.main

interface IWaitingRoomMainDelegate {
    fun leaveWaitingRoom()

    fun toggleMicrophoneOpen()

    fun toggleCameraOpen()
}
