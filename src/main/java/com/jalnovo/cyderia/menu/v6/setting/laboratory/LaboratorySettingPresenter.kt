/*
 * Toggles shape and text recognition on the board, saves each choice in the write settings and
 * mirrors it on the view. Turning either feature on switches off multi-finger writing and thin pen
 * through the write-settings presenter, then shows one conflict toast naming what was turned off.
 * Turning a feature off never calls the other presenter, so the two presenters' calls into each
 * other cannot loop. Until the three-argument start has run, the toggles still save the setting
 * but skip the board, the view and the conflict handling.
 */
package com.jalnovo.cyderia.menu.v6.setting.laboratory

import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.log.NLog
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.cyderia.menu.v6.setting.write.WriteSettingPresenterV6

class LaboratorySettingPresenter: LaboratorySettingContractV6.Presenter {
    companion object{
        private const val TAG = "LaboratorySettingPresenter"
    }
    private var mMXBoard: MXBoard? = null
    private var mView: LaboratorySettingContractV6.View? = null
    private var writeSettingPresenterV6: WriteSettingPresenterV6? = null

    override fun start(view: LaboratorySettingContractV6.View) {

    }

    /**
     * The single-argument start is empty, so it does not matter that it runs before mView is
     * assigned.
     */
    override fun start(view: LaboratorySettingContractV6.View, mxBoard: MXBoard?, presenter: WriteSettingPresenterV6) {
        mMXBoard = mxBoard
        start(view)
        mView = view
        writeSettingPresenterV6 = presenter
    }

    override fun stop() {

    }

    override fun release() {

    }

    override fun enableSmartChart(enable: Boolean) {
        val config = ConfigManager.writeSetting
        NLog.i(TAG, "smartChart: old = ${config.enableSmartChart}, new = $enable")
        // The body acts only on a real change, so passing the current value leaves the board, the
        // settings and the view untouched and shows no toast.
        if (config.enableSmartChart != enable){
            mMXBoard?.recognitionManager?.enableShape = enable
            config.enableSmartChart = enable
            ConfigManager.writeSetting = config
            mView?.setSmartChartItemChecked(enable)
            if (config.enableSmartChart) {
                val isMultiWrite = writeSettingPresenterV6?.enableMultiWrite ?: false
                val isThinWrite = writeSettingPresenterV6?.enableThinPen ?: false
                if (isMultiWrite || isThinWrite) {
                    if (isMultiWrite) {
                        writeSettingPresenterV6?.enableMultiWrite(false)
                    }
                    if (isThinWrite) {
                        writeSettingPresenterV6?.enableThinPen(false)
                    }
                    // enableSmartText is false here because only the chart toggle caused this
                    // conflict; for example, enabling the chart while thin pen is on gives (true,
                    // false, false, true).
                    mView?.showConflictToast(enableSmartChart = config.enableSmartChart, enableSmartText = false, isMultiWrite = isMultiWrite, isThinWrite = isThinWrite)
                }
            }

        }
    }

    override fun enableSmartText(enable: Boolean) {
        val config = ConfigManager.writeSetting
        NLog.i(TAG, "smartText: old = ${config.enableSmartText}, new = $enable")
        if (config.enableSmartText != enable) {
            mMXBoard?.recognitionManager?.enableText = enable
            config.enableSmartText = enable
            ConfigManager.writeSetting = config
            mView?.setSmartTextItemChecked(enable)
            if (config.enableSmartText) {
                mView?.switchToolBarToPen() //打开智能公式需要切到笔
                val isMultiWrite = writeSettingPresenterV6?.enableMultiWrite ?: false
                val isThinWrite = writeSettingPresenterV6?.enableThinPen ?: false
                if (isMultiWrite || isThinWrite) {
                    if (isMultiWrite) {
                        writeSettingPresenterV6?.enableMultiWrite(false)
                    }
                    if (isThinWrite) {
                        writeSettingPresenterV6?.enableThinPen(false)
                    }
                    mView?.showConflictToast(enableSmartChart = false, enableSmartText = config.enableSmartText, isMultiWrite = isMultiWrite, isThinWrite = isThinWrite)
                }
            }
        }
    }
}
