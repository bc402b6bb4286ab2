/*
 * Defines the two-way contract between a whiteboard's main toolbar view and its presenter. The
 * presenter takes user input such as touches, tool clicks and undo or redo. The view exposes
 * button selection, enable flags, menus and button positions for the presenter to drive.
 */
package com.jalnovo.cyderia.toolbar.v5.main

import android.view.MotionEvent
import androidx.annotation.IdRes
import com.evrebex.synevel.business.MXBoard
import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.collaboration.WbEraseListenerProcess
import com.jalnovo.cyderia.common.base.BasePresenter

interface MainToolBarContract {
    interface Presenter : BasePresenter<View> {
        fun judgeTouchType(event: MotionEvent)

        fun handleEraserClick(collEraseUseInfo: WbEraseListenerProcess.EraseUseInfo?)

        fun undo()

        fun redo()

        fun handlePenClick()

        fun switchToEraser()

        fun switchToPen()

        fun switchToSelect()

        /**
         * The collaboration manager is nullable, so implementations must work without one.
         */
        fun start(view: View, mxBoard: MXBoard, collManager: CollaborationManager?)
    }

    interface View {
        /**
         * The view keeps a settable reference back to its presenter, which closes the two-way
         * link.
         */
        var mainPresenter: Presenter
        fun handleSPKeyCode(keyCode: Int)

        fun setRedoEnable(enable: Boolean)

        fun setUndoEnable(enable: Boolean)

        fun setEraserBtnSelect()

        fun setPenBtnSelect()

        fun setSelectBtnSelect()

        /**
         * Omitting the argument selects the non-circle eraser mode.
         */
        fun setEraserMode(isCircle: Boolean = false)

        fun isMenuShowing(@IdRes fragmentId: Int): Boolean

        fun isEraserBtnSelected(): Boolean

        fun isPenBtnSelected(): Boolean

        fun isCircleEraseSelected(): Boolean

        fun showMenuByBtnClick(@IdRes clickId: Int)

        fun hideMenuByBtnClick(@IdRes clickId: Int)

        /**
         * These two methods give a button's centre coordinates, with the button picked by resource
         * id.
         */
        fun getButtonMiddleX(@IdRes btnId: Int): Int

        fun getButtonMiddleY(@IdRes btnId: Int): Int

        fun showBarItemView(itemId: Int, isShow: Boolean)

        fun showNoteView()
    }
}
