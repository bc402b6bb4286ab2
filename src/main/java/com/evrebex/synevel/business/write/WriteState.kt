/*
 * Turns touch events on the board into ink strokes, one per pointer, and decides what happens to
 * each finished stroke: it may erase text it crosses, be taken as a gesture, be committed as an
 * element with undo records, or be held back for shape recognition. onTouch converts each event to
 * canvas coordinates and routes it to startWrite, startPointerWrite, continueWrite,
 * endPointerWrite and endWrite. These share maps keyed by pointer id that hold the live stroke,
 * its down position and time, and its container binding. Strokes are also grouped into
 * InkContainer objects and into per-touch-type recognition batches, both kept alive by delayed
 * messages on an inner Handler whose what codes tell the two apart. A session must begin with
 * startWrite before any pointer gets a stroke, and abortState and finishStateNow settle whatever
 * is still pending.
 */
package com.evrebex.synevel.business.write

import android.graphics.Color
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.os.Handler
import android.os.Message
import android.util.SparseArray
import android.view.MotionEvent
import android.view.VelocityTracker
import com.evrebex.dss.util.isDebug
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.recognition.PredictTaskListener
import com.evrebex.synevel.business.undoredo.AddElementAction
import com.evrebex.synevel.business.undoredo.ContainerAction
import com.evrebex.synevel.business.undoredo.EraseTextElementAction
import com.evrebex.synevel.business.undoredo.MultipleAction
import com.evrebex.synevel.business.write.multipointer.MultiPointerManager
import com.evrebex.synevel.business.write.multipointer.hanlder.DefaultHandler
import com.evrebex.synevel.display.MXPoint
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.IContainer
import com.evrebex.synevel.display.element.ink.InkContainer
import com.evrebex.synevel.display.element.ink.InkElement
import com.evrebex.synevel.display.element.ink.PencilInkElement
import com.evrebex.synevel.display.element.ink.builder.BrushInkElementBuilder
import com.evrebex.synevel.display.element.ink.builder.IInkElementBuilder
import com.evrebex.synevel.display.element.text.TextElement
import com.evrebex.synevel.display.undoredo.bean.ContainerBean
import com.evrebex.synevel.display.utils.TransformUtil
import com.evrebex.synevel.log.NLog
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * 书写状态：处理触摸事件，生成墨迹，并负责容器绑定和墨迹识别
 */
class WriteState(override val mxBoard: MXBoard) : IWriteState {


    // region 属性

    override val multiPointerManager: MultiPointerManager by lazy {
        // Every touch type listed here shares one DefaultHandler; isCanStartWrite asks the handler
        // registered for a pointer's touch type, so a type missing from this list can never start
        // a stroke.
        MultiPointerManager().apply {
            val defaultHandler = DefaultHandler()
            addTouchTypeHandler(
                touchType = ThinPenJudger.getTouchType(),
                pointerHandler = defaultHandler
            )
            addTouchTypeHandler(
                touchType = FingerJudger.getTouchType(),
                pointerHandler = defaultHandler
            )
            addTouchTypeHandler(
                touchType = SP20VRedPenHeadJudger.getTouchType(),
                pointerHandler = defaultHandler
            )
            addTouchTypeHandler(
                touchType = SP20VWhitePenHeadJudger.getTouchType(),
                pointerHandler = defaultHandler
            )
            addTouchTypeHandler(
                touchType = WhiteEPenJudger.getTouchType(),
                pointerHandler = defaultHandler
            )
            addTouchTypeHandler(
                touchType = BlackEPenJudger.getTouchType(),
                pointerHandler = defaultHandler
            )
        }
    }

    /**
     * When false, checkWriteGesture always returns false, so the first pointer's stroke is never
     * consumed as a gesture.
     */
    override var enableWriteGesture = true
        set(value) {
            NLog.i(TAG, "set enableWriteGesture $value")
            field = value
        }

    /**
     * When false, checkTextErase returns false at once and no stroke erases text.
     */
    override var enableStrokeToEraseText = true
        set(value) {
            NLog.i(TAG, "set enableTextErase $value")
            field = value
        }

    /**
     * 默认墨迹构造器，在mInkElementBuilderMap没有指定的touchType时使用
     */
    private var mDefaultInkElementBuilder: IInkElementBuilder<*> =
        BrushInkElementBuilder(mxBoard.context)
    /**
     * Counts strokes started since the last startWrite; getDelayTimeForClear uses it to lengthen
     * the wait before the ink layer is cleared.
     */
    private var mInkElementCount = 0

    /**
     * 不同触点类型的墨迹构造器
     */
    private val mInkElementBuilderMap = HashMap<TouchType, IInkElementBuilder<*>>()

    /**
     * 是否开始写
     */
    var isStartWrite = false
        private set

    /**
     * 触点id映射墨迹元素
     */
    private var mInkElementMap = HashMap<Int, InkElement<*>>()

    /**
     * Listeners are called in the order they were added, and the same listener can be added more
     * than once.
     */
    private var mWriteListeners: MutableList<OnWriteListener> = ArrayList()

    /**
     * 书写的有效区域
     */
    private var mValidRect: RectF = RectF()

    /**
     * Down position per pointer id, in canvas coordinates; tryBindContainer measures movement from
     * it and uses it as the expand origin. Entries are not removed on lift and are overwritten on
     * the next down.
     */
    private var mPreXList: HashMap<Int, Float> = HashMap()
    private var mPreYList: HashMap<Int, Float> = HashMap()

    /**
     * Down time in ms for each pointer that started a stroke, used by the long-press test; removed
     * when the pointer lifts.
     */
    private var mPointerDownTimeMap: HashMap<Int, Long> = HashMap()
    /**
     * Per pointer: false means its stroke has not yet tried to bind to a container, true means it
     * has, and absent means no live stroke. bindContainer acts only on false, so each stroke binds
     * at most once.
     */
    private var mPointerBindMap: HashMap<Int, Boolean> = HashMap()
    /**
     * Delivers both the recognition timeout and the per-container timeouts.
     */
    private val mHandler = InnerHandler(this)

