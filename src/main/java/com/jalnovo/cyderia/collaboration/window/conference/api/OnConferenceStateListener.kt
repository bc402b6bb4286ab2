/*
 * Callbacks for a conference's life. Failures carry a ConferenceError. Create and join successes
 * report the mute state and ConferenceInfo; join also reports a duration and the local RoleType.
 * Members arrive as single join or leave events or as a full list. Role changes arrive as a map
 * from member id to RoleType. Server connect, reconnect and disconnect events name the
 * MaxMediaType.
 */
package com.jalnovo.cyderia.collaboration.window.conference.api

import com.fenranor.maxme.model.MaxMediaType
import com.jalnovo.collaboration.api.bean.ConferenceInfo
import com.jalnovo.collaboration.api.bean.ConferenceMember
import com.jalnovo.collaboration.api.bean.RoleType
import com.jalnovo.cyderia.collaboration.window.conference.api.http.ConferenceError

interface OnConferenceStateListener {
    fun onCreateConferenceSuccess(isMuteMicrophone: Boolean, conferenceInfo: ConferenceInfo)
    fun onCreateConferenceFailed(error: ConferenceError)
    fun onJoinConferenceSuccess(duration: Long, isMuteMicrophone: Boolean, conferenceInfo: ConferenceInfo, roleType: RoleType)
    fun onJoinConferenceFailed(error: ConferenceError)
    fun onRequestError(error: ConferenceError)
    fun onConferenceEnvironmentNormal()
    fun onConferenceEnvironmentException(error: ConferenceError)
    fun onConferenceMemberJoin(joinMember: ConferenceMember)
    fun onConferenceMemberLeave(memberUid: String)
    fun onConferenceMemberChanged(members: List<ConferenceMember>)
    fun onRoleChanged(roleChangedList: Map<String, RoleType>)
    fun onConferenceDismissed()
    fun onDismissConferenceSuccess()
    fun onLeaveConferenceSuccess()
    fun onServerConnected(type: MaxMediaType)
    fun onServerReconnecting(type: MaxMediaType)
    fun onServerDisconnected(type: MaxMediaType)
}
