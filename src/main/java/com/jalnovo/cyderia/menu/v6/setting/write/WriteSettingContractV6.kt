/*
 * Declares the contracts for the writing settings screen, which covers multi-finger writing, thin
 * pen and brush mode. The view also shows a conflict toast when enabling one of the first two
 * turns off smart chart or smart text.
 */
package com.jalnovo.cyderia.menu.v6.setting.write

import com.evrebex.synevel.business.MXBoard
import com.jalnovo.cyderia.common.base.BasePresenter
import com.jalnovo.cyderia.menu.v6.setting.laboratory.LaboratorySettingPresenter

interface WriteSettingContractV6 {
    interface View {
        /**
         *
         * 冲突互斥消息Tip展示
         * @param enableMultiWrite 判断是不是多指书写的冲突tip展示
         * @param enableThinWrite 判断是不是智能笔锋的冲突tip展示
         */
        fun showConflictToast(enableMultiWrite: Boolean, enableThinWrite: Boolean, isSmartChart: Boolean, isSmartText: Boolean)

        /**
         *
         * 开关多指书写相关
         */
        fun setMultiWriteItemChecked(enable: Boolean)

        /**
         * 开关智能笔锋相关
         */
        fun setThinWriteItemChecked(enable: Boolean)
    }
    interface Presenter: BasePresenter<WriteSettingContractV6.View>{
        /**
         * Takes the laboratory presenter so that turning on multi-finger writing or thin pen can
         * switch off the recognition features.
         */
        fun start(view: View, mxBoard: MXBoard?, presenter: LaboratorySettingPresenter)

        /**
         * 开关多指书写功能
         */
        fun enableMultiWrite(enable: Boolean)

        /**
         * 开关智能笔锋功能
         * 智能笔锋和智能图形/智能公式手写字互斥打开
         */
        fun enableThinPen(enable: Boolean)

        /**
         * 开关笔刷模式
         */
        fun enableBrush(enable: Boolean)
    }
}
