/*
 * View contract for record clarity settings. The presenter sets the initial mode, pushes later
 * changes and hands over a delegate for user actions.
 */
package com.evrebex.captain.fenranor.ui.home.more

import com.evrebex.captain.fenranor.ui.IView

interface IRecordSettingView : IView {
    /**
     * 变更录制清晰度
     */
    fun changeRecordClarityMode(mode: Boolean)

    /**
     * 初始化录制清晰度
     *
     * @param mode 录制清晰度模式
     */
    fun initDefaultRecordClarityMode(mode: Boolean)

    /**
     * 录制设置的代理
     * 负责把界面上触发的动作回调给业务层
     */
    fun operateRecordSettingDelegateCallback(delegate: IOperateRecordSettingDelegate)
}