    /**
     * 识别相关
     */
    // region 识别部分

    private val mTouchTypeMap = HashMap<TouchType, ArrayList<InkElement<*>>>()
    /**
     * Outer listener that is told when a batch is scheduled, cancelled or resolved; the
     * recognition manager's own callbacks are handled inside predictElements.
     */
    override var predictTaskListener: PredictTaskListener? = null

    /**
     * 是否处于识别状态，如果为true,收到识别结果要添加识别出的元素
     */
    private var mIsInPredict = false
    /**
     * Last recognition message scheduled for each touch type; initMapForPredict reads its obj to
     * remove that exact message.
     */
    private val mTouchTypeMessageMap = HashMap<TouchType, Message>()

    /**
     * Finger and stylus start with the default brush builder; startPointerWrite falls back to the
     * same builder for any type without an entry.
     */
    init {
        mInkElementBuilderMap[FingerJudger.getTouchType()] = mDefaultInkElementBuilder
        mInkElementBuilderMap[StylusJudger.getTouchType()] = mDefaultInkElementBuilder
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the WriteState. It holds the WriteState weakly, and a message that arrives after the
     * state is collected is dropped.
     */
    private class InnerHandler : Handler {
        private val mWeak: WeakReference<WriteState>

        constructor(write: WriteState) : super() {
            mWeak = WeakReference(write)
        }

        override fun handleMessage(msg: Message) {
            NLog.d(TAG, "InnerHandler ========> what: ${msg.what}")
            val write = mWeak.get() ?: return
            // what 1 is a recognition timeout for the touch type in obj; any other what is a
            // container timeout, because container codes start at 1000.
            if (msg.what == MSG_RECOGNITION) {
                val touchType = msg.obj
                // msg.obj is a copy of the TouchType key, so this lookup finds the batch only if
                // the copy equals the key it was made from.
                val elements = write.mTouchTypeMap[touchType]
                if (elements != null) {
                    if (elements.size > 0) {
                        // The callback empties the same list that mTouchTypeMap holds, so the next
                        // stroke of this type starts a fresh batch.
                        write.predictElements(elements) {
                            elements.clear()
                        }
                    } else {
                        NLog.w(TAG, "predictElements is empty")
                    }
                }
            } else {
                // 墨迹容器超时，解除该容器的映射
                write.mMsgWhatForContainerMap.remove(
                    write.mInkContainerMap[msg.what]?.id
                )
                // Removing the container from both maps stops later strokes from joining it;
                // strokes already bound keep their own inkContainer reference.
                write.mInkContainerMap.remove(msg.what)
            }
        }
    }

    // endregion

    companion object {
        const val TAG = "WriteState"
        /**
         * Pressure given to every point when brush is off, and the upper bound on raw pressure
         * when brush is on.
         */
        private const val PRESUURE_OF_DISABLE_BRUSH = 1f

        // 按下后在该时间(ms)内只有小幅度移动，则认为是长按
        private const val LONG_CLICK_CHECK_TIME = 1000
        /**
         * Movement in canvas units, per axis, beyond which a held pointer counts as moving rather
         * than long-pressing.
         */
        private const val LONG_CLICK_MAX_ABS = 10f

        private const val MSG_RECOGNITION = 1
        /**
         * Strokes of one touch type that start within 700 ms of the previous one ending are
         * batched into one recognition request, because each new down of that type removes the
         * pending message.
         */
        private const val TimeOutForRecognition = 700L

        /**
         * Container message codes count up from 1000 so they never equal MSG_RECOGNITION. The two
         * container maps belong to each WriteState instance.
         */
        private const val InitialMsgWhatForContainer = 1000
        /**
         * A container that gets no new stroke starting inside it within 300 ms is forgotten by
         * InnerHandler.
         */
        private const val TimeOutForInkContainer = 300L
    }

    /**
     * 消息what映射墨迹容器
     */
    private val mInkContainerMap = HashMap<Int, InkContainer>()

    /**
     * 墨迹容器id映射消息what,用于移除墨迹元素的墨迹容器
     */
    private val mMsgWhatForContainerMap = HashMap<String, Int>()

    /**
     * Next what code for a new InkContainer; it is only ever incremented, so each container gets
     * its own code.
     */
    private var mMsgWhatForContainer = InitialMsgWhatForContainer

    /**
     * The container a pointer's stroke bound to, kept until the pointer lifts so continueWrite can
     * expand it and endPointerWrite can end the expansion; set to null on lift.
     */
    private var mContainerArray: MutableMap<Int, IContainer?> = mutableMapOf()

    /**
     * Fed only when brush is enabled; getPressure reads per-pointer speeds from it.
     */
    private val mVelocityTracker = VelocityTracker.obtain()

    /**
     * Replaces any builder already set for this touch type and takes effect from the next stroke
     * created.
     */
    override fun addTouchTypeInkElementBuilder(
        touchType: TouchType,
        inkElementBuilder: IInkElementBuilder<*>
    ) {
        mInkElementBuilderMap[touchType] = inkElementBuilder
    }

    /**
     * After removal, that touch type draws with mDefaultInkElementBuilder.
     */
    override fun removeTouchTypeInkElementBuilder(touchType: TouchType) {
        mInkElementBuilderMap.remove(touchType)
    }

    override fun getTouchTypeInkElementBuilder(touchType: TouchType): IInkElementBuilder<*>? {
        return mInkElementBuilderMap[touchType]
    }

    // endregion

    // region MXBoard方法
    /**
     * 触摸事件处理
     */
    override fun onTouch(event: MotionEvent): Boolean {
        // Velocity is computed in pixels per 6 ms and capped at 50, so getPressure's speed term
        // never exceeds 0.5. The tracker sees the event before the coordinate conversion below.
        if (mxBoard.config.writeConfig.enableBrush) {
            mVelocityTracker.addMovement(event)
            mVelocityTracker.computeCurrentVelocity(6, 50f)
        }

        // From here on, event.x and getX are read as canvas coordinates, which is what the
        // strokes, the valid rect and the container tests use.
        TransformUtil.screenToCanvasCoordinatesMotionEvent(
            event,
            mxBoard.slidesManager.getSlideContentOffsetByClone(),
            mxBoard.slidesManager.getSlideContentScale()
        )
        // For ACTION_MOVE the action index is 0 and this id is not used; continueWrite walks every
        // live stroke instead.
        val pointerId = event.getPointerId(event.actionIndex)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The down position is stored after startWrite; startPointerWrite does not read
                // it, and tryBindContainer first reads it on the next move.
                startWrite(event, pointerId)
                mPreXList[pointerId] = event.x
                mPreYList[pointerId] = event.y
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                startPointerWrite(event, pointerId)
                val findPointerIndex = event.findPointerIndex(pointerId)
                val x = event.getX(findPointerIndex)
                val y = event.getY(findPointerIndex)
                mPreXList[pointerId] = x
                mPreYList[pointerId] = y
            }
            MotionEvent.ACTION_MOVE -> continueWrite(event)
            MotionEvent.ACTION_POINTER_UP -> endPointerWrite(event, pointerId)
            // Cancel is handled like a normal lift, so the last stroke is still ended, bound, and
            // then committed or batched.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (event.actionMasked == MotionEvent.ACTION_UP) {
                    NLog.d(TAG, "ACTION_UP: $pointerId")
                }
                endWrite(event, pointerId)
                // Clearing the tracker keeps the next gesture's speed from mixing with this one.
                if (mxBoard.config.writeConfig.enableBrush) {
                    mVelocityTracker.clear()
                }
            }
        }
        // Every event is consumed, including ones that arrive outside a session.
        return true
    }

    /**
     * Drops in-progress strokes without adding them as elements: each is ended and unbound from
     * the container it was binding to, and the ink layer is cleared after 50 ms. Strokes that are
     * already finished but waiting for recognition are kept, because cancelPredict commits them.
     * All ink container groupings are forgotten.
     */
    override fun abortState() {
        NLog.d(TAG, "abortState")
        isStartWrite = false
        for (writeListener in mWriteListeners) {
            writeListener.abortWrite()
        }
        if (mInkElementMap.isNotEmpty()) {
            mInkElementMap.forEach {
                val container: IContainer? = mContainerArray[it.key]
                container?.endExpand(elements = arrayOf(it.value))
                container?.unbind(elements = arrayOf(it.value))
            }
            mxBoard.boardView.renderView?.requestClear(50)
            mInkElementMap.clear()
        }
        cancelPredict()
        mInkContainerMap.clear()
        mMsgWhatForContainerMap.clear()
    }

    /**
     * Acts only when recognition is enabled. It removes the pending recognition message and makes
     * any late result be ignored through mIsInPredict. It then adds every batched stroke as a
     * plain ink element with undo records.
     */
    private fun cancelPredict() {
        if (mxBoard.recognitionManager.enable) {
            NLog.d(TAG, "cancelPredict: set mIsInPredict false")
            mHandler.removeMessages(MSG_RECOGNITION)
            mIsInPredict = false
            mTouchTypeMap.forEach { (_, elements) ->
                elements.forEach {
                    addInkElement(it)
                }
            }
            mTouchTypeMap.clear()
            mTouchTypeMessageMap.clear()
        }
    }

    /**
     * Settles state at once: pending recognition batches are committed as ink instead of being
     * recognized.
     */
    override fun finishStateNow() {
        NLog.d(TAG, "finishStateNow")
        cancelPredict()
    }

    /**
     * 准备书写
     *
     * @param event
     * @param pointerId
     */
    override fun startWrite(event: MotionEvent, pointerId: Int) {
        // A second ACTION_DOWN while a session is open is ignored, so the session keeps its
        // strokes.
        if (isStartWrite) {
            NLog.i(TAG, "had start write")
            return
        }
        NLog.d(TAG, "startWrite, pointerId = $pointerId")
        // Cancels a pending delayed clear, so ink from the previous session stays visible while
        // this one is drawn.
        mxBoard.boardView.renderView?.cancelClear()
        isStartWrite = true
        updateValidRect()
        for (writeListener in mWriteListeners) {
            writeListener.onStartWrite()
        }
        // Resets per-session state; mInkElementCount restarts at 0 and startPointerWrite counts it
        // up again.
        mInkElementMap.clear()
        mInkElementCount = 0
        multiPointerManager.clearPointer()
        startPointerWrite(event, pointerId)
    }

    /**
     * Builds the slide rectangle in screen units, one pixel short on the right and bottom, then
     * maps it into canvas coordinates. It is rebuilt each session, so a changed offset or scale is
     * picked up.
     */
    private fun updateValidRect() {
        // 超出屏幕部分不绘制
        mValidRect = RectF(
            0f,
            0f,
            1f * (mxBoard.config.slideConfig.width - 1),
            1f * (mxBoard.config.slideConfig.height - 1)
        )
        TransformUtil.screenToCanvasCoordinatesMapRect(
            mValidRect,
            mxBoard.slidesManager.getSlideContentOffsetByClone(),
            mxBoard.slidesManager.getSlideContentScale()
        )
    }

    /**
     * 开始单个触点的书写，触点类型允许书写时才创建墨迹
     */
    private fun startPointerWrite(event: MotionEvent, pointerId: Int) {
        // Pointers that go down outside a session get no stroke.
        if (!isStartWrite) return
        // Runs before the stroke exists, so a pending recognition of this touch type is cancelled
        // and its strokes will be batched together with this one.
        initMapForPredict(pointerId)

        val currentTimeMillis = System.currentTimeMillis()
        val touchType = mxBoard.touchTypeJudger.getTouchTypeByPointerId(pointerId)
        val isCanStartWrite = isCanStartWrite(touchType)
        NLog.d(
            TAG, "startPointerWrite, pointerId = $pointerId, touchType = ${touchType.type}" +
                    ", canStartWrite = $isCanStartWrite"
        )
        // If the touch type's handler refuses, the pointer is tracked neither in the maps nor by
        // multiPointerManager, and its later moves and lift are ignored.
        if (isCanStartWrite) {
            multiPointerManager.addPointer(touchType)
            val inkElementBuilder = mInkElementBuilderMap[touchType] ?: mDefaultInkElementBuilder
            val inkElement = inkElementBuilder.build()
            inkElement.slide = mxBoard.slidesManager.getSlide()
            mInkElementMap[pointerId] = inkElement
            mInkElementCount++
            val pointerIndex = event.findPointerIndex(pointerId)
            val x = event.getX(pointerIndex)
            val y = event.getY(pointerIndex)

            val pressure = getPressure(event, pointerIndex)
            val point = MXPoint(x, y, pressure)
            inkElement.startWrite(point)
            for (writeListener in mWriteListeners) {
                writeListener.onStartPointerWrite(inkElement.id, inkElementBuilder, point)
            }
            mxBoard.boardView.renderView?.requestRender(inkElement)
            // The new stroke joins the first live InkContainer that contains the down point and
            // has the same touch type. Removing that container's timeout keeps it alive until this
            // stroke ends, when bindInkContainer schedules a new timeout.
            for ((msgWhat, inkContainer) in mInkContainerMap) {
                if (inkContainer.isContain(PointF(x, y)) &&
                    inkContainer.touchType == touchType.type
                ) {
                    mHandler.removeMessages(msgWhat)
                    inkElement.containerId = inkContainer.id
                    NLog.d(TAG, "find inkContainer, containerId = ${inkContainer.id}")
                    break
                }
            }

            // Marks the stroke as not yet bound to a container; tryBindContainer or
            // endPointerWrite will bind it exactly once.
            mPointerBindMap[pointerId] = false
            mPointerDownTimeMap[pointerId] = System.currentTimeMillis()
        }
        NLog.d(TAG, "startPointerWrite, use time = ${System.currentTimeMillis() - currentTimeMillis}")
    }

    /**
     * touch事件为ACTION_POINTER_UP或者ACTION_UP, ACTION_CANCEL时，
     *
     * @param event
     * @param pointerId
     */
    private fun endPointerWrite(event: MotionEvent, pointerId: Int) {
        val currentTimeMillis = System.currentTimeMillis()
        // Pointers that never started a stroke do nothing here.
        val inkElement = mInkElementMap[pointerId]
        if (inkElement != null) {
            val touchType = mxBoard.touchTypeJudger.getTouchTypeByPointerId(pointerId)
            // The pointer leaves multiPointerManager. Then the stroke binds to a container at its
            // lift point, unless it already bound during the moves, in which case bindContainer
            // does nothing.
            multiPointerManager.removePointer(touchType)
            // 绑定容器
            bindContainer(
                inkElement, pointerId,
                event.getX(event.findPointerIndex(pointerId)),
                event.getY(event.findPointerIndex(pointerId))
            )

            // Per-pointer entries are removed before the checks below; only the down position
            // stays keyed by this id.
            mPointerBindMap.remove(pointerId)
            mPointerDownTimeMap.remove(pointerId)
            mInkElementMap.remove(pointerId)
            val findPointerIndex = event.findPointerIndex(pointerId)
            val x = event.getX(findPointerIndex)
            val y = event.getY(findPointerIndex)

            val pressure = getPressure(event, findPointerIndex)
            val point = MXPoint(x, y, pressure)
            inkElement.endWrite(point)
            for (writeListener in mWriteListeners) {
                writeListener.onEndPointerWrite(inkElement.id, point)
            }
            val type = mxBoard.touchTypeJudger.getTouchTypeByPointerId(pointerId)
            // Every finished stroke joins or starts an InkContainer, even one later discarded as
            // an erase or a gesture; unbindDiscardedStroke then takes it out again.
            bindInkContainer(inkElement, type)
            mxBoard.boardView.renderView?.requestRender(inkElement)
            // Ends the expansion started by bindContainer, then forgets the container for this
            // pointer.
            mContainerArray[pointerId]?.endExpand(pointerId, elements = arrayOf(inkElement))
            mContainerArray[pointerId] = null
            NLog.d(
                TAG,
                "endPointerWrite pointerId: $pointerId, mPointerBindMap size: ${mPointerBindMap.size}"
            )

            // Only the pointer with id 0, normally the first one down, is checked for text erase
            // and gestures; strokes of other pointers go straight to commit or recognition.
            if (pointerId == 0) {
                // A stroke that erased text is discarded, and pending recognition batches of every
                // touch type are removed from the maps without being added as ink; a timer that
                // fires later finds no list.
                val popCheck = checkTextErase(inkElement)
                if (popCheck) {
                    unbindDiscardedStroke(inkElement)
                    mTouchTypeMap.clear()
                    mTouchTypeMessageMap.clear()
                    return
                }

                // A recognized gesture discards the stroke too; the ink layer is cleared at once
                // only when no other pointer is still drawing.
                val gesture = checkWriteGesture(inkElement.path, inkElement.points)
                if (gesture) {
                    unbindDiscardedStroke(inkElement)
                    if (mPointerBindMap.size == 0) {
                        mxBoard.boardView.renderView?.clear()
                    }
                    NLog.d(TAG, "endPointerWrite, use time = ${System.currentTimeMillis() - currentTimeMillis}")
                    return
                }
            }

            //判断是否可以进行智能画图
            if (!mxBoard.recognitionManager.enable) {
                // With recognition off, the stroke becomes an element right away.
                addInkElement(inkElement)
            } else {
                // 与容器发生过绑定事件,不进行智能线段识别
                if (inkElement.container != null) {
                    // A stroke bound to a container is never recognized. It first commits the
                    // pending batch of its touch type as ink, so element order follows drawing
                    // order.
                    mTouchTypeMap[type]?.forEach {
                        addInkElement(it)
                    }
                    mTouchTypeMap[type]?.clear()
                    mTouchTypeMessageMap.remove(type)
                    addInkElement(inkElement)
                    NLog.d(TAG, "endPointerWrite, use time = ${System.currentTimeMillis() - currentTimeMillis}")
                    return
                }

                // Otherwise the stroke joins its touch type's batch and a new 700 ms timer starts,
                // so the batch is recognized 700 ms after its last stroke ends. The ?. skips the
                // add if the list was cleared after this pointer went down.
                mTouchTypeMap[type]?.add(inkElement)
                val msg = Message.obtain()
                msg.what = MSG_RECOGNITION
                // obj is a distinct copy, and initMapForPredict passes this same object to
                // removeMessages, which matches on it, so only this type's message is removed.
                msg.obj = type.copy()
                mTouchTypeMessageMap[type] = msg
                mHandler.sendMessageDelayed(
                    msg,
                    TimeOutForRecognition
                )
                predictTaskListener?.onStartPredictShape()
            }
        }
        NLog.d(TAG, "endPointerWrite, use time = ${System.currentTimeMillis() - currentTimeMillis}")
    }

    /**
     * Reuses the InkContainer whose id startPointerWrite stored on the stroke, as long as its
     * timeout has not removed it; otherwise creates one for this touch type under the next what
     * code. Either way the stroke is bound and a 300 ms timeout is scheduled, so a group stays
     * open only while new strokes begin inside it soon enough.
     */
    private fun bindInkContainer(inkElement: InkElement<*>, type: TouchType) {
        var msgWhat = mMsgWhatForContainerMap[inkElement.containerId]
        var inkContainer = mInkContainerMap[msgWhat]
        if (msgWhat == null || inkContainer == null) {
            inkContainer = InkContainer(mxBoard.context, touchType = type.type)
            msgWhat = mMsgWhatForContainer++
            mInkContainerMap[msgWhat] = inkContainer
            mMsgWhatForContainerMap[inkContainer.id] = msgWhat
            NLog.d(
                TAG,
                "create new inkContainer，containerId = ${inkContainer.id}, touchType = ${type.type.simpleName}"
            )
        }
        inkElement.containerId = inkContainer.id
        inkElement.inkContainer = inkContainer
        inkContainer.bind(-1f, -1f, elements = arrayOf(inkElement))

        mHandler.sendEmptyMessageDelayed(msgWhat, TimeOutForInkContainer) // 超时后自动解绑容器
    }

    /**
     * 初始化触点类型对应的待识别墨迹列表；
     * 同类型触点再次按下时，取消之前尚未执行的识别
     */
    private fun initMapForPredict(pointerId: Int) {
        // Example: a stroke of one type ends and schedules recognition. If another pointer of that
        // type goes down within 700 ms, the pending message is removed, the listener is told the
        // prediction was cancelled, and the new stroke joins the same list.
        if (mxBoard.recognitionManager.enable) {
            val type = mxBoard.touchTypeJudger.getTouchTypeByPointerId(pointerId)
            val msg = mTouchTypeMessageMap[type]
            if (msg != null) {
                val elements = mTouchTypeMap[type]
                if (elements?.size ?: 0 > 0) {
                    mHandler.removeMessages(
                        MSG_RECOGNITION,
                        msg.obj
                    ) // 将之前的识别消息移除
                    predictTaskListener?.onCancelPredictShape()
                }
            }
            if (mTouchTypeMap[type] == null) {
                mTouchTypeMap[type] = ArrayList()
            }
        } else {
            // With recognition off, any leftover batches are discarded.
            mTouchTypeMessageMap.clear()
            mTouchTypeMap.clear()
        }
    }

    /**
     * 进行识别，如果结果为空，就会将elements作为墨迹添加
     *
     * @param elements
     */
    private fun predictElements(
        elements: ArrayList<InkElement<*>>,
        callback: () -> Unit,
    ) {
        // The callback is how the caller clears the batch. It runs right after a shape result is
        // accepted, or after the strokes are committed when there is no result.
        NLog.d(
            TAG,
            "predictElements 0: elements.size:${elements.size}  mxBoard.config.writeConfig.enableSmartChart:$mxBoard.config.writeConfig.enableSmartChart"
        )
        // Returns without calling the callback, so a batch found while recognition is off stays in
        // its list.
        if (!mxBoard.recognitionManager.enable) return
        NLog.d(TAG, "1.predictElements: start really predict")
        // Reset before each request. A result counts only if onStartPredictShape arrives first,
        // and cancelPredict or onCancelPredictShape can void it in the meantime.
        mIsInPredict = false
        mxBoard.recognitionManager.predict(elements, object : PredictTaskListener {
            override fun onStartPredictShape() {
                NLog.d(TAG, "2.onStartPredictShape set mIsInPredict true")
                mIsInPredict = true
            }

            override fun onCancelPredictShape() {
                NLog.d(TAG, "2.onCancelPredictShape set mIsInPredict false")
                mIsInPredict = false
            }

            override fun onPredictElement(result: ElementView<*>) {
                NLog.d(TAG, "2.onPredictShape ${result.javaClass.simpleName}, isInPredict: $mIsInPredict")
                if (!mIsInPredict) {
                    return
                }
                mIsInPredict = false
                // The list is copied because the callback below empties the original before the
                // posted block runs.
                val predictedElements = ArrayList(elements)
                mHandler.post {
                    mxBoard.boardView.renderView?.clear() //线段识别成功需要清除墨迹图层

                    // An empty text result counts as no result: the strokes are committed as ink
                    // and the text is not added.
                    if (result is TextElement && result.text.isEmpty()) {
                        NLog.d(TAG, "2.onPredictShape text is empty, add element")
                        predictedElements.forEach {
                            addInkElement(it) // 为空都要添加到元素列表中
                        }
                    } else {
                        // A real result replaces the strokes: they are not added, and only the
                        // result gets an undo record.
                        mxBoard.slidesManager.addElement(result)
                        mxBoard.undoRedoManager.addActionToUndos(AddElementAction(mutableListOf(result)))
                    }
                    predictTaskListener?.onPredictElement(result)
                }

                // All ink container groupings are forgotten after a recognized shape, so later
                // strokes start new groups.
                mInkContainerMap.clear()
                mMsgWhatForContainerMap.clear()
                callback()
            }

            override fun onPredictNone() {
                NLog.d(
                    TAG,
                    "2.onPredictNone elements.size:${elements.size}, $mIsInPredict"
                )
                mIsInPredict = false
                // Strokes are added on the handler's thread. The clear is requested only if no
                // session has begun since, so strokes being drawn now are not wiped.
                mHandler.post {
                    elements.forEach {
                        addInkElement(it) // 识别无结果时都要添加到元素列表中
                    }
                    if (!isStartWrite) {
                        mxBoard.boardView.renderView?.requestClear(getDelayTimeForClear(mInkElementCount))
                    }
                    callback()
                    predictTaskListener?.onPredictNone()
                }
            }
        })
    }

    /**
     * 将单个元素添加到元素集合
     *
     * @param element
     */
    private fun addInkElement(element: InkElement<*>) {
        // Builds one MultipleAction holding the add and, when the stroke bound to a slide
        // container, a ContainerAction whose earlier state lists the stroke as unbound and whose
        // later state lists it as bound, so undo reverts the stroke and its binding together.
        val multipleAction = MultipleAction()
        mxBoard.slidesManager.addElement(element)
        // 元素的撤销重做
        run mElementAction@{
            val action = AddElementAction(mutableListOf<ElementView<*>>(element))
            multipleAction.addAction(action)
        }
        // 墨迹绑定容器的撤销重做
        run mContainerAction@{
            val container = element.container ?: return@mContainerAction
            val containerBean = container.containerBean
            containerBean.boundElements = listOf(element)
            val lastContainerBean = container.lastContainerBean
            lastContainerBean.unboundElements = listOf(element)
            val bindElementAction = ContainerAction(container, lastContainerBean, containerBean)
            multipleAction.addAction(bindElementAction)
            NLog.d(TAG, "addAction bindElementAction")
        }
        mxBoard.undoRedoManager.addActionToUndos(multipleAction)
        // 墨迹绑定墨迹容器的撤销重做
        run softBindContainerAction@{
            // The InkContainer binding gets fresh beans instead of the container's own, recording
            // only this stroke as unbound before and bound after.
            val container = element.inkContainer ?: return@softBindContainerAction
            val lastContainerBean = ContainerBean()
            lastContainerBean.unboundElements = listOf(element)
            val containerBean = ContainerBean()
            containerBean.boundElements = listOf(element)
            val softBindElementAction = ContainerAction(container, lastContainerBean, containerBean)
            multipleAction.addAction(softBindElementAction)
            NLog.d(TAG, "addAction softBindElementAction")
        }
    }

    /**
     * 判断是否是手势
     *
     * @param path
     * @param points
     *
     * @return
     */
    private fun checkWriteGesture(path: Path, points: ArrayList<MXPoint>): Boolean {
        return if (enableWriteGesture) {
            mxBoard.slidesManager.checkWriteGesture(path, points)
        } else {
            false
        }
    }

    /**
     * Returns true when the stroke crossed text. The slides manager finds the text element and its
     * index, the stroke is repainted red, and TextElement.eraseTextArray removes the text and adds
     * any resulting text elements at the indexes it reports.
     */
    private fun checkTextErase(inkElement: InkElement<*>): Boolean {
        NLog.d(TAG, "checkTextErase: enableTextErase = $enableStrokeToEraseText")
        if (!enableStrokeToEraseText) {
            return false
        }

        val eraseTextAndIndex: Triple<TextElement, Int, List<Int>> =
            mxBoard.slidesManager.checkWriteTextErase(inkElement.points)
                ?: return false

        val textElement = eraseTextAndIndex.first

        inkElement.strokeColor = Color.RED
        // A pencil stroke's currentPath is set to its full path before the red repaint.
        if (inkElement is PencilInkElement) {
            inkElement.currentPath.set(inkElement.path)
        }
        mxBoard.boardView.renderView?.requestRender(inkElement)

        val textArray = SparseArray<TextElement>()
        textArray.put(eraseTextAndIndex.second, textElement)

        val eraseResult = TextElement.eraseTextArray(
            textArray = textArray,
            erasePath = inkElement.path,
            onAddElement = { index, element ->
                mxBoard.slidesManager.addElement(element, index)
            },
            onRemoveElement = { _, element ->
                mxBoard.slidesManager.removeElement(element)
            }
        )

        // No undo record is added when nothing was removed or added.
        if (eraseResult.second.size() != 0 || eraseResult.first.size() != 0) {
            val eraseTextElementAction =
                EraseTextElementAction(eraseResult.second, eraseResult.first)
            mxBoard.undoRedoManager.addActionToUndos(eraseTextElementAction)
        }

        NLog.d(
            TAG,
            "checkTextErase: 移除文本：${textElement.text}, newTextElementList.size = ${eraseResult.first.size()}"
        )

        // The ink layer is cleared later, on the text element's view queue.
        textElement.post {
            mxBoard.boardView.renderView?.clear()
        }

        // Returns true even when eraseTextArray changed nothing, as long as a text element was
        // found.
        return true
    }

    /**
     * Takes a discarded stroke out of both its slide container and its InkContainer.
     */
    private fun unbindDiscardedStroke(inkElement: InkElement<*>) {
        inkElement.container?.unbind(elements = arrayOf(inkElement))
        inkElement.inkContainer?.unbind(elements = arrayOf(inkElement))
    }

    /**
     * Called for every live stroke on every move. Example: down at (100,100) and a move to
     * (112,101) differs by 12 in x, which is beyond 10, so the stroke binds at once with edges
     * allowed. A pointer staying within 10 on both axes binds only after more than 1000 ms, with
     * container edges excluded. Both cases bind at the down point.
     */
    private fun tryBindContainer(
        event: MotionEvent,
        currentTimeMillis: Long,
        inkElement: InkElement<*>,
        pointerId: Int
    ) {
        if (isDebug()) {
            NLog.d(
                TAG,
                "tryBindContainer: downX = ${mPreXList[pointerId]}, downY = ${mPreYList[pointerId]}, " +
                        "event = (${event.x}, ${event.y}, internal = ${currentTimeMillis - (mPointerDownTimeMap[pointerId]
                            ?: 0L)}"
            )
        }
        // No down position means no binding attempt.
        val mx = mPreXList[pointerId] ?: return
        val my = mPreYList[pointerId] ?: return
        val pointerIndex = event.findPointerIndex(pointerId)
        if (abs(event.getX(pointerIndex) - mx) > LONG_CLICK_MAX_ABS ||
            abs(event.getY(pointerIndex) - my) > LONG_CLICK_MAX_ABS
        ) {
            bindContainer(inkElement, pointerId, mx, my, false)
        } else if (currentTimeMillis - (mPointerDownTimeMap[pointerId] ?: 0L) > LONG_CLICK_CHECK_TIME){
            // 长按不动时绑定容器，排除容器边缘
            bindContainer(inkElement, pointerId, mx, my, true)
        }
    }

    /**
     * Acts only while the pointer's flag is false, and sets the flag first, so a stroke binds at
     * most once even when no container is found. The container's current state is saved in
     * lastContainerBean for addInkElement's undo record before the stroke is bound and expansion
     * starts at (mx, my).
     */
    private fun bindContainer(
        inkElement: InkElement<*>,
        pointerId: Int,
        mx: Float,
        my: Float,
        excludeEdge: Boolean = false
    ) {
        if (mPointerBindMap[pointerId] == false) {
            mPointerBindMap[pointerId] = true
            val container = getInkInContainer(inkElement, excludeEdge)
            mContainerArray[pointerId] = container
            container?.let {
                it.lastContainerBean = it.containerBean
            }
            if (isDebug()) {
                NLog.d(TAG, "bindContainer: container = ${container?.javaClass?.simpleName}")
            }
            container?.bind(elements = arrayOf(inkElement))
            container?.startExpand(pointerId, mx, my, inkElement)
        }
    }
    // endregion

    // region 其他方法

    /**
     * 根据触点类型判断能否书写
     *
     * @param touchType
     *
     * @return
     */
    private fun isCanStartWrite(touchType: TouchType): Boolean {
        return multiPointerManager.getTouchTypeHandler(touchType)?.isCanWrite(multiPointerManager)
            ?: false
    }

    /**
     * 连续写
     *
     * 用系统的historySize和getHistoricalXXX的接口获取多点位置
     */
    override fun continueWrite(event: MotionEvent) {
        // Moves outside a session are ignored.
        if (!isStartWrite) {
            return
        }
        val currentTimeMillis = System.currentTimeMillis()
        // Each move event carries every active pointer, so each live stroke reads its own index.
        mInkElementMap.forEach { (pointerId, inkElement) ->
            tryBindContainer(event, currentTimeMillis, inkElement, pointerId)

            val pointerIndex = event.findPointerIndex(pointerId)
            val x = event.getX(pointerIndex)
            val y = event.getY(pointerIndex)
            val historySize = event.historySize
            // Historical samples are replayed only when the current sample is inside mValidRect,
            // and samples outside it are skipped one by one.
            if (historySize > 0 && isPointContain(mValidRect, x, y)) {
                if (isDebug()) {
                    NLog.d(
                        TAG,
                        "moveHistoryEvent, pointerId = $pointerId, historySize = $historySize"
                    )
                }
                val touchType = mxBoard.touchTypeJudger.getTouchTypeByPointerId(pointerId)
                val pointerCount = multiPointerManager.getPointerCount(touchType)
                // 触点较多时跳过部分历史点
                val step = if (pointerCount > 5) {
                    // Example: 8 pointers give maxHisSize 5, so 12 historical samples use step
                    // ceil(12/5) = 3 and replay samples 0, 3, 6 and 9. With 10 or more pointers,
                    // maxHisSize stays at 3.
                    val maxHisSize = max(13 - pointerCount, 3)
                    ceil((1f * historySize / maxHisSize).toDouble()).toInt()
                } else {
                    1
                }

                for (h in 0 until historySize step step) {
                    val historicalX = event.getHistoricalX(pointerIndex, h)
                    val historicalY = event.getHistoricalY(pointerIndex, h)
                    if (!isPointContain(mValidRect, historicalX, historicalY)) {
                        continue
                    }

                    // Every historical sample takes the current sample's pressure.
                    val pressure = getPressure(event, pointerIndex)
                    val currentPoint = MXPoint(historicalX, historicalY, pressure)
                    val points =
                        InkElement.fillPoints(
                            currentPoint, inkElement.points.last(),
                            mxBoard.config.eraserConfig.minWidth
                        )
                    if (points != null) {
                        // Filled points go straight into the point list here, while for the
                        // current sample below each one is passed through continueWrite.
                        inkElement.points.addAll(points)
                    }
                    inkElement.continueWrite(currentPoint)

                    mxBoard.boardView.renderView?.requestRender(inkElement)
                }
            }
            // The current sample is always added, even outside mValidRect.
            val point = MXPoint(x, y, getPressure(event, pointerIndex))
            val points =
                InkElement.fillPoints(
                    point,
                    inkElement.points.last(),
                    mxBoard.config.eraserConfig.minWidth
                )
            if (points != null) {
                for (p in points) {
                    inkElement.continueWrite(p)
                    mxBoard.boardView.renderView?.requestRender(inkElement)
                }
            }
            inkElement.continueWrite(point)
            for (writeListener in mWriteListeners) {
                writeListener.onContinuePointerWrite(inkElement.id, point)
            }
            // Expansion follows the current position, in canvas coordinates.
            mContainerArray[pointerId]?.continueExpand(pointerId, x, y, inkElement)
            mxBoard.boardView.renderView?.requestRender(inkElement)
        }
        if (isDebug()) {
            NLog.d(
                TAG, "continueWrite, pointerCount = ${mInkElementMap.size}" +
                        ", use time = ${System.currentTimeMillis() - currentTimeMillis}" +
                        "\n\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014"
            )
        }
    }

    /**
     * Bounds are strict: a point on the edge counts as outside, and an empty or inverted rect
     * contains nothing.
     */
    private fun isPointContain(rectF: RectF, x: Float, y: Float): Boolean {
        return if (rectF.left < rectF.right && rectF.top < rectF.bottom) {
            x > rectF.left && x < rectF.right && y > rectF.top && y < rectF.bottom
        } else {
            false
        }
    }

    /**
     * With brush off, every point gets 1. With brush on, real pressure below 1 is used as is; a
     * reading of 1 or more, or forceUseSpeedBrush, switches to speed. For example, 30 px per 6 ms
     * gives 1 - 0.3 = 0.7. Since onTouch caps speed at 50, the result stays between 0.5 and 0.8.
     */
    private fun getPressure(event: MotionEvent, pointerIndex: Int): Float {
        var pressure = PRESUURE_OF_DISABLE_BRUSH
        if (mxBoard.config.writeConfig.enableBrush) {
            pressure = min(PRESUURE_OF_DISABLE_BRUSH, event.getPressure(pointerIndex))
            if (pressure == PRESUURE_OF_DISABLE_BRUSH || mxBoard.config.writeConfig.forceUseSpeedBrush) {
                // 有强制使用速度算法，或者开启了笔锋且没有压感数据，使用计算速度的方式
                val pointerId = event.getPointerId(pointerIndex)
                val xVelocity = abs(mVelocityTracker.getXVelocity(pointerId))
                val yVelocity = abs(mVelocityTracker.getYVelocity(pointerId))
                val speedPressure = max(xVelocity, yVelocity) / 100

                // 速度越大压力越小，最大不超过0.8
                pressure = (1f - speedPressure / 1).coerceAtMost(0.8f)
            }
        }
        return pressure
    }

    /**
     * 完成书写
     *
     * @param pointerId
     */
    override fun endWrite(event: MotionEvent, pointerId: Int) {
        // Ends only the pointer that lifted last; strokes of any other pointer still in
        // mInkElementMap are removed without going through endPointerWrite.
        NLog.d(
            TAG, "endWrite, isStartWrite = $isStartWrite" +
                    ", mInkElementMap.size = ${mInkElementMap.size}" +
                    "\nhistorySize = ${event.historySize}}"
        )
        if (!isStartWrite) {
            NLog.i(TAG, "had end write")
            return
        }
        isStartWrite = false

        val currentTimeMillis = System.currentTimeMillis()
        endPointerWrite(event, pointerId)

        mInkElementMap.clear()
        for (writeListener in mWriteListeners) {
            writeListener.onEndWrite()
        }
        // While a recognition batch is pending, clearing is left to the prediction callbacks so
        // the batched strokes stay visible.
        if (!mHandler.hasMessages(MSG_RECOGNITION)) {
            mxBoard.boardView.renderView?.requestClear(getDelayTimeForClear(mInkElementCount))
        }

        NLog.d(TAG, "endWrite, use time = ${System.currentTimeMillis() - currentTimeMillis}")
    }

    /**
     * 计算书写完成后，延迟多少ms去清除墨迹图层
     *
     * @return
     */
    private fun getDelayTimeForClear(inkElementCount: Int): Long {
        // Example: 60 elements on the slide and 3 strokes give 200 + (60/25)*50 + 2*100 = 500 ms,
        // where integer division makes 60/25 equal 2. This is capped at 1000, then a scale of 1.5
        // gives 750, capped at 1500.
        val size = mxBoard.slidesManager.getSlide().elements.size
        val delayTime = min(200 + size / 25 * 50L + (inkElementCount - 1) * 100, 1000L)
        val resultDelayTime =
            min((delayTime * mxBoard.config.writeConfig.renderViewClearTimeScale).toLong(), 1500L)
        NLog.d(
            TAG, "getDelayTimeForClear, element size = $size" +
                    ", inkElementCount = $inkElementCount" +
                    ", delayTime = $delayTime" +
                    ", resultDelayTime = $resultDelayTime" +
                    ", renderViewClearTimeScale = ${mxBoard.config.writeConfig.renderViewClearTimeScale}"
        )
        return resultDelayTime
    }

    override fun addWriteListener(writeListener: OnWriteListener) {
        mWriteListeners.add(writeListener)
    }

    override fun removeWriteListener(writeListener: OnWriteListener) {
        mWriteListeners.remove(writeListener)
    }

    /**
     * If the stroke is in a live InkContainer with bound strokes, the slide container is found
     * from the first bound stroke's first point, so every stroke of a group lands in the same
     * container as the first, and excludeEdge is not applied. Otherwise the stroke's own first
     * point is used.
     */
    private fun getInkInContainer(inkElement: InkElement<*>, excludeEdge: Boolean = false): IContainer? {
        val inkContainer = mMsgWhatForContainerMap[inkElement.containerId]?.let {
            mInkContainerMap[it]
        }
        val elements = inkContainer?.boundElements
        if (elements.isNullOrEmpty()) {
            return mxBoard.slidesManager.getPointInContainer(inkElement.points.first(), excludeEdge)
        } else {
            val element = elements.first()
            if (element is InkElement<*>) {
                return mxBoard.slidesManager.getPointInContainer(element.points.first())
            }
        }
        return null
    }

    // endregion
}
