/*
 * Drives the whiteboard's main toolbar. It turns pen, eraser, select and undo/redo clicks into
 * tool-state changes on the MXBoard, and pushes undo/redo availability and button selection back
 * to the view. start(view, board, collManager) must run first: it sets the lateinit board and
 * eraser fields that every other method reads, and it registers this object as write, eraser and
 * state-change listener. release() drops those registrations, while stop() only detaches the view
 * and the undo/redo listener. Analytics events go through AnalyzeProxy on clicks, at the end of
 * each erase, and on the first finished stroke after the pen is selected anew when the V6 UI is
 * configured.
 */
package com.jalnovo.cyderia.toolbar.v5.main

import android.graphics.Point
import android.view.MotionEvent

import com.evrebex.synevel.business.IState
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.change.StateChangeManager
import com.evrebex.synevel.business.eraser.AbsBaseEraseState
import com.evrebex.synevel.business.eraser.IEraseState
import com.evrebex.synevel.business.eraser.NativeEraserState
import com.evrebex.synevel.business.eraser.OnEraseListener
import com.evrebex.synevel.business.eraser.circle.CircleEraseState
import com.evrebex.synevel.business.undoredo.UndoRedoManager
import com.evrebex.synevel.business.write.FingerJudger
import com.evrebex.synevel.business.write.OnWriteListener
import com.evrebex.synevel.business.write.ThinPenJudger
import com.evrebex.synevel.business.write.TouchType
import com.evrebex.synevel.business.write.WriteState
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.collaboration.WbEraseListenerProcess
import com.jalnovo.cyderia.common.analytics.EventValue
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.cyderia.util.EventValueUtil

