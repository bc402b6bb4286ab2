/*
 * Keeps the board's selected erase state and the settings view in step. start reads the current
 * state and marks the matching button: circle for the circle state, default for the native and
 * line states, and nothing for any other state. The select methods set the board state and update
 * the view. clearCurrentSlide records an undo action before wiping the slide. Every operation
 * needs a board passed through the two-argument start, and does nothing after stop clears it.
 */
package com.jalnovo.cyderia.menu.v5.eraser

import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.eraser.IEraseState
import com.evrebex.synevel.business.eraser.NativeEraserState
import com.evrebex.synevel.business.eraser.circle.CircleEraseState
import com.evrebex.synevel.business.eraser.line.LineEraseState
import com.evrebex.synevel.business.undoredo.ClearSlideAction
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog
import com.jalnovo.cyderia.config.ConfigManager

/**
 * 橡皮擦设置 presenter
 */
class EraserSettingPresenter : EraserSettingContract.Presenter {

    private var mMXBoard: MXBoard? = null
    private var mView: EraserSettingContract.View? = null
    private var TAG = "EraserSettingPresenter"

    /**
     * The board must be stored before start(view) runs, because that call reads its state.
     */
    fun start(view: EraserSettingContract.View, mxBoard: MXBoard) {
        mMXBoard = mxBoard
        start(view)
    }

    /**
     * Called alone, it uses whatever board is already stored. After stop there is none, so only
     * the view is kept.
     */
    override fun start(view: EraserSettingContract.View) {
        mView = view

        mMXBoard?.let {
            when (it.stateHolder.curSelectedState) {
                is CircleEraseState -> {
                    mView?.selectCircleEraser()
                }
                is NativeEraserState -> {
                    mView?.selectDefaultEraser()
                }
                is LineEraseState -> {
                    mView?.selectDefaultEraser()
                }
                else -> {
                    NLog.d(TAG, "start: 其他模式")
                }
            }
        }

    }

    override fun stop() {
        mView = null
        mMXBoard = null
    }

    override fun release() {
    }

    /**
     * 清屏
     */
    override fun clearCurrentSlide() {
        mMXBoard?.let {
            // The undo action is built from the slide's elements and added before the slide is
            // cleared.
            it.undoRedoManager.addActionToUndos(ClearSlideAction(it.slidesManager.getSlide().elements))
            it.slidesManager.clearCurrentSlide()

            AnalyzeProxy.onEvent("whiteboard_click_erase_cleanpage")
            AnalyzeProxy.onEvent("whiteboard_erase", mapOf("clean_type" to "cleanpage"))
        }
    }

    override fun selectDefaultEraser() : IEraseState? {

        return mMXBoard?.let { mxBoard ->

            mView?.selectDefaultEraser()

            // Config picks the default: the line eraser state when useLineEraser is set, otherwise
            // the plain eraser state. The chosen state is applied and returned; with no board the
            // result is null.
            val defaultEraseState = if (ConfigManager.configBean.eraserConfig.useLineEraser) mxBoard.stateHolder.lineEraserState else mxBoard.stateHolder.eraserState

            mxBoard.stateHolder.curSelectedState = defaultEraseState

            defaultEraseState

        }

    }

    override fun selectCircleEraser() {
        mMXBoard?.let {
            mView?.selectCircleEraser()
            // The view is updated first. Both steps are skipped when no board is attached.
            it.stateHolder.curSelectedState = it.stateHolder.circleEraserState
        }
    }


}
