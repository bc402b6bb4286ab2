/*
 * Requests the call history page makes of its host: reload history, start a call, look up a user,
 * and two state queries.
 */
package com.evrebex.captain.fenranor.ui.home.call.history

import com.evrebex.captain.fenranor.lib.call.model.CallMemberInfo

interface CallHistoryDelegate {
    fun requestCallHistory()
    fun checkAndJoinMeeting(contacts: List<CallMemberInfo>)
    fun isPrivatization(): Boolean
    fun isNetworkAvailable(): Boolean
    fun checkCallUser(id: String)
}
