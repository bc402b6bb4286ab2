/*
 * Declares the view-presenter pair for the whiteboard screen: the view extends IToolBarMenu with
 * an exit hook, while the presenter owns the MXBoard and handles reset, exit, permissions, state
 * saving and restoring, menus and window-change listeners.
 */
package com.jalnovo.cyderia.activity

import android.app.Activity

import com.evrebex.synevel.business.MXBoard
import com.jalnovo.cyderia.boardview.menu.IToolBarMenu
import com.jalnovo.cyderia.common.base.BasePresenter
import com.jalnovo.cyderia.multiwindow.IWindowChangeListener

interface CydeRiaContract {

    interface View : IToolBarMenu {

        /**
         * CydeRiaActivity passes force straight to BoardView.exitBoard and returns its result.
         */
        fun exit(force: Boolean): Boolean
    }

    interface Presenter : BasePresenter<View> {

        val mxBoard: MXBoard

        /**
         * 初始化MXBoard
         */
        fun initMXBoard(mMxBoard: MXBoard)

        /**
         * 重置画板
         */
        fun resetBoard()

        /**
         * 退出白板
         */
        fun exitBoard(force: Boolean): Boolean

        fun requestPermission(context: Activity)

        fun saveState()

        fun restoreState()

        fun showShareView()

        fun showNoteView()

        fun showSaveView()

        fun hideAllMenu()

        fun addWindowChangeListener(listener: IWindowChangeListener)

    }

}
