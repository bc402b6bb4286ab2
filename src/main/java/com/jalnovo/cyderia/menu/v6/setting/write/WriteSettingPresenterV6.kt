/*
 * Keeps the multi-finger writing, thin pen and brush switches in step with the board and the view,
 * and saves thin pen and brush in the write settings. Multi-finger writing is held only in memory
 * and drives switchRoam, which trades the board's roam event filter for a higher pointer count.
 * Enabling multi-finger writing or thin pen while smart chart or smart text is on shows a conflict
 * toast and then switches those features off through the laboratory presenter; disabling never
 * calls across. start must run before the toggles can reach the board, the view or the other
 * presenter.
 */
package com.jalnovo.cyderia.menu.v6.setting.write

import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.stateholder.filter.IEventFilter
import com.evrebex.synevel.business.stateholder.filter.RoamFilter
import com.evrebex.synevel.business.write.FingerJudger
import com.evrebex.synevel.log.NLog
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.cyderia.menu.v6.setting.laboratory.LaboratorySettingPresenter
import com.jalnovo.cyderia.util.addThinPenTouchTypeJudger

class WriteSettingPresenterV6: WriteSettingContractV6.Presenter {
    companion object{
        private const val TAG = "WriteSettingPresenter"
    }
    private var mMXBoard: MXBoard? = null
    private var mView: WriteSettingContractV6.View? = null
    /**
     * Holds the priority and filter returned when the roam filter was removed, so it can be put
     * back at the same priority; it stays null until the first removal.
     */
    private var mRoamFilterPriority: Pair<Int, IEventFilter<*>>? = null
    /**
     *
     * 是否开启多指书写
     */
    var enableMultiWrite = false
        private set
    /**
     *
     * 是否开启智能笔锋
     */
    var enableThinPen = false
        private set
    private var laboratorySettingPresenter: LaboratorySettingPresenter? = null

    override fun start(view: WriteSettingContractV6.View) {

    }

    override fun start(view: WriteSettingContractV6.View, mxBoard: MXBoard?, presenter: LaboratorySettingPresenter) {
        mMXBoard = mxBoard
        start(view)
        mView = view
        laboratorySettingPresenter = presenter
        val config = ConfigManager.writeSetting
        // Only thin pen is restored from the settings; multi-finger writing starts as false for
        // every new instance.
        enableThinPen = config.enableThinPen
    }

    override fun stop() {

    }

    override fun release() {

    }

    override fun enableBrush(enable: Boolean) {
        val config = ConfigManager.writeSetting
        NLog.i(TAG, "enableBrush, enableWriteBrush = ${config.enableWriteBrush} =, enable = $enable")
        if (config.enableWriteBrush != enable) {
            config.enableWriteBrush = enable
            mMXBoard?.config?.writeConfig?.enableBrush = enable
            ConfigManager.writeSetting = config
        }
    }

    override fun enableMultiWrite(enable: Boolean) {
        NLog.i(TAG, "enableMultiWrite, old = $enableMultiWrite , new = $enable")
        if (enableMultiWrite != enable){
            enableMultiWrite = enable
            mView?.setMultiWriteItemChecked(enable)
            val config = ConfigManager.writeSetting
            if (enable && (config.enableSmartChart || config.enableSmartText)){
                // The toast is shown first, with chart and text flags read from config before the
                // laboratory presenter switches those features off.
                mView?.showConflictToast(enableMultiWrite, false, config.enableSmartChart, config.enableSmartText)
                if (config.enableSmartChart){
                    laboratorySettingPresenter?.enableSmartChart(false)
                }
                if (config.enableSmartText){
                    laboratorySettingPresenter?.enableSmartText(false)
                }
            }
            // Turning multi-finger writing on passes false, which removes roam; turning it off
            // passes true, which restores roam.
            switchRoam(!enable)
        }
    }

    private fun switchRoam(isChecked: Boolean) {
        NLog.d(TAG, "switchRoam: isChecked = $isChecked")
        var touchTypeConfig = mMXBoard?.stateHolder?.writeState?.multiPointerManager
            ?.getTouchTypeHandler(FingerJudger.getTouchType())
            ?.touchTypeConfig
        // For example, with a multipointWriteNumber of 5, turning multi-finger writing on lets the
        // current touch type track 5 pointers, and turning it off drops the count back to 1.
        if (isChecked) {
            // 恢复之前移除的漫游过滤器及其优先级
            mRoamFilterPriority?.let { mMXBoard?.stateHolder?.addEventFilter(it.second, it.first) }
            touchTypeConfig?.multiPointerCount = 1
        } else {
            mRoamFilterPriority =
                mMXBoard?.stateHolder?.removeEventFilter(RoamFilter::class.java)
            touchTypeConfig?.multiPointerCount =
                ConfigManager.configBean.penConfig.multipointWriteNumber
        }
    }

    override fun enableThinPen(enable: Boolean) {
        NLog.i(TAG, "enableThinPen, old = $enableThinPen, new = $enable")
        if (enableThinPen != enable) {
            enableThinPen = enable
            mMXBoard?.apply {
                addThinPenTouchTypeJudger(enable)
            }
            mView?.setThinWriteItemChecked(enable)
            val config = ConfigManager.writeSetting
            config.enableThinPen = enable
            ConfigManager.writeSetting = config
            if (enable && (config.enableSmartChart || config.enableSmartText)){
                mView?.showConflictToast(false, enableThinPen, config.enableSmartChart, config.enableSmartText)
                if (config.enableSmartChart){
                    laboratorySettingPresenter?.enableSmartChart(false)
                }
                if (config.enableSmartText){
                    laboratorySettingPresenter?.enableSmartText(false)
                }
            }
        }
    }
}
