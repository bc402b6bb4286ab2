/*
 * Collects collaboration state callbacks and passes each window, conference and data-connection
 * event on to every registered callback. Listeners sit in a synchronized list, and each notify
 * method loops over a copy taken under that list's lock. A callback can therefore add or remove
 * listeners during dispatch without breaking the loop. Conference enter and data connect set
 * isInCollaboration to true before dispatching. Conference leave resets both the flag and
 * currentUser, and clear also drops every listener.
 */
package com.jalnovo.cyderia.collaboration

import androidx.databinding.ObservableBoolean
import com.jalnovo.collaboration.api.ICollaborationSDK
import com.jalnovo.collaboration.api.bean.ConferenceInfo
import com.jalnovo.collaboration.api.bean.ConferenceMember
import java.util.ArrayList
import java.util.Collections

class CollStateChangeManager {
    private val mStateListeners: MutableList<ICollaborationSDK.IStateCallback> = Collections.synchronizedList(ArrayList())

    /**
     * Being an ObservableBoolean, it lets data-bound views react when a notify method or clear
     * flips it.
     */
    val isInCollaboration = ObservableBoolean(false)

    var currentUser: ConferenceMember? = null

    fun addStateListener(callback: ICollaborationSDK.IStateCallback) {
        mStateListeners.add(callback)
    }

    fun removeStateListener(callback: ICollaborationSDK.IStateCallback) {
        mStateListeners.remove(callback)
    }

    /**
     * Iterating a synchronizedList is not atomic on its own, so the copy is made inside
     * synchronized on the same list. The notify loops walk that copy.
     */
    private fun listenersSnapshot(): List<ICollaborationSDK.IStateCallback> =
        synchronized(mStateListeners) { ArrayList(mStateListeners) }

    fun clear(){
        mStateListeners.clear()
        currentUser = null
        isInCollaboration.set(false)
    }

    fun notifyWindowOpen() {
        for (callback in listenersSnapshot()) {
            callback.onWindowOpen()
        }
    }

    fun notifyWindowClose() {
        for (callback in listenersSnapshot()) {
            callback.onWindowClose()
        }
    }

    fun notifyWindowTouch() {
        for (callback in listenersSnapshot()) {
            callback.onWindowTouchDown()
        }
    }

    fun notifyWindowMinimize() {
        for (callback in listenersSnapshot()) {
            callback.onMinimize()
        }
    }

    fun notifyConferenceEnter(conferenceInfo: ConferenceInfo, duration: Long) {
        isInCollaboration.set(true)
        for (callback in listenersSnapshot()) {
            callback.onConferenceEnter(conferenceInfo, duration)
        }
    }

    fun notifyConferenceLeave() {
        isInCollaboration.set(false)
        currentUser = null
        for (callback in listenersSnapshot()) {
            callback.onConferenceLeave()
        }
    }

    /**
     * This only dispatches. Unlike notifyConferenceLeave, it changes neither isInCollaboration nor
     * currentUser.
     */
    fun notifyConferenceMemberLeave(member: ConferenceMember) {
        for (callback in listenersSnapshot()) {
            callback.onConferenceMemberLeave(member)
        }
    }

    fun notifyDataConnected() {
        isInCollaboration.set(true)
        for (callback in listenersSnapshot()) {
            callback.onDataConnected()
        }
    }

    /**
     * isInCollaboration stays as it was here. Only notifyConferenceLeave or clear sets it back to
     * false.
     */
    fun notifyDataDisConnected() {
        for (callback in listenersSnapshot()) {
            callback.onDataDisConnected()
        }
    }
}
