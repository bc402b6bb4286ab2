/*
 * Declares the contract a statistics presenter uses to drive its screen. The presenter pushes
 * member names and per-row send/receive data into the view and registers callbacks for close,
 * title, spinner and dump-selection events. It also resets the view, shows a dump kind and reports
 * dump status. Behavior is left to each implementer.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.statistics

import com.evrebex.captain.fenranor.ui.IView

interface IStatisticsView : IView {
    /**
     * Position currently chosen in the member spinner, read back by whoever drives the view.
     */
    val selectedSpinner: Int

    enum class DumpType {
        AUDIO, VIDEO, DESKTOP
    }

    fun setOnVideoDump(videoDumpCallback: () -> Unit)
    fun resetStateView()
    fun updateVideoDumpStatus(videoDumpStatus: Boolean, isSelf: Boolean)
    fun showDump(dumpType: DumpType)
    fun setOnAudioDump(audioDumpCallback: (Boolean, Boolean) -> Unit)
    fun reloadMemberList(dataList: List<String>)
    fun reloadSendData(arrayList: List<Map<String, String>>)
    fun reloadReceiveData(arrayList: List<Map<String, String>>)
    fun setOnCloseClickListener(cb:()->Unit)
    fun setOnVideoDumpSelectListener(cb:(Int)->Unit)
    fun setOnTitleSelectListener(cb:(Int)->Unit)
    fun setOnSpinnerSelectListener(cb:(Int)->Unit)
    fun setSpinnerSelection(position: Int)
}
