/*
 * Contract for a screen that shows SIP and H.323 addresses and the call history, with separate
 * callbacks for history loading, loaded, failed and single-record updates.
 */
package com.evrebex.captain.fenranor.ui.home.call.sip

import com.evrebex.captain.fenranor.model.meeting.CallHistoryRecord
import com.evrebex.captain.fenranor.ui.IView

import java.util.ArrayList

interface ISipCallView:IView {

    fun showSipInfo(isPrivatization: Boolean, sipPrivateUri: String, sipPublicUri: String,h323PrivateUri:String,h323PublicUri:String)

    fun onSipHistoryUpdate(sipCalllHistory: CallHistoryRecord)

    fun onSipCallHistoryLoading()

    fun onSipCallHistoryLoaded(sipCallHistoryRecords: ArrayList<CallHistoryRecord>)

    fun onSipCallHistoryFail()

    /**
     * Gives the view the object it calls back into.
     */
    fun setSipCallDelegate(delegate: SipCallDelegate)
}
