/*
 * Receives the window-wide actions of the member window: host and permission toggles, bulk mute,
 * hands-up, waiting-room and lock controls. It also answers two Boolean queries, one about host
 * status and one about waiting members.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.member

interface IOperateDelegate {

    fun isExistWaitingMember(): Boolean

    fun isSelfHost(): Boolean

    fun onAllSpeakerOperationClick(isAllSpeaking: Boolean)

    fun onApplyHost()

    fun onNormalMemberUnmuteToggle()

    fun onNormalMemberCanUseShareToggle()

    fun onNormalMemberCanUseWhiteboardToggle()

    fun onNormalMemberChangeNickNameToggle()

    fun onNormalMemberOpenVideoClicked()

    fun onMuteAll()

    fun onHandsUpClicked()

    fun onHandsDownClicked()

    fun onWaitingRoomToggle()

    fun toggleMemberFilter()

    /**
     * Passes the first and last visible item indices, so the handler can limit state binding to
     * that range.
     */
    fun bindMultiItemStates(firstVisibleItemIndex: Int, lastVisibleItemIndex: Int)

    fun onRemoveAllWaitingRoomMember()

    fun onPermitAllWaitingRoomMember()

    fun onCloseWindow()

    fun onLockMeetingToggle()

    fun onCallRequestAll()

    fun onJoinAutoMuteToggle(value: Int)
}
