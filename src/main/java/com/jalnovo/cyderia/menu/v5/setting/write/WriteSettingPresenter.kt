/*
 * Presenter for the writing settings menu. It toggles brush, multi-finger writing, thin pen, shape
 * recognition and text recognition, and pushes each change to the board, the view and the write
 * settings held by ConfigManager. Every toggle first compares the requested value with the current
 * one and returns early when they match, which is what stops the cross-calls between toggles from
 * looping. Multi-writing and thin pen each exclude smart chart and smart text, so turning one of
 * them on turns the others off through their public toggles. start(view, mxBoard) stores the board
 * and view as nullable fields, and each toggle skips board and view updates while those are null.
 */
package com.jalnovo.cyderia.menu.v5.setting.write

import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.stateholder.filter.IEventFilter
import com.evrebex.synevel.business.stateholder.filter.RoamFilter
import com.evrebex.synevel.business.write.FingerJudger
import com.evrebex.synevel.log.NLog
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.cyderia.util.addThinPenTouchTypeJudger

class WriteSettingPresenter: WriteSettingContract.Presenter {
    private var mMXBoard: MXBoard? = null
    private var mView: WriteSettingContract.View? = null
    /**
     * Roam filter and its priority as returned by removeEventFilter, kept so switchRoam can add
     * the same filter back at the same priority; null until multi-writing has been turned on at
     * least once.
     */
    private var mRoamFilterPriority: Pair<Int, IEventFilter<*>>? = null
    /**
     * Multi-writing state lives only in this presenter and is never written to ConfigManager, so a
     * new presenter starts with it off.
     */
    var enableMultiWrite: Boolean = false
        private set

    override fun start(view: WriteSettingContract.View, mxBoard: MXBoard?) {
        mMXBoard = mxBoard
        start(view)
        mView = view
    }

    override fun start(view: WriteSettingContract.View) {

    }

    override fun stop() {
    }

    override fun release() {

    }
    override fun enableBrush(enable: Boolean) {
        val writeSetting = ConfigManager.writeSetting
        val enableWriteBrush = writeSetting.enableWriteBrush
        NLog.i(TAG, "enableBrush, enableWriteBrush = $enableWriteBrush =, enable = $enable")
        // When the value changes, both the stored write settings and the board's own write config
        // are updated, keeping the two in step.
        if (enableWriteBrush != enable) {
            writeSetting.enableWriteBrush = enable
            mMXBoard?.config?.writeConfig?.enableBrush = enable
            ConfigManager.writeSetting = writeSetting
        }
    }

    override fun enableMultiWrite(enable: Boolean) {
        NLog.i(TAG, "enableMultiWrite, old: ${this.enableMultiWrite} , new: $enable . ")
        if (this.enableMultiWrite != enable) {
            this.enableMultiWrite = enable
            mView?.setMultiWriteItemChecked(enable)

            val writeSetting = ConfigManager.writeSetting
            NLog.i(TAG, "enableMultiWrite, smartChart: ${writeSetting.enableSmartChart}, " +
                    "smartText: ${writeSetting.enableSmartText}. ")
            // Example: with smart chart on, enableMultiWrite(true) calls enableSmart(false); that
            // clears smart chart and then skips its own exclusion block because chart is now off,
            // so nothing calls back here.
            if (enableMultiWrite) {
                // 多指书写和 智能图形和智能文字  互斥
                if (writeSetting.enableSmartChart) {
                    enableSmart(false)
                }
                if (writeSetting.enableSmartText) {
                    enableSmartText(false)
                }
            }
            // Inverted on purpose: turning multi-writing on removes the roam filter and raises the
            // pointer count, and turning it off restores the filter and limits touch to one
            // pointer.
            this.switchRoam(!enable)
        }
    }


