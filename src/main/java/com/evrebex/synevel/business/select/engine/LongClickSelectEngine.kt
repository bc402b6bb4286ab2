/*
 * Selects an element from a long press and lets the same press drag it right away. hit picks the
 * element under the press in canvas coordinates, shows a box, and feeds a synthetic down to the
 * gesture detector. While a shadow is shown, the box only starts following the finger after it
 * moves past about 1 dp; at gesture end the shadow returns and a message is scheduled. One second
 * after the gesture ends, if it was not restarted, that message may swap in the regular select box
 * and then resets the engine. The engine listens for state changes only between a successful
 * selection and reset. Each reset also syncs rotation permission and clears the algorithm of the
 * board's select-state engine.
 */
package com.evrebex.synevel.business.select.engine

import android.os.Message
import android.view.MotionEvent
import com.evrebex.synevel.business.IState
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.change.StateChangeManager
import com.evrebex.synevel.business.select.SelectBoxManager
import com.evrebex.synevel.business.select.gesture.BaseGestureDetector
import com.evrebex.synevel.display.element.picture.PictureElement
import com.evrebex.synevel.display.element.table.TableElement
import com.evrebex.synevel.display.selectbox.SelectElementUtil
import com.evrebex.synevel.display.selectbox.view.ILoading
import com.evrebex.synevel.display.selectbox.view.LoadingSelectBoxView
import com.evrebex.synevel.display.selectbox.view.ShadowSelectBoxView
import com.evrebex.synevel.display.utils.TransformUtil
import com.evrebex.synevel.display.utils.ViewUtil
import com.evrebex.synevel.log.NLog
import kotlin.math.abs

/**
 * 长按选择引擎
 */
