/*
 * Turns finger strokes into a lasso selection. ACTION_DOWN starts a stroke in CircleSelectRender
 * and resets the select algorithm, ACTION_MOVE extends the stroke, and ACTION_UP passes the
 * finished path and points to the algorithm and reports the element type. While a select box is
 * shown, a touch either exits the sub-state, queues a 100 ms point-select through mHandler, or
 * goes to the gesture detector. mCancelState controls how events are replayed or swallowed after a
 * point-select or sub-state exit. mAction remembers the latest masked action so the delayed
 * point-select can check what the finger was doing.
 */
package com.evrebex.synevel.business.select.engine

import android.graphics.PointF
import android.os.Message
import android.view.MotionEvent
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.select.SelectBoxManager
import com.evrebex.synevel.business.select.render.CircleSelectRender
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.utils.TransformUtil
import com.evrebex.synevel.log.NLog

/**
 * 圆选引擎类
 * @param mMXBoard 画板对象
 */
class CircleSelectEngine(
    private val mMXBoard: MXBoard,
    private val mSelectBoxManager: SelectBoxManager
) : AbsSelectEngine(mMXBoard, mSelectBoxManager) {

    /**
     * Cancel states: IDLE means normal handling, PREPARE and SUB_STATE swallow the rest of the
     * stream, and COMPLETE replays the next event as a down.
     */
    companion object {
        private const val TAG = "CircleSelectEngine"
        private const val STATE_CANCEL_IDLE = 0x01
        private const val STATE_CANCEL_PREPARE = 0x02
        private const val STATE_CANCEL_COMPLETE = 0x03
        private const val STATE_CANCEL_SUB_STATE = 0x04
        private const val MSG_TRY_POINT_SELECT = 0x00
    }

    /* 圆选渲染器 */
    private val mCircleSelectRender: CircleSelectRender by lazy(LazyThreadSafetyMode.NONE) {
        // LazyThreadSafetyMode.NONE adds no locking, so the render is created on first use and
        // must be touched from one thread.
        CircleSelectRender(mMXBoard)
    }

    /* 动作 */
    private var mAction = 0

    /* 取消时值 */
    private var mCancelState: Int = STATE_CANCEL_IDLE

    /**
     * 初始化
     */
    @Suppress("RedundantOverride")
    override fun init() {

    }

    /**
     * 重置
     *
     * @param isForceResetBoxView 是否重置选择框视图
     */
    override fun reset(isForceResetBoxView: Boolean) {
        // Drops a queued point-select so an earlier tap cannot fire after this reset.
        mHandler.removeMessages(MSG_TRY_POINT_SELECT)
        // The next onTouch event, whatever its action, will be replayed as an ACTION_DOWN and
        // start a fresh lasso.
        mCancelState = STATE_CANCEL_COMPLETE
        // If the gesture detector was moving or scaling elements, the current slide is flagged
        // through setNeedSaveMHB before the detector state is cleared.
        if (getGestureDetector().isTransform()) {
            mMXBoard.slidesManager.setNeedSaveMHB(mMXBoard.slidesManager.currentIndex, true)
        }
        getGestureDetector().reset()
        mCircleSelectRender.reset(false)
        selectAlgorithm.reset()
        mSelectBoxManager.resetSelectBoxView()
    }

    /**
     * 释放
     *
     */
    override fun release() {
        // Uses the default isForceResetBoxView of false.
        reset()
        selectAlgorithm.release()
    }

    /**
     * 选择
     *
     * @param elements
     */
    fun select(elements: List<ElementView<*>>) {
        // Selects an explicit element list without a stroke, then reports it the same way a
        // finished lasso does.
        selectAlgorithm.select(elements)
        val selectElements = selectAlgorithm.getSelectElements()
        val type = getElementTypeFromElements(selectElements)
        notifySelectCompleted(type = type)
    }

    /**
     * 消息调度
     *
     * @param msg 消息
     */
    override fun dispatchMessage(msg: Message) {
        NLog.d(TAG, "dispatchMessage what: ${msg.what}")
        when (msg.what) {
            MSG_TRY_POINT_SELECT -> {
                // msg.obj is the canvas-space PointF built in tryPointSelect.
                realPointSelect(msg.obj)
            }
        }
    }

    /**
     * 触摸
     *
     * @param event 事件
     * @return 是否处理
     */
    override fun onTouch(event: MotionEvent): Boolean {
        // 记录动作
        mAction = event.actionMasked

        // 初始化取消时值
        if (mAction == MotionEvent.ACTION_DOWN) {
            // Each new press clears any leftover cancel state, so swallowing never outlives one
            // touch stream.
            mCancelState = STATE_CANCEL_IDLE
        }

        // 取消时值
        when (mCancelState) {
            // Swallows every event until the next ACTION_DOWN.
            STATE_CANCEL_PREPARE, STATE_CANCEL_SUB_STATE -> {
                return true
            }
            // Example: a point-select fires while the finger is still moving and calls reset. The
            // next MOVE at (x, y) is rebuilt as a DOWN at (x, y), so a new lasso starts there. The
            // copy is recycled after use.
            STATE_CANCEL_COMPLETE -> {
                // 构建一个down事件传入处理方法
                val downEvent =
                    MotionEvent.obtain(event.downTime, event.eventTime, MotionEvent.ACTION_DOWN, event.x, event.y, 0)
                val handled = handlerTouchEvent(downEvent)
                downEvent.recycle()
                mCancelState = STATE_CANCEL_IDLE
                return handled
            }
        }

        // 选择框视图被展示，圆选可以针对当前元素继续圆选或其它
        if (mSelectBoxManager.isShownSelectBoxView()) {
            // Leaving the sub-state takes priority, and the rest of this touch is swallowed.
            if (mSelectBoxManager.isSubState()) {
                mSelectBoxManager.tryExitSubState()
                mCancelState = STATE_CANCEL_SUB_STATE
                return true
            }

            // 尝试点选，未点选时交给手势检测器处理
            val isPointSelect = tryPointSelect(event)
            // A point-select was queued, so further events of this touch are ignored until the
            // message fires or a new down arrives.
            if (isPointSelect) {
                mCancelState = STATE_CANCEL_PREPARE
                return true
            }

            // Reached for touches inside the box, or while a point-select is already pending; the
            // detector then drags the selection.
            return getGestureDetector().onTouchEvent(event)
        }

        // 处理事件
        return handlerTouchEvent(event)
    }

    /**
     * 处理触摸事件
     *
     * @param ev 事件
     * @return 是否处理
     */
    private fun handlerTouchEvent(ev: MotionEvent): Boolean {
        // 屏幕坐标转换为画布坐标
        TransformUtil.screenToCanvasCoordinatesMotionEvent(
            ev,
            mMXBoard.slidesManager.getSlideContentOffsetByClone(),
            mMXBoard.slidesManager.getSlideContentScale()
        )

        // 获取动作
        val action = ev.actionMasked

        // 区分是圆选开始、继续、还是结束
        when (action) {
            // ev was mapped to canvas coordinates in place just above, so the render and the
            // algorithm both work in canvas space. The render starts before the algorithm sees the
            // path, so the path already holds the first point.
            MotionEvent.ACTION_DOWN -> {
                // 开始绘制圈
                mCircleSelectRender.startWrite(ev)

                // 重置选择算法
                selectAlgorithm.reset()

                // 选择开始
                selectAlgorithm.select(
                    action,
                    mCircleSelectRender.getCanvasPath(),
                    mCircleSelectRender.getPoints()
                )
            }
            MotionEvent.ACTION_MOVE -> {
                // 继续写圈
                mCircleSelectRender.continueWrite(ev)
            }
            // The final select uses the whole closed stroke. The render is cleared afterwards so
            // the lasso line disappears once the box is notified.
            MotionEvent.ACTION_UP -> {
                // 结束写圈
                mCircleSelectRender.endWrite(ev)

                // 选择
                selectAlgorithm.select(
                    action,
                    mCircleSelectRender.getCanvasPath(),
                    mCircleSelectRender.getPoints()
                )

                // 选择算法完成，拿出元素，然后可以展示选择框
                val selectElements = selectAlgorithm.getSelectElements()
                // 选择完成，拿到元素，展示选择框吧
                val type = getElementTypeFromElements(selectElements)
                notifySelectCompleted(type = type)

                // 重置
                mCircleSelectRender.reset()
            }
        }

        // Every action is consumed, including ones that the branches above ignore.
        return true
    }

    /**
     * 尝试点选，延迟发送点选消息
     *
     * @param ev 点击事件
     */
    private fun tryPointSelect(ev: MotionEvent): Boolean {
        // 命中框内事件，不需要尝试点选
        if (mSelectBoxManager.isOnTouchDownInSelectBox(ev)) {
            // A press inside the box is left to the gesture detector, which drags the box.
            return false
        }

        // 已有待处理的点选消息时不再发送
        if (mHandler.hasMessages(MSG_TRY_POINT_SELECT)) {
            return false
        }

        // 屏幕坐标转换为画布坐标
        val points = floatArrayOf(ev.x, ev.y)
        // The point is converted now because the message fires later, after the event object may
        // have changed.
        TransformUtil.screenToCanvasCoordinatesMapPoints(
            points,
            mMXBoard.slidesManager.getSlideContentOffsetByClone(),
            mMXBoard.slidesManager.getSlideContentScale()
        )

        // 延迟发送消息尝试点选
        val pointF = PointF(points[0], points[1])
        // The 100 ms delay lets realPointSelect see whether the finger moved before the selection
        // happens.
        mHandler.sendMessageDelayed(
            mHandler.obtainMessage(MSG_TRY_POINT_SELECT, pointF),
            100L
        )

        return true
    }

    /**
     * 真正点选（通过消息回调的方法，应该消息中携带点选的点位置）
     *
     * @param point 数据类
     */
    private fun realPointSelect(point: Any) {
        // Clears the previous selection and box and sets mCancelState to COMPLETE, even when no
        // new selection follows.
        reset()
        if (point is PointF) {
            // Selection only happens when the finger was not moving at the time. If mAction is
            // MOVE at 100 ms, nothing is selected, and the next event starts a lasso through the
            // COMPLETE replay.
            if (mAction == MotionEvent.ACTION_DOWN
                || mAction == MotionEvent.ACTION_CANCEL
                || mAction == MotionEvent.ACTION_UP
            ) {
                // 瞬时的点位，放进点选逻辑里选择一下
                selectAlgorithm.select(point.x, point.y)
                val elements = selectAlgorithm.getSelectElements()
                val type = getElementTypeFromElements(elements)
                notifySelectCompleted(type = type)
            }
        }
    }

    /**
     * 获取圆选渲染器
     *
     * @return 圆选渲染器
     */
    @Suppress("unused")
    fun getCircleSelectRender(): CircleSelectRender {
        return mCircleSelectRender
    }

}
