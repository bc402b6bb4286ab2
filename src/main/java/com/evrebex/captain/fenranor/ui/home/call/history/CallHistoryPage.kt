/*
 * Hosts the call history list and turns the adapter's callbacks into requests on a
 * CallHistoryDelegate set through setCallHistoryDelegate. The presenter side drives the page
 * through the ICallHistoryView methods: loading, loaded and failed states, single record updates,
 * network changes and meeting results. The page keeps mSelected in step with the adapter's checked
 * records. Both are cleared when the list is reloaded or after a meeting is created, and mSelected
 * also when multi-select is switched off.
 */
package com.evrebex.captain.fenranor.ui.home.call.history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.lib.call.model.CallMemberInfo
import com.evrebex.captain.fenranor.model.meeting.CallHistoryRecord
import com.evrebex.captain.fenranor.ui.widgets.MultipleCallView
import com.evrebex.captain.fenranor.ui.widgets.SwitchButton
import com.evrebex.captain.fenranor.ui.widgets.container.BasePage
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast

private const val PHONE_NUM_START = "1"
private const val PHONE_LENGTH = 11

/**
 * 呼叫历史页：列出最近的呼叫记录，单选时点击即呼叫，可多选后一起呼叫。
 * 11 位、以 1 开头的手机号先查询对应的用户和设备，多个时让用户选择呼叫对象。
 */
