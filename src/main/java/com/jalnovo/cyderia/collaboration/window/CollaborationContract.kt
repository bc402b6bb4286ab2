/*
 * Pairs a collaboration tool window with the presenter that drives it. The presenter is started
 * with a view, receives server connection and conference events, and keeps the current user. The
 * view exposes a content-change listener and an exit-login dialog.
 */
package com.jalnovo.cyderia.collaboration.window

import com.jalnovo.collaboration.api.bean.ConferenceInfo
import com.jalnovo.collaboration.api.bean.ConferenceMember
import com.jalnovo.login.objectbox.User
import com.jalnovo.toolwindow.IToolWindow
import com.fenranor.maxme.model.MaxMediaType

interface CollaborationContract {
    interface View : IToolWindow {
        fun setOnContentChangeListener(listener: ICollContentChangeListener)
        fun getOnContentChangeListener(): ICollContentChangeListener?
        fun showExitLoginDialog()
    }
    interface Presenter {
        fun onServerConnected(type: MaxMediaType)
        fun onServerReconnecting(type: MaxMediaType)
        fun onServerDisconnected(type: MaxMediaType)
        fun notifyConferenceEnter(conferenceInfo: ConferenceInfo, duration: Long)
        fun notifyConferenceLeave()
        fun notifyConferenceMemberChanged(members: MutableList<ConferenceMember>)
        fun notifyMemberLeave(member: ConferenceMember)
        fun start(view: CollaborationContract.View?)
        fun stop()
        fun setUser(user: User)
        fun getUser(): User?
        fun isExistUserLogin(): Boolean
        /**
         * onInviteTextSelected reports a selection out to the view's listener, while
         * setInviteTextSelected pushes a selection state in to the conference view.
         */
        fun onInviteTextSelected(isSelected: Boolean)
        fun setInviteTextSelected(isSelected: Boolean)
    }
}
