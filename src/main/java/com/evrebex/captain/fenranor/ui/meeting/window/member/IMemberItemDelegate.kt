/*
 * Contract between member list items and their owner. The Boolean queries supply state that the
 * items read, and each on-method reports an action on one member, named by uid. The Boolean
 * arguments pass the values given by the item, such as the new main venue value.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.member

interface IMemberItemDelegate {

    fun isWaitingRoomEnable(): Boolean

    fun showMoreMenuWindow()

    fun isShareScreenStarter(uid: String): Boolean

    fun onChangeNickNameClicked(uid: String, nickName: String)

    fun onVideoButtonClicked(isSelf: Boolean, uid: String, isVideoEnable: Boolean)

    fun onAudioButtonClicked(isSelf: Boolean, uid: String, isAudioEnable: Boolean)

    fun onSpeakerClicked(uid: String, isSpeaking: Boolean)

    fun onSetHostClicked(uid: String, isSetHost: Boolean)

    fun onSetMainVenueClicked(uid: String, newMainVenueValue: Boolean)

    fun onTransferHostClicked(uid: String)

    fun onRemoveParticipantClicked(uid: String)

    fun onAllowToSpeakClicked(uid: String)

    fun onRefuseToSpeakClicked(uid: String)

    fun onMoveToWaitingRoomClicked(uid: String)

    fun onTopClicked(uid: String, isTop: Boolean)

    fun onStopShareScreen(uid: String)
}