class MainToolBarPresenter :
    UndoRedoManager.OnAllowActionListener,
    MainToolBarContract.Presenter,
    OnWriteListener,
    StateChangeManager.OnStateChangedListener,
    OnEraseListener {
    companion object {
        const val TAG = "MainToolBarPresenter"
    }

    private var mView: MainToolBarContract.View? = null
    private lateinit var mMXBoard: MXBoard
    /**
     * Either the line eraser or the standard eraser state, chosen once from config in start.
     * Eraser listeners are attached to eraserState and circleEraserState, not to this field.
     */
    private lateinit var mEraserState: IEraseState

    /**
     * Starts true and is re-armed whenever the selected state changes to a WriteState, so at most
     * one writing event is sent per pen selection.
     */
    private var needReportWritePoint = true

    override fun start(
        view: MainToolBarContract.View,
        mxBoard: MXBoard,
        collManager: CollaborationManager?
    ) {
        mMXBoard = mxBoard
        mEraserState = if (ConfigManager.configBean.eraserConfig.useLineEraser) {
            mMXBoard.stateHolder.lineEraserState
        } else {
            mMXBoard.stateHolder.eraserState
        }
        // Skipped when no collaboration manager is given.
        collManager?.updateEraserState(mEraserState)

        // Must follow the mMXBoard assignment, because the single-argument start reads the board
        // in switchToPen and when registering for undo/redo.
        start(view)
        mMXBoard.stateHolder.writeState.addWriteListener(this)
        mMXBoard.stateChangeManager.registerListener(this)
        mMXBoard.stateHolder.eraserState.addEraserListener(this)
        mMXBoard.stateHolder.circleEraserState.addEraserListener(this)

    }

    override fun start(view: MainToolBarContract.View) {
        mView = view
        // Every start puts the board in write state, whatever tool was selected before.
        switchToPen()
        mMXBoard.undoRedoManager.registerOnAllowActionListener(this)
    }

    /**
     * Board listeners stay registered until release(); later view calls are no-ops because every
     * one goes through mView?.
     */
    override fun stop() {
        mView = null
        mMXBoard.undoRedoManager.unRegisterOnAllowActionListener()
    }

    override fun release() {
        mMXBoard.stateHolder.writeState.removeWriteListener(this)
        mMXBoard.stateChangeManager.unRegisterListener(this)
        mMXBoard.stateHolder.eraserState.removeEraserListener(this)
        mMXBoard.stateHolder.circleEraserState.removeEraserListener(this)
    }

    override fun onAllowUndo(enable: Boolean) {
        mView?.setUndoEnable(enable)
    }

    override fun onAllowRedo(enable: Boolean) {
        mView?.setRedoEnable(enable)
    }

    /**
     * Clears any selection before the undo/redo manager acts on the board; undo follows the same
     * order.
     */
    override fun redo() {
        mMXBoard.stateHolder.selectState.reset()
        mMXBoard.undoRedoManager.redoAction(mMXBoard)

        AnalyzeProxy.onEvent("whiteboard_click_redo")
    }

    override fun undo() {
        mMXBoard.stateHolder.selectState.reset()
        mMXBoard.undoRedoManager.undoAction(mMXBoard)

        AnalyzeProxy.onEvent("whiteboard_click_undo")
    }

    /**
     * When the pen is already the selected state, a click only toggles the pen menu. It hides the
     * menu if either first-level menu is showing and shows it otherwise. From another tool, a
     * click closes the menu and switches to the pen.
     */
    override fun handlePenClick() {
        val currentState = mMXBoard.stateHolder.curSelectedState
        if (currentState == mMXBoard.stateHolder.writeState) {
            if (mView?.isPenBtnSelected() == false) {
                mView?.setPenBtnSelect()
            }
            val isMenuShowing = mView?.isMenuShowing(R.id.main1stLevelMenu) == true ||
                    mView?.isMenuShowing(R.id.main1stMenu) == true
            if (isMenuShowing) {
                mView?.hideMenuByBtnClick(R.id.btnPen)
            } else if (!isMenuShowing) {
                mView?.showMenuByBtnClick(R.id.btnPen)
            }

        } else {
            mView?.hideMenuByBtnClick(R.id.btnPen)
            switchToPen()
        }

        // Tags the click with the judger's current touch type, which judgeTouchType last set from
        // a down event.
        AnalyzeProxy.onEvent(
            "whiteboard_click_pen",
            mapOf(EventValueUtil.getTouchTypePair(mMXBoard.touchTypeJudger.currentTouchType))
        )
    }

    override fun handleEraserClick(collEraseUseInfo: WbEraseListenerProcess.EraseUseInfo?) {
        val currentState = mMXBoard.stateHolder.curSelectedState
        // Both the configured eraser and the circle eraser count as the eraser being active.
        if (currentState == mEraserState || currentState == mMXBoard.stateHolder.circleEraserState) {
            if (mView?.isEraserBtnSelected() == false) {
                mView?.setEraserBtnSelect()
            }

            val isMenuShowing = mView?.isMenuShowing(R.id.main1stLevelMenu) == true ||
                    mView?.isMenuShowing(R.id.main1stMenu) == true
            if (isMenuShowing) {
                mView?.hideMenuByBtnClick(R.id.btnEraser)
            } else if (!isMenuShowing) {
                // When collaboration info names the slide now shown, the menu stays closed and the
                // method returns before the analytics event is sent.
                if (mMXBoard.slidesManager.getSlide().id == collEraseUseInfo?.slideId) {
                    NLog.d(TAG, "Eraser: ${collEraseUseInfo?.userName} in use")
                    return
                }
                mView?.showMenuByBtnClick(R.id.btnEraser)
            }
        } else {
            mView?.hideMenuByBtnClick(R.id.btnEraser)
            switchToEraser()
        }

        AnalyzeProxy.onEvent("whiteboard_click_erase")
    }

    override fun switchToPen() {
        mView?.setPenBtnSelect()
        mMXBoard.stateHolder.curSelectedState = mMXBoard.stateHolder.writeState
    }

    /**
     * Board state changes only while a view is attached, since the whole body runs inside
     * mView?.apply. The view's circle-eraser choice decides between the circle eraser and
     * mEraserState.
     */
    override fun switchToEraser() {
        mView?.apply {
            setEraserBtnSelect()
            if (isCircleEraseSelected()) {
                mMXBoard.stateHolder.curSelectedState = mMXBoard.stateHolder.circleEraserState
            } else {
                mMXBoard.stateHolder.curSelectedState = mEraserState
            }
        }
    }

    override fun switchToSelect() {
        mView?.setSelectBtnSelect()
        mMXBoard.stateHolder.curSelectedState = mMXBoard.stateHolder.selectState

        AnalyzeProxy.onEvent("whiteboard_click_select")
    }

    override fun judgeTouchType(event: MotionEvent) {
        // Only down and pointer-down events are judged, so the touch type set at the start of a
        // gesture holds through its moves and ups.
        if (event.actionMasked == MotionEvent.ACTION_DOWN ||
            event.actionMasked == MotionEvent.ACTION_POINTER_DOWN
        ) {
            mMXBoard.touchTypeJudger.judge(event)
        }
    }

    override fun abortWrite() {

    }

    override fun onStartWrite() {

    }

    override fun onEndWrite() {
        val isV6 = ConfigManager.configBean.uiVersionConfig.isV6
        // Both the V6 flag and needReportWritePoint must hold. The flag is cleared even when
        // reportWriteBuriedPoint returns early without sending.
        if (isV6 && needReportWritePoint) {
            reportWriteBuriedPoint()
            needReportWritePoint = false
        }
    }

    override fun onStartErase(event: MotionEvent) {

    }

    override fun onContinueErase(event: MotionEvent) {

    }

    override fun onEndErase(event: MotionEvent) {
        val currentState = mMXBoard.stateHolder.curSelectedState
        val curActiveState = mMXBoard.stateHolder.curActiveState
        // Branch order matters: an active state, which is a gesture erase, wins over the selected
        // tool. For example, a circle eraser selected while a gesture erase is active reports
        // "gesture". If no branch matches, no event is sent.
        when {
            //手势擦除
            curActiveState != null -> {
                NLog.d(TAG, "onEndErase: GestureEraseState")
                reportEraserBuriedPoint(isGesture = true)
            }
            //圆形橡皮擦
            currentState is CircleEraseState -> {
                NLog.d(TAG, "onEndErase: CircleEraseState")
                reportEraserBuriedPoint(isCircle = true)
            }
            //原生橡皮擦
            currentState is NativeEraserState -> {
                NLog.d(TAG, "onEndErase: NativeEraserState")
                reportEraserBuriedPoint()
            }
        }

    }

    /**
     * 擦除中的元素回调
     */
    override fun onErasing(
        point: Point,
        erasedElements: List<AbsBaseEraseState.InkElementWithIndex>?,
        newElements: List<AbsBaseEraseState.InkElementWithIndex>?
    ) {
    }

    /**
     * 擦除被中断
     */
    override fun onAbort() {
    }

    override fun onTouchWhenDisabled(event: MotionEvent) {
    }


    override fun onSelectStateChanged(preState: IState, currentState: IState) {
        // Re-arms the writing report only on a real change into a WriteState; reselecting the same
        // state does nothing.
        if (preState != currentState && currentState is WriteState) {
            needReportWritePoint = true
        }
    }

    override fun onActiveStateChanged(preState: IState?, currentState: IState?) {

    }

    private fun reportEraserBuriedPoint(isGesture: Boolean = false, isCircle: Boolean = false) {
        // isGesture is checked before isCircle, and with neither set the value is "function", as
        // used for the native eraser.
        val value = if (isGesture) {
            "gesture"
        } else if (isCircle) {
            "circle"
        } else {
            "function"
        }
        AnalyzeProxy.onEvent(
            "whiteboard_arase",
            EventValue.getOneMap("clean_way", value)
        )
    }

    /**
     * Reads the ink builder for the board's current touch type and returns without reporting if
     * none exists. The event map carries the keys "thick", "color" and "pen".
     */
    private fun reportWriteBuriedPoint() {
        val type = mMXBoard.currentTouchType
        val inkBuilder = mMXBoard.stateHolder.writeState.getTouchTypeInkElementBuilder(
            type
        ) ?: return
        val date: MutableMap<String, Any?> = mutableMapOf("thick" to inkBuilder.strokeThickness)
        val colorData = getBuriedPenColor(inkBuilder.strokeColor)
        date["color"] = colorData
        val penData = getBuriedPenTypeDate(type) ?: return
        date["pen"] = penData
        AnalyzeProxy.onEvent("whiteboard_brush_writing", date)
    }

    /**
     * 上报笔型
     */
    private fun getBuriedPenTypeDate(type: TouchType?): String? {

        // Checks run in order: thin pen, then finger, then the SP20 test, which runs only for a
        // non-null type. Anything else, including null, is reported as "normal".
        return when {

            type == ThinPenJudger.getTouchType() -> {
                "thin"
            }
            type == FingerJudger.getTouchType() -> {
                "normal"
            }
            type != null && mMXBoard.touchTypeJudger.isSP20PenTouch(type) -> {
                "sp20V"
            }
            else -> {
                "normal"
            }
        }
    }

    /**
     * Listed color ints map to names. Any other value becomes "#" plus Integer.toHexString, which
     * prints a negative int as its unsigned hex digits, so alpha is included.
     */
    private fun getBuriedPenColor(color: Int): String {
        return when (color) {
            -54245 -> "red"
            -15844 -> "orange"
            -10037934 -> "green"
            -1 -> "white"
            -16777216 -> "black"
            else -> "#${Integer.toHexString(color)}"
        }
    }
}
