/*
 * Clears the whiteboard's current slide in a way that can be undone. It records an undo action,
 * clears the slide, returns the toolbar to pen, hides the first-level menu, resets the global
 * exit-save flag and logs analytics. The view is held only between start and stop.
 */
package com.jalnovo.cyderia.mark.toolbar.eraser

import com.evrebex.synevel.business.undoredo.ClearSlideAction
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.jalnovo.cyderia.mark.MarkContract
import com.jalnovo.cyderia.mark.R
import com.jalnovo.cyderia.mark.toolbar.MarkMainToolBarContract
import com.jalnovo.cyderia.mark.toolbar.export.common.GlobalConfig

class MarkEraserSettingPresenter(
    private val mMarkPresenter: MarkContract.Presenter,
    private val mMarkMainToolBarPresenter: MarkMainToolBarContract.Presenter
) :
    MarkEraserSettingContract.Presenter {

    private var mView: MarkEraserSettingView? = null

    override fun start(view: MarkEraserSettingView) {
        mView = view
    }

    override fun stop() {
        mView = null
    }

    /**
     * The slide's elements are read before clearCurrentSlide runs, so the undo action is built
     * from the content being removed. Building it after the clear would capture an emptied slide.
     */
    override fun clearCurrentSlide() {
        val clearSlideAction =
            ClearSlideAction(mMarkPresenter.mxBoard.slidesManager.getSlide().elements)
        mMarkPresenter.mxBoard.undoRedoManager.addActionToUndos(clearSlideAction)
        mMarkPresenter.mxBoard.slidesManager.clearCurrentSlide()
        mMarkMainToolBarPresenter.selectPenState()
        mMarkPresenter.hideMenu(R.id.ltToolbar1stLevelMenu)
        GlobalConfig.needExitSave = false
        AnalyzeProxy.onEvent("whiteboard_click_window_erase_cleanpage")
        AnalyzeProxy.onEvent(
            "whiteboard_window_erase",
            mapOf("clean_type" to "cleanpage")
        )
    }
}
