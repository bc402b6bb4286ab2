/*
 * Declares the contract between the slide toolbar and its presenter: the view shows the slide
 * counter, button states, sketchpad and menus, while the presenter adds slides, moves between them
 * and records each switch for undo.
 */
package com.jalnovo.cyderia.toolbar.v5.slide

import com.jalnovo.cyderia.common.base.BasePresenter

interface SlideToolBarContract {
    interface View {
        fun handleSPKeyCode(keyCode: Int)
        /**
         * The presenter passes a 1-based current position, for example 3 of 5 when the manager's
         * index is 2.
         */
        fun updateSlideNum(curIndex: Int, totalIndex: Int)
        fun setPreSlideBtnToDisable()
        fun setNextSlideBtnToDisable()
        fun setAddBtnDisable()
        fun showBarItemView(btnId: Int, isShow: Boolean)
        fun showSketchpad()
        fun hideSketchpad()
        fun hideAllMenu()
    }

    interface Presenter : BasePresenter<View> {
        fun recordSwitchSlideAction(currentIndex: Int, targetIndex: Int)
        fun getCurSlideIndex(): Int
        fun getTotalSlideSize(): Int
        fun addSlide()
        fun preSlide()
        fun nextSlide()
    }
}