class CallHistoryPage(context: Context, presenter: CallHistoryPresenter?) :
    BasePage<ICallHistoryView>(context, presenter), ICallHistoryView, CallHistoryAdapterDelegate {

    /**
     * Set by setCallHistoryDelegate; until then every request is skipped by the null-safe calls.
     */
    private var mDelegate: CallHistoryDelegate? = null
    private val mAdapter = CallHistoryAdapter()
    /**
     * Records checked in multi-select, in the order they were checked. onItemSelect and
     * onItemUnSelect feed it.
     */
    private val mSelected = ArrayList<CallHistoryRecord>()
    /**
     * Mirrors the adapter's mode, and only the more-call row flips it.
     */
    private var mCallMoreEnable = false

    override fun setContentView(inflater: LayoutInflater): View =
        inflater.inflate(R.layout.layout_call_history_page, null)

    override fun initView() {
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.callHistoryRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = mAdapter
        mAdapter.setDelegate(this)
        contentView.findViewById<View>(R.id.callHistoryRetryButton).setOnClickListener { mDelegate?.requestCallHistory() }
        // "Call several" switches the rows to selection, as the contacts tab's switch does; leaving it drops the selection
        contentView.findViewById<View>(R.id.callHistoryMoreLayout).setOnClickListener {
            mCallMoreEnable = !mCallMoreEnable
            mAdapter.enableCallMore(mCallMoreEnable)
            contentView.findViewById<SwitchButton>(R.id.callHistoryMoreSwitch).setChecked(mCallMoreEnable, true)
            if (!mCallMoreEnable) {
                mSelected.clear()
                updateSelectedCount()
            }
        }
        contentView.findViewById<View>(R.id.callHistoryCallButton).setOnClickListener {
            // mapNotNull drops records without an endpoint, so the list sent can be shorter than
            // the selection count shown.
            if (mSelected.isNotEmpty()) {
                mDelegate?.checkAndJoinMeeting(mSelected.mapNotNull { toCallMember(it) })
            }
        }
        contentView.findViewById<MultipleCallView>(R.id.multipleCallView).setOptCallback(object : MultipleCallView.OptCallback {
            override fun cancel() {
                contentView.findViewById<View>(R.id.multipleCallView).visibility = View.GONE
            }

            override fun onCall(index: Int) {
                contentView.findViewById<View>(R.id.multipleCallView).visibility = View.GONE
                // getOrNull ignores an index outside the list last passed to
                // showMultipleCallLayout.
                mMultipleCallItems.getOrNull(index)?.let { mDelegate?.checkAndJoinMeeting(listOf(it)) }
            }
        })
    }

    /**
     * Candidates last shown by showMultipleCallLayout, replaced on each call.
     */
    private var mMultipleCallItems = ArrayList<CallMemberInfo>()

    override fun onShow() {
        super.onShow()
        // History is requested every time the page is shown, not only the first time.
        mDelegate?.requestCallHistory()
    }

    private fun toCallMember(record: CallHistoryRecord): CallMemberInfo? {
        // Id precedence is userId, then deviceId, then thirdPartyDeviceId, e.g. an empty userId
        // with a non-empty deviceId gives the deviceId. A record without an endpoint yields null,
        // and a missing name or avatar becomes an empty string.
        val user = record.endpoint ?: return null
        val id = when {
            user.userId.isNotEmpty() -> user.userId
            user.deviceId.isNotEmpty() -> user.deviceId
            else -> user.thirdPartyDeviceId
        }
        return CallMemberInfo(id, user.name ?: "", user.avatar ?: "")
    }

    /**
     * Checks only the length and the first character, so any 11-character string starting with "1"
     * passes, digits or not.
     */
    private fun isPhoneNumber(number: String?): Boolean =
        number != null && number.length == PHONE_LENGTH && number.startsWith(PHONE_NUM_START)

    override fun onItemClick(data: CallHistoryRecord) {
        val mobile = data.endpoint?.mobile
        // A record with neither userId nor deviceId but a phone-like mobile is looked up by number
        // instead of called directly. isPhoneNumber's null check covers the non-null assertion.
        if (data.endpoint?.userId.isNullOrEmpty() && data.endpoint?.deviceId.isNullOrEmpty() && isPhoneNumber(mobile)) {
            mDelegate?.checkCallUser(mobile!!)
            return
        }
        // Otherwise the record is called alone; for a record without an endpoint the click does
        // nothing.
        toCallMember(data)?.let { mDelegate?.checkAndJoinMeeting(listOf(it)) }
    }

    override fun onItemSelect(data: CallHistoryRecord) {
        // The contains check keeps a record from being added twice if a select is reported again.
        if (!mSelected.contains(data)) mSelected.add(data)
        updateSelectedCount()
    }

    override fun onItemUnSelect(data: CallHistoryRecord) {
        mSelected.remove(data)
        updateSelectedCount()
    }

    override fun onItemFocus(itemView: View) {}

    private fun updateSelectedCount() {
        contentView.findViewById<TextView>(R.id.callHistorySelectedCount).text =
            context.getString(R.string.user_selected_count, mSelected.size)
    }

    override fun showTerminalNumber(terminal: String) {
        contentView.findViewById<TextView>(R.id.callHistoryTerminalNumber).text = terminal
    }

    override fun showMultipleCallLayout(multipleCallItems: ArrayList<CallMemberInfo>) {
        mMultipleCallItems = multipleCallItems
        contentView.findViewById<MultipleCallView>(R.id.multipleCallView).apply {
            updateCallItems(multipleCallItems)
            visibility = View.VISIBLE
        }
    }

    /**
     * The selection is dropped because the records are replaced. The state text is hidden first
     * and shown again only for an empty list.
     */
    override fun onCallHistoryLoaded(callHistoryList: ArrayList<CallHistoryRecord>) {
        showState(null)
        mSelected.clear()
        updateSelectedCount()
        mAdapter.setData(callHistoryList)
        if (callHistoryList.isEmpty()) showState(R.string.call_history_empty)
    }

    override fun onCallHistoryLoading() {
        showState(R.string.call_history_loading)
    }

    override fun onCallHistoryLoadFail() {
        showState(R.string.call_history_load_fail)
    }

    /**
     * null hides the state text, and the retry button appears only with the load-fail text.
     */
    private fun showState(textRes: Int?) {
        val stateView = contentView.findViewById<TextView>(R.id.callHistoryStateTextView)
        stateView.visibility = if (textRes == null) View.GONE else View.VISIBLE
        textRes?.let { stateView.setText(it) }
        contentView.findViewById<View>(R.id.callHistoryRetryButton).visibility =
            if (textRes == R.string.call_history_load_fail) View.VISIBLE else View.GONE
    }

    override fun onCallHistoryUpdate(callHistory: CallHistoryRecord) {
        // Only isChecked and isEnabled reach the stored record, as updateItemData copies just
        // those two.
        mAdapter.updateItemData(callHistory)
    }

    override fun setCallHistoryDelegate(delegate: CallHistoryDelegate) {
        mDelegate = delegate
    }

    override fun onFetchDetailFail() {
        CustomToast.show(context, context.getString(R.string.call_detail_fetch_fail))
    }

    /**
     * On success the page selection and the adapter checks are both cleared, but multi-select mode
     * stays on. A failure leaves the selection as it is.
     */
    override fun createMeetingSuccess(success: Boolean) {
        if (success) {
            mSelected.clear()
            mAdapter.clearAllChecked()
            updateSelectedCount()
        }
    }

    override fun onNetworkStateChanged(isAvailable: Boolean) {
        // Only the multi-call button follows the network state; single-row clicks are not blocked
        // here.
        contentView.findViewById<View>(R.id.callHistoryCallButton).isEnabled = isAvailable
    }

    override fun showCallLoadingView(isShow: Boolean) {
        if (isShow) showTransparentLoadingDialog() else hideLoadingDialog()
    }
}
