/*
 * Defines the contract between the system toolbar view and its presenter. The presenter decides
 * what happens on exit and supplies the share presenter. The view carries out the resulting UI
 * actions, such as showing the save notice, the share view or a menu, or closing the whiteboard.
 * start(view, mxBoard) links both sides to a board before the presenter is used.
 */
package com.jalnovo.cyderia.toolbar.v5.system

import androidx.annotation.IdRes
import com.evrebex.synevel.business.MXBoard
import com.jalnovo.cyderia.common.base.BasePresenter
import com.jalnovo.cyderia.menu.v5.share.ISharePresenter

/**
 * Description: 系统工具栏公共处理类
 */
interface SystemToolBarContract {
    interface View {
        /**
         * Each view exposes the presenter that drives it, giving access to exit handling and the
         * share presenter.
         */
        val mSystemToolBarPresenter:Presenter
        /**
         * 点击保存按钮后的跳转处理方法
         */
        fun jumpToSaveMenu()

        /**
         * 展示/隐藏工具栏按钮
         * F 隐藏按钮
         * T 展示按钮
         */
        fun showBarItemView(btnId: Int, isShow: Boolean)

        /**
         * 获取某个按钮中心位置的Y轴坐标
         */
        fun getButtonMiddleY(btnId: Int): Int

        /**
         * 展示分享界面
         */
        fun showShareView()

        /**
         * 展示需要保存文件的提醒
         */
        fun showSaveFileNoticeView()

        /**
         * 协作策略下展示退出提示界面
         */
        fun showInCollaborationTipsView()

        /**
         * 关闭白板页面
         */
        fun finishWhiteBoardView()

        /**
         * 展示点击操作按钮后的界面
         *
         * @param clickId 点击的Button Id
         */
        fun showMenuByBtnClick(@IdRes clickId: Int)
    }


    /**
     * Through BasePresenter it also has start(view), stop and release lifecycle methods alongside
     * the board-aware start.
     */
    interface Presenter : BasePresenter<View> {
        /**
         * 退出白板前判断是否进行保存
         */
        fun exitWhiteBoard(): Boolean

        /**
         * 获取分享相关Presenter
         */
        val sharePresenter: ISharePresenter

        /**
         * 初始化业务Presenter并关联栏目
         */
        fun start(view: View, mxBoard: MXBoard)
    }
}