class LongClickSelectEngine(
    private val mMXBoard: MXBoard,
    private val mSelectBoxManager: SelectBoxManager
) : AbsSelectEngine(mMXBoard, mSelectBoxManager), StateChangeManager.OnStateChangedListener {

    companion object {
        private const val TAG = "LongClickSelectEngine"
        private const val MSG_TRY_SWITCH_TO_CIRCLE_SELECT_BOX = 0x00
        /**
         * Delay in milliseconds between the end of a gesture and the attempt to switch the box.
         */
        private const val TIME_TRY_SWITCH_TO_CIRCLE_SELECT_BOX = 1000L
    }

    /* 手势开始触摸X坐标 */
    private var mStartGestureMotionX = Float.MIN_VALUE

    /* 手势开始触摸Y坐标 */
    private var mStartGestureMotionY = Float.MIN_VALUE

    /* 至少移动多远距离时，才隐藏阴影，单位像素 */
    private val mDistanceForHideShadow = ViewUtil.dpToPx(mMXBoard.context, 1f)

    /**
     * 初始化
     */
    @Suppress("RedundantOverride")
    override fun init() {

    }

    /**
     * 消息分发
     * @param msg 消息
     */
    override fun dispatchMessage(msg: Message) {
        NLog.d(TAG, "dispatchMessage what: ${msg.what}")
        when (msg.what) {
            // 尝试切换选择框（延迟一定时间切换）
            MSG_TRY_SWITCH_TO_CIRCLE_SELECT_BOX -> {
                // reset only clears the box view when forced or in write state. The switch only
                // happens outside write state, so the box shown here stays visible.
                trySwitchToCircleSelectBox()
                reset()
            }
        }
    }

    /**
     * 选择状态变更
     *
     * @param preState 先前状态
     * @param currentState 当前状态
     */
    override fun onSelectStateChanged(preState: IState, currentState: IState) {
        NLog.d(TAG, "onSelectStateChanged preState: $preState, currentState: $currentState")
        // Any change of select state ends the long-press session. The listener is registered in
        // notifySelectCompleted and removed again inside reset.
        reset()
    }

    /**
     * 激活状态改变
     *
     * @param preState 先前状态
     * @param currentState 当前状态
     */
    override fun onActiveStateChanged(preState: IState?, currentState: IState?) {
        // do nothing
    }

    /**
     * 触摸事件。这个只是处理选择框的事件
     *
     * @param event 触摸事件
     * @return 是否处理事件，false时将由外层视图处理该事件
     */
    override fun onTouch(event: MotionEvent): Boolean {
        // With no box shown, every event is consumed unchanged.
        if (mSelectBoxManager.isShownSelectBoxView()) {
            // 如果按下时不在选择框内部，那么直接重置，ACTION_DOWN
            if (event.actionMasked == MotionEvent.ACTION_DOWN && !mSelectBoxManager.isOnTouchDownInSelectBox(event)) {
                // A press outside the box ends the session and returns false, so the outer view
                // handles the press.
                reset()
                return false
            }
            return getGestureDetector().onTouchEvent(event)
        }
        // 未展示选择框时直接消费事件
        return true
    }

    /**
     * 命中元素时的处理
     *
     * @param event 事件
     * @return 是否处理事件
     */
    fun hit(event: MotionEvent): Boolean {
        // 如果命中选择框，不能直接处理
        if (mSelectBoxManager.isShownSelectBoxView() && mSelectBoxManager.isHitSelectBox(event.x, event.y)) {
            // Touches on the shown box are left to the caller.
            NLog.d(TAG, "hit can not handle, because touch in select box, return false")
            return false
        }

        // 如果是加载中，那么也不能直接选择
        val selectBoxView = mSelectBoxManager.getSelectBoxView(LoadingSelectBoxView::class.java)
        // While the loading box is in any state other than "idle", the press is swallowed without
        // a new selection.
        if (selectBoxView is ILoading && "idle" != selectBoxView.loadState) {
            return true
        }

        // 屏幕坐标转换为画布坐标
        TransformUtil.screenToCanvasCoordinatesMotionEvent(
            event,
            mMXBoard.slidesManager.getSlideContentOffsetByClone(),
            mMXBoard.slidesManager.getSlideContentScale()
        )

        // 选择
        selectAlgorithm.select(event.x, event.y)

        // 画布坐标转换回屏幕坐标
        TransformUtil.canvasToScreenCoordinatesMotionEvent(
            event,
            mMXBoard.slidesManager.getSlideContentOffsetByClone(),
            mMXBoard.slidesManager.getSlideContentScale()
        )

        // 通知选择完成
        return notifySelectCompleted(event.x, event.y, getElementType(), event)
    }

    /**
     * 选择完成通知
     *
     * @param centerX 中心X
     * @param centerY 中心Y
     * @param type 类型
     * @param event 触摸事件
     * @return 是否完成选择
     */
    private fun notifySelectCompleted(
        centerX: Float,
        centerY: Float,
        type: Class<*>,
        event: MotionEvent
    ): Boolean {
        // hit has already mapped the event back to screen coordinates, so centerX/centerY and the
        // copied down event use screen positions.
        val isCompleted = super.notifySelectCompleted(centerX, centerY, type, "canvas")
        NLog.d(TAG, "notifySelectCompleted isCompleted: $isCompleted, type: $type")

        // The steps below run only when a box was actually shown.
        if (isCompleted) {
            // 注册状态改变通知
            mMXBoard.stateChangeManager.registerListener(this)

            // 显示阴影
            mSelectBoxManager.getSelectBoxView()?.isShadowShowing = true

            // 显示残影
            mSelectBoxManager.getSelectBoxView()?.isShadowShowingInGesture = false

            // 按下事件拷贝，交给手势检测器
            val copyEvent = MotionEvent.obtain(
                event.downTime,
                event.eventTime,
                MotionEvent.ACTION_DOWN,
                event.x,
                event.y,
                0
            )
            // The detector is cleared before the synthetic down, so the long press begins a fresh
            // drag at the press point.
            getGestureDetector().reset()

            // 选中元素不包含表格时，才支持旋转
            val canRotate = !SelectElementUtil.isContainElement(TableElement::class.java, selectAlgorithm.getSelectElements())
            // Tables block rotation, so a selection that includes one can be moved but not
            // rotated.
            getGestureDetector().isCanRotate = canRotate

            // 处理事件
            getGestureDetector().onTouchEvent(copyEvent)

            // 移除延迟分发消息
            mHandler.removeMessages(MSG_TRY_SWITCH_TO_CIRCLE_SELECT_BOX)
        }
        // The caller of hit receives the same result.
        return isCompleted
    }

    /**
     * 重置
     *
     * @param isForceResetBoxView 是否重置选择框视图
     */
    override fun reset(isForceResetBoxView: Boolean) {
        // This runs before the algorithm is cleared, while the elements are still readable. The
        // board's select-state engine gets the same table-based rotation rule as this press.
        val elements = selectAlgorithm.getSelectElements()
        if (elements.isNotEmpty()) {
            val isCanRotate =
                !SelectElementUtil.isContainElement(TableElement::class.java, elements)
            val selectEngine = mMXBoard.stateHolder.selectState.selectEngine
            selectEngine.getGestureDetector().isCanRotate = isCanRotate
        }

        // 取消注册状态改变通知
        mMXBoard.stateChangeManager.unRegisterListener(this)

        // 隐藏阴影
        mSelectBoxManager.getSelectBoxView()?.isShadowShowing = false

        // 隐藏残影
        mSelectBoxManager.getSelectBoxView()?.isShadowShowingInGesture = false

        // 调用取消方法
        cancelable?.onCancel()

        // 调整子视图层级
        bringChildToFront()

        // 重置手势检测器
        getGestureDetector().reset()

        // 重置选择算法
        selectAlgorithm.reset()

        // 重置选择状态成员的选择算法
        val selectEngine = mMXBoard.stateHolder.selectState.selectEngine
        // Clears that engine's selection as well, so both engines hold nothing after a reset.
        selectEngine.selectAlgorithm.reset()

        // 是否处于写字状态
        val isWriteState = isWriteState()
        NLog.d(TAG, "reset isWriteState: $isWriteState, isForceResetBoxView: $isForceResetBoxView")
        // Without forcing and outside write state, the box view stays on screen after the reset.
        if (isForceResetBoxView || isWriteState) {
            mSelectBoxManager.resetSelectBoxView()
        }
    }

    /**
     * 释放
     */
    override fun release() {
        // Calls reset with its default, so the box view is only cleared in write state.
        reset()
        selectAlgorithm.release()
    }

    /**
     * 开始手势
     *
     * @param detector 手势检测器
     * @return 手势是否有效，false 则当前次触摸按下事件相关的所有事件流程，全部忽略
     */
    override fun onStartGesture(detector: BaseGestureDetector): Boolean {
        // Stores the start point that onContinueGesture measures the shadow threshold from.
        mStartGestureMotionX = detector.transformBean.motionX
        mStartGestureMotionY = detector.transformBean.motionY

        // 移除延时切换选择框的消息
        mHandler.removeMessages(MSG_TRY_SWITCH_TO_CIRCLE_SELECT_BOX)
        // A new gesture cancels any pending box switch.
        return super.onStartGesture(detector)
    }

    /**
     * 继续手势
     *
     * @param detector 手势检测器
     * @return 是否继续识别手势，当手势有效，但认为当前不需要继续手势流程，可返回false，后续手势首次移动事件不会再回调此方法
     */
    override fun onContinueGesture(detector: BaseGestureDetector): Boolean {
        // 显示阴影时，移动一定距离才隐藏阴影
        if (mSelectBoxManager.getSelectBoxView()?.isShadowShowing == true
            && mStartGestureMotionX != Float.MIN_VALUE
            && mStartGestureMotionY != Float.MIN_VALUE
        ) {
            // The move is compared on each axis against mDistanceForHideShadow. If that is 2 px, a
            // 1.5 px shift on both axes stays under it and returns false. A 3 px horizontal shift
            // hides the shadow, shows the in-gesture shadow and lets the gesture continue.
            if (abs(detector.transformBean.motionX - mStartGestureMotionX) > mDistanceForHideShadow
                || abs(detector.transformBean.motionY - mStartGestureMotionY) > mDistanceForHideShadow
            ) {
                mSelectBoxManager.getSelectBoxView()?.isShadowShowing = false
                mSelectBoxManager.getSelectBoxView()?.isShadowShowingInGesture = true
                return super.onContinueGesture(detector)
            }
            // The move stays under the threshold, so super is not called and the selection stays
            // put.
            return false
        }
        return super.onContinueGesture(detector)
    }

    /**
     * 结束手势
     *
     * @param detector 手势检测器
     */
    override fun onEndGesture(detector: BaseGestureDetector) {
        // 重置手势起点
        mStartGestureMotionX = Float.MIN_VALUE
        // Both coordinates go back to the sentinel, so the threshold check is skipped until
        // onStartGesture records a new start.
        mStartGestureMotionY = Float.MIN_VALUE

        // 显示阴影与残影删除
        mSelectBoxManager.getSelectBoxView()?.isShadowShowing = true
        // The resting shadow is shown again once the finger lifts.
        mSelectBoxManager.getSelectBoxView()?.isShadowShowingInGesture = false

        // 发送延迟消息，尝试切换选择框
        mHandler.sendEmptyMessageDelayed(
            MSG_TRY_SWITCH_TO_CIRCLE_SELECT_BOX,
            TIME_TRY_SWITCH_TO_CIRCLE_SELECT_BOX
        )
        // The box switch happens only if no new gesture starts within
        // TIME_TRY_SWITCH_TO_CIRCLE_SELECT_BOX.
        super.onEndGesture(detector)
    }

    /**
     * 尝试切选择框视图
     */
    private fun trySwitchToCircleSelectBox(): Boolean {
        // 是不是写字状态，是不是要加载选择框
        val isWriteState = isWriteState()
        // The switch needs both conditions: not in write state, and isNeedLoadingSelectBox true
        // for the current selection.
        val isNeedLoading = isNeedLoadingSelectBox()
        NLog.d(
            TAG,
            "trySwitchToCircleSelectBox isWriteState: $isWriteState, isNeedLoading: $isNeedLoading"
        )
        // 非写字状态且需要加载选择框时，切换选择框视图
        if (!isWriteState && isNeedLoading) {
            // 在显示之前重置选择框视图
            mSelectBoxManager.resetSelectBoxView()
            // The current box view is cleared first, so an empty selection leaves no box shown.
            val elements = selectAlgorithm.getSelectElements()
            if (elements.isEmpty()) {
                NLog.d(TAG, "trySwitchToCircleSelectBox elements is empty, return false")
                return false
            }

            // 选择完成，拿到元素，展示选择框吧
            val type = getElementTypeFromElements(elements)
            NLog.d(
                TAG,
                "trySwitchToCircleSelectBox type: $type, elements size: ${elements.size}"
            )
            // The box type comes from the elements, so it replaces the loading or shadow box
            // chosen in getElementType.
            mSelectBoxManager.showSelectBoxView(type = type, elements = elements)
            return true
        }
        NLog.d(TAG, "trySwitchToCircleSelectBox isWriteState: $isWriteState, isNeedLoading: $isNeedLoading return")
        // In write state, or when isNeedLoadingSelectBox is false, the current box is kept.
        return false
    }

    /**
     * 是否需要Loading选择框
     *
     * @return 是否需要Loading选择框
     */
    private fun isNeedLoadingSelectBox(): Boolean {
        // The check is delegated to SelectElementUtil, with PictureElement against the current
        // selection.
        return SelectElementUtil.isContainSingleTypeElement(
            PictureElement::class.java,
            selectAlgorithm.getSelectElements()
        )
    }

    /**
     * 获取元素类型
     *
     * @return 元素类型
     */
    private fun getElementType(): Class<*> {
        val isNeedLoading = isNeedLoadingSelectBox()
        NLog.d(TAG, "getElementType isNeedLoading: $isNeedLoading")
        // Order matters: the loading check wins over write state. A selection that passes the
        // picture check gets the loading box even while writing. Otherwise write state gets the
        // shadow box, and all other cases use the type derived from the elements.
        return when {
            isNeedLoading -> LoadingSelectBoxView::class.java
            isWriteState() -> ShadowSelectBoxView::class.java
            else -> getElementTypeFromElements(selectAlgorithm.getSelectElements())
        }
    }
}
