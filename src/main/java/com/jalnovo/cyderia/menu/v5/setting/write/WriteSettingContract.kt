package com.jalnovo.cyderia.menu.v5.setting.write

import com.evrebex.synevel.business.MXBoard
import com.jalnovo.cyderia.common.base.BasePresenter

/**
 * Contract between the write settings screen and its presenter.
 */
interface WriteSettingContract {
    /**
     * The presenter calls these methods to push each setting's checked state back to the list.
     */
    interface View {
        /**
         * 设置智能绘笔选中状态
         * @param enable 启用状态
         */
        fun setSmartChartItemChecked(enable: Boolean)
        /**
         * 设置细钢笔状态
         * @param enable 启用状态
         */
        fun setThinWriteItemChecked(enable: Boolean)
        /**
         * 切换笔工具栏
         */
        fun switchToolBarToPen()

        /**
         * 设置多笔细钢笔状态
         * @param enable 启用状态
         */
        fun setMultiWriteItemChecked(enable: Boolean)
        /**
         * 智能文本设置状态
         * @param enable 启用
         */
        fun setSmartTextItemChecked(enable: Boolean)
    }

    /**
     * Each enable method receives the new switch state from the view.
     */
    interface Presenter : BasePresenter<View> {
        /**
         * 启用/禁用智能绘图
         * @param enable 启用状态
         */
        fun enableSmart(enable: Boolean)

        /**
         * 启用/禁用细钢笔
         * @param enable 启用状态
         */
        fun enableThinPen(enable: Boolean)

        /**
         * 设置画笔
         * @param enable 启用状态
         */
        fun enableBrush(enable: Boolean)

        /**
         * 启用/关闭多笔细钢笔
         * @param enable 启用状态
         */
        fun enableMultiWrite(enable: Boolean)
        /**
         * 启用/禁用智能文本
         * @param enable 启用状态
         */
        fun enableSmartText(enable: Boolean)

        /**
         * The board may be null, so the presenter has to start without one.
         */
        fun start(view: View, mxBoard: MXBoard?)

    }
}
