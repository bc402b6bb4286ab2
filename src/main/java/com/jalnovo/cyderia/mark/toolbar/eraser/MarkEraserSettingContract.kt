/*
 * Declares the eraser menu's presenter, whose only added action is clearing the current slide.
 */
package com.jalnovo.cyderia.mark.toolbar.eraser

import com.jalnovo.cyderia.common.BaseContract

interface MarkEraserSettingContract {

    interface Presenter : BaseContract.BasePresenter<MarkEraserSettingView> {
        fun clearCurrentSlide()
    }

}
