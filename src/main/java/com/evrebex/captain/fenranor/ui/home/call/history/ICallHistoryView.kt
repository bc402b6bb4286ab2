/*
 * Screen contract for call history, driven by its presenter. History loading is reported as
 * loading, loaded or failed, and single records arrive through updates. The screen also receives
 * the terminal number, multi-call members, meeting creation results, network availability and the
 * call loading state. A delegate for history actions is injected through setCallHistoryDelegate.
 */
package com.evrebex.captain.fenranor.ui.home.call.history

import com.evrebex.captain.fenranor.lib.call.model.CallMemberInfo
import com.evrebex.captain.fenranor.model.meeting.CallHistoryRecord
import com.evrebex.captain.fenranor.ui.IView

interface ICallHistoryView : IView {

    fun showTerminalNumber(terminal: String)


    fun showMultipleCallLayout(multipleCallItems: ArrayList<CallMemberInfo>)

    /**
     * 呼叫历史历史记录加载完成
     */
    fun onCallHistoryLoaded(callHistoryList: ArrayList<CallHistoryRecord>)

    /**
     * 呼叫历史历史记录加载中
     */
    fun onCallHistoryLoading()

    /**
     * 呼叫历史历史记录加载失败
     */
    fun onCallHistoryLoadFail()

    /**
     * 呼叫历史更新
     */
    fun onCallHistoryUpdate(callHistory: CallHistoryRecord)

    /**
     * 设置历史呼叫代理
     */
    fun setCallHistoryDelegate(delegate: CallHistoryDelegate)

    /**
     * Only a failure is signalled here; no reason or record is passed.
     */
    fun onFetchDetailFail()

    /**
     *  创建会议结果返回
     */
    fun createMeetingSuccess(success: Boolean)

    /** 网络连接状态变化 */
    fun onNetworkStateChanged(isAvailable: Boolean)

    /**
     * 设置呼叫状态
     *
     * @param isShow
     */
    fun showCallLoadingView(isShow: Boolean)
}
