/*
 * Contract for a waiting room main screen: setters for title, meeting details, microphone and
 * camera state, icon URL and microphone level, plus a delegate for user actions.
 */
package com.evrebex.captain.fenranor.ui.waitingroom.main

import com.evrebex.captain.fenranor.ui.IView

interface IWaitingRoomMainView : IView {

    fun setDelegate(delegate: IWaitingRoomMainDelegate)

    fun setTitle(text: String)

    fun setMeetingCode(code: String)

    fun setMeetingTopic(topic: String)

    fun setDescription(text: String)

    fun setIsMicroPhoneOpen(isOpen: Boolean)

    fun setIsCameraOpen(isOpen: Boolean)

    fun setIconView(url: String)

    fun updateMicrophoneLevel(level: Int)
}
