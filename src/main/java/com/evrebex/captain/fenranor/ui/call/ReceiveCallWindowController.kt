/*
 * Shows a centered, content-sized window naming the incoming caller, with accept and reject
 * buttons. Either button sends the matching response for this call record's id through the call
 * service and then dismisses the window. Hiding completes at once, with no transition.
 */
package com.evrebex.captain.fenranor.ui.call

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.lib.call.model.CallResponseType
import com.evrebex.captain.fenranor.model.contacts.CallRecord
import com.evrebex.captain.fenranor.service.user.call.ICallService
import com.evrebex.captain.fenranor.ui.meeting.window.WindowController
import io.reactivex.Observable

/**
 * 来电窗口：显示呼叫方，接听或拒绝后把应答交给呼叫服务并关闭窗口。
 */
class ReceiveCallWindowController(
    context: Context,
    private val mCallService: ICallService,
    private val mCallRecord: CallRecord,
    private val mIsAppActiveObservable: Observable<Boolean>
) : WindowController(context) {

    override fun onCreateView(context: Context, inflater: LayoutInflater, params: WindowManager.LayoutParams): View {
        params.gravity = Gravity.CENTER
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        val view = inflater.inflate(R.layout.window_receive_call, null)
        // A null caller name becomes an empty string inside the formatted text instead of failing.
        view.findViewById<TextView>(R.id.receiveCallNameTextView).text =
            context.getString(R.string.receive_call_from, mCallRecord.fromUserName ?: "")
        view.findViewById<View>(R.id.receiveCallAcceptButton).setOnClickListener { respond(CallResponseType.ACCEPT) }
        // Rejecting is reported to the service as the BUSY response type; there is no separate
        // reject value here.
        view.findViewById<View>(R.id.receiveCallRejectButton).setOnClickListener { respond(CallResponseType.BUSY) }
        return view
    }

    private fun respond(type: CallResponseType) {
        // The service is told first, and the window is closed only after that call returns.
        mCallService.callResponse(mCallRecord.id, type.value)
        dismiss()
    }

    override fun onShow(contentView: View) {}

    override fun onHide(contentView: View, onTransactionFinish: () -> Unit) {
        onTransactionFinish()
    }

    override fun onDismiss() {}
}
