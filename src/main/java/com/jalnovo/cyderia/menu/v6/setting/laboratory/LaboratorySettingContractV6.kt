/*
 * Declares the view and presenter contracts for the laboratory settings screen. That screen
 * toggles smart chart and smart text recognition and reports conflicts with multi-finger writing
 * and thin pen back to the view.
 */
package com.jalnovo.cyderia.menu.v6.setting.laboratory

import com.evrebex.synevel.business.MXBoard
import com.jalnovo.cyderia.common.base.BasePresenter
import com.jalnovo.cyderia.menu.v6.setting.write.WriteSettingPresenterV6

/**
 *
 * 实验室设置相关
 */
interface LaboratorySettingContractV6 {
    interface View{
        fun setSmartChartItemChecked(enable: Boolean)

        fun setSmartTextItemChecked(enable: Boolean)

        /**
         *
         * 冲突互斥消息Tip展示
         * @param isMultiWrite 判断是不是多指书写的冲突tip展示
         * @param isThinWrite 判断是不是智能笔锋的冲突tip展示
         */
        fun showConflictToast(enableSmartChart: Boolean, enableSmartText: Boolean, isMultiWrite: Boolean, isThinWrite: Boolean)

        /**
         *
         * 切换工具栏到笔
         */
        fun switchToolBarToPen()
    }
    interface Presenter: BasePresenter<View>{
        /**
         * Besides the board, this takes the write-settings presenter so that turning on a
         * recognition feature can switch off the writing modes that conflict with it.
         */
        fun start(view: View, mxBoard: MXBoard?, presenter: WriteSettingPresenterV6)

        /**
         * 开关智能图形
         */
        fun enableSmartChart(enable: Boolean)

        /**
         * 开关识别公式手写文字功能
         */
        fun enableSmartText(enable: Boolean)
    }
}
