/*
 * Callbacks and shared meeting state that the floating view receives through setDelegates. They
 * switch to speaker-only display, build the active video item, close sharing and close the window.
 * They also give read-only access to media, display, meeting, contacts and configuration data.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.videofloating

import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine
import com.evrebex.captain.fenranor.model.contacts.ContactsInfo
import com.evrebex.captain.fenranor.model.display.DisplayInfo
import com.evrebex.captain.fenranor.model.display.DisplayMode
import com.evrebex.captain.fenranor.model.media.mediaconfig.MediaConfig
import com.evrebex.captain.fenranor.model.meeting.MeetingConfig
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.video.VideoItem

/**
 * 悬浮窗Presenter到View的回调接口
 *
 */
interface IVideoFloatingDelegate {
    fun updateRecyclerViewShowType(isOnlyShowSpeaker: Boolean)
    fun createActiveVideoItem(): VideoItem
    fun closeWhiteBoardOrShareScreen()
    fun closeWindow()
    val mediaConfig: MediaConfig
    val mediaEngine: IMediaEngine
    val displayInfo: DisplayInfo
    val meetingInfo: MeetingInfo
    val contactsInfo: ContactsInfo
    val displayMode: DisplayMode
    val meetingConfig: MeetingConfig
}
