/*
 * Declares the eraser settings view and presenter: the presenter changes the board's erase state
 * or clears the slide, then calls back into the view to mark buttons or hide.
 */
package com.jalnovo.cyderia.menu.v5.eraser

import com.evrebex.synevel.business.eraser.IEraseState
import com.jalnovo.cyderia.common.base.BasePresenter

/**
 * 橡皮擦设置 contract
 */
interface EraserSettingContract {

    interface View {
        fun selectMainToolBarPenBtn()

        fun selectCircleEraser()

        fun selectDefaultEraser()

        fun isCircleEraseSelected() : Boolean
        fun hide()
    }

    interface Presenter : BasePresenter<View> {

        fun clearCurrentSlide()

        fun selectCircleEraser()

        fun selectDefaultEraser() : IEraseState?
    }


}
