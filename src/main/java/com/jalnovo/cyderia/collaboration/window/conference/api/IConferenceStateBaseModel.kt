/*
 * Declares the room side of a conference: setup, the state listener, create and join with the
 * caller's mute choice and user, a room check by number, leave, dismiss and whiteboard-content
 * access through a hook. Results return through OnConferenceStateListener, except the
 * whiteboard-content check.
 */
package com.jalnovo.cyderia.collaboration.window.conference.api

import com.jalnovo.collaboration.api.ICollaborationSDK
import com.jalnovo.login.objectbox.User

/**
 * 会议房间：创建、加入、离开、解散，以及白板内容钩子
 */
interface IConferenceStateBaseModel {
    fun init(user: User?)
    fun setOnConferenceListener(onConferenceStateListener: OnConferenceStateListener)
    fun createConference(isMuteSelfMicrophone: Boolean, user: User?)
    fun joinConference(isMuteSelfMicrophone: Boolean, user: User?, conferenceRoomNum: String)
    fun judgeConferenceRoomEnvironment(user: User?, conferenceRoomNum: String)
    fun leaveConference()
    fun dismissConference()
    fun setOnWhiteboardHook(hook: ICollaborationSDK.IWhiteboardHook)
    fun isExistWhiteboardContent(): Boolean
    fun clearWhiteboardContent()
    fun release()
}