    override fun enableThinPen(enable: Boolean) {
        val writeSetting = ConfigManager.writeSetting
        NLog.i(TAG, "enableThinPen, old: ${writeSetting.enableThinPen}, new: $enable")
        if (writeSetting.enableThinPen != enable) {
            mView?.setThinWriteItemChecked(enable)
            writeSetting.enableThinPen = enable
            ConfigManager.writeSetting = writeSetting

            NLog.i(TAG, "enableThinPen, smartChart: ${writeSetting.enableSmartChart}, " +
                    "smartText: ${writeSetting.enableSmartText}. ")
            // 细笔和 智能图形和智能文字  互斥
            if (enable) {
                if (writeSetting.enableSmartChart) {
                    enableSmart(false)
                }
                if (writeSetting.enableSmartText) {
                    enableSmartText(false)
                }
            }

            // Runs on both enable and disable, passing the new value to the board extension.
            mMXBoard?.addThinPenTouchTypeJudger(enable)
        }
    }


    private fun switchRoam(isChecked: Boolean){
        NLog.d(TAG, "switchRoam: isChecked = $isChecked")
        // Any null link in this chain leaves the config null, and the pointer count changes below
        // are then skipped.
        val touchTypeConfig = mMXBoard?.stateHolder?.writeState?.multiPointerManager?.getTouchTypeHandler(FingerJudger.getTouchType())?.touchTypeConfig
        if (isChecked){
            // Nothing is added back if no filter was ever stored by the remove branch.
            mRoamFilterPriority?.let {
                mMXBoard?.stateHolder?.addEventFilter(it.second,it.first)
            }
            touchTypeConfig?.multiPointerCount = 1
        } else {
            // The stored pair becomes null when the board or state holder is null, and a later
            // re-add is then skipped.
            mRoamFilterPriority = mMXBoard?.stateHolder?.removeEventFilter(RoamFilter::class.java)
            touchTypeConfig?.multiPointerCount = ConfigManager.configBean.penConfig.multipointWriteNumber
        }
    }

    override fun enableSmart(enable : Boolean) {
        val writeSetting = ConfigManager.writeSetting
        NLog.i(TAG, "enableSmart, objectBox: ${writeSetting.enableSmartChart} , new: $enable")
        if (writeSetting.enableSmartChart != enable) {
            // 图形识别的开关
            val mRecognitionManager = mMXBoard?.recognitionManager
            mRecognitionManager?.apply {
                this.enableShape = enable
            }
            writeSetting.enableSmartChart = enable
            ConfigManager.writeSetting = writeSetting

            mView?.setSmartChartItemChecked(enable)
            // 智能图形和多指书写和细笔互斥
            NLog.i(TAG, "enableSmart, enableMultiWrite: $enableMultiWrite, enableThinPen: ${writeSetting.enableThinPen}")
            // Only enabling triggers the exclusion; disabling just updates recognition, settings
            // and view.
            if (writeSetting.enableSmartChart) {
                if (enableMultiWrite) {
                    enableMultiWrite(false)
                }
                if (writeSetting.enableThinPen) {
                    enableThinPen(false)
                }
            }
        }
    }

    override fun enableSmartText(enable : Boolean){
        val writeSetting = ConfigManager.writeSetting
        val smartText = writeSetting.enableSmartText
        NLog.i(TAG, "smartText: old = $smartText, new = $enable")
        if (smartText != enable) {
            // 文字识别
            val mRecognitionManager = mMXBoard?.recognitionManager
            mRecognitionManager?.apply {
                this.enableText = enable
            }
            writeSetting.enableSmartText = enable
            ConfigManager.writeSetting = writeSetting
            mView?.setSmartTextItemChecked(enable)
            // 智能文字和多指书写和细笔互斥
            NLog.i(TAG, "enableSmart, enableMultiWrite: $enableMultiWrite, enableThinPen: ${writeSetting.enableThinPen}")
            if (writeSetting.enableSmartText) {
                // Enabling smart text also switches the toolbar to the pen tool, which enableSmart
                // does not do.
                mView?.switchToolBarToPen()
                if (enableMultiWrite) {
                    enableMultiWrite(false)
                }
                if (writeSetting.enableThinPen) {
                    enableThinPen(false)
                }
            }
        }
    }

    companion object {
        private const val TAG = "WriteSettingPresenter"
    }
}
