/*
 * Base for selection engines, linking a gesture detector to the select box. The detector is
 * created lazily and reports to this engine both as gesture listener and as pivot listener; each
 * gesture phase passes the detector's TransformBean on to the SelectBoxManager as start, continue
 * or end. A handler keeps a weak reference to the engine and sends its messages to the subclass's
 * dispatchMessage. Once an algorithm has chosen elements, notifySelectCompleted sets rotation by
 * whether any table is selected and shows the box.
 */
package com.evrebex.synevel.business.select.engine

import android.os.Handler
import android.os.Message

import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.select.SelectBoxManager
import com.evrebex.synevel.business.select.algorithm.DefaultSelectAlgorithm
import com.evrebex.synevel.business.select.algorithm.ISelectAlgorithm
import com.evrebex.synevel.business.select.gesture.BaseGestureDetector
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.IContainer
import com.evrebex.synevel.display.element.select.TransformBean
import com.evrebex.synevel.display.element.table.TableElement
import com.evrebex.synevel.display.selectbox.SelectElementUtil
import com.evrebex.synevel.log.NLog

import java.lang.ref.WeakReference

import kotlin.LazyThreadSafetyMode

abstract class AbsSelectEngine(
    private val mMXBoard: MXBoard,
    private val mSelectBoxManager: SelectBoxManager
) : ISelectEngine, BaseGestureDetector.OnPivotChangeListener,
    BaseGestureDetector.OnGestureListener {

    /**
     * LazyThreadSafetyMode.NONE assumes one thread; the no-argument Handler constructor binds to
     * the looper of whichever thread first reads this property.
     */
    protected val mHandler by lazy(LazyThreadSafetyMode.NONE) { MyHandler(this) }

    protected class MyHandler(engine: AbsSelectEngine) : Handler() {

        /**
         * Weak reference, so pending messages do not keep the engine alive; once the engine is
         * collected, messages are dropped after logging.
         */
        private val mWeak: WeakReference<AbsSelectEngine>

        init {
            mWeak = WeakReference(engine)
        }

        override fun dispatchMessage(msg: Message) {
            NLog.d(TAG, "dispatchMessage what: ${msg.what}")
            val engine = mWeak.get() ?: return
            engine.dispatchMessage(msg)
        }
    }

    private val mGestureDetector by lazy(LazyThreadSafetyMode.NONE) {
        BaseGestureDetector().also {
            it.addOnGestureListener(this)
            it.onPivotChangeListener = this
        }
    }

    private var mSelectAlgorithm: ISelectAlgorithm? = null

    // 手势监听
    override fun getGestureDetector(): BaseGestureDetector = mGestureDetector

    override var cancelable: ICancelable? = null

    /**
     * Falls back to a DefaultSelectAlgorithm built on first read and cached, so repeated reads
     * return the same instance until a setter call replaces it.
     */
    override var selectAlgorithm: ISelectAlgorithm
        get() = mSelectAlgorithm ?: DefaultSelectAlgorithm(mMXBoard).also { mSelectAlgorithm = it }
        set(value) {
            mSelectAlgorithm = value
        }
    abstract fun dispatchMessage(msg: Message)

    /**
     * 调整缩放中心
     */
    override fun onPivotChange(detector: BaseGestureDetector) {
        // Only the pivot is copied into a fresh bean, so the box manager receives a pivot change
        // and no other transform values from the detector.
        val transformBean = TransformBean().apply {
            pivotX = detector.transformBean.pivotX
            pivotY = detector.transformBean.pivotY
        }
        mSelectBoxManager.continueTransform(transformBean)
    }

    /**
     * 开始缩放、或拖动
     */
    override fun onStartGesture(detector: BaseGestureDetector): Boolean {
        return mSelectBoxManager.startTransform(detector.transformBean)
    }

    /**
     * 持续缩放、或拖动
     */
    override fun onContinueGesture(detector: BaseGestureDetector): Boolean {
        // On the first transform step the selection is raised even when the detector's isTransform
        // check would not allow it.
        if (detector.isFirstTransform) {
            NLog.i(TAG, "onContinueGesture start bringChildToFront")
            bringChildToFront(true)
        }
        return mSelectBoxManager.continueTransform(detector.transformBean)
    }

    /**
     * 结束缩放、或拖动
     */
    override fun onEndGesture(detector: BaseGestureDetector) {
        NLog.i(TAG, "onEndGesture start")
        mSelectBoxManager.endTransform(detector.transformBean)
    }

    protected fun isWriteState(): Boolean {
        return mMXBoard.stateHolder.curSelectedState == mMXBoard.stateHolder.writeState
    }

    /**
     * 计算数组中所有元素的类型，order 整体类型
     */
    protected fun getElementTypeFromElements(elements: List<ElementView<*>>): Class<*> {
        // One container plus exactly its bound elements counts as a whole container selection. For
        // example, four elements where one container has three bound elements give the container's
        // class; two containers or a count mismatch give ElementView. Only counts are compared,
        // not identities.
        val containerList = elements.filterIsInstance<IContainer>()
        if (containerList.size == 1 && containerList[0].boundElements.size == elements.size - 1) {
            return containerList[0].javaClass
        }
        return ElementView::class.java
    }

    protected fun bringChildToFront(force: Boolean = false) {
        // Without force, elements are raised only while the detector reports a transform in
        // progress.
        if (!force && !mGestureDetector.isTransform()) {
            NLog.d(TAG, "bringChildToFront isTransform is false, return")
            return
        }
        val elements = selectAlgorithm.getSelectElements()
        for (element in elements) {
            mMXBoard.slidesManager.bringChildToFront(element)
        }
    }

    /**
     * 通知已完成选择，并绘制选择框
     * @param x X 轴坐标
     * @param y Y 轴坐标
     * @param type 选择框类型
     * @param forceDisplayType 强制使用这个类型对应的选择框样式，而不是通过type计算得到
     * @return 是否有选择元素
     */
    protected fun notifySelectCompleted(
        x: Float = Float.MIN_VALUE,
        y: Float = Float.MIN_VALUE,
        type: Class<*>,
        forceDisplayType: String? = null
    ):Boolean {
        val elements = selectAlgorithm.getSelectElements()
        // An empty selection returns before the detector or the box manager is touched, so
        // rotation state stays as it was.
        if (elements.isEmpty()) {
            NLog.d(TAG, "notifySelectCompleted elements isEmpty, return")
            return false
        }
        // Sorted by index so the box manager gets the elements in stacking order, whatever order
        // the algorithm returns them in.
        val sortedElements = elements.sortedBy { it.index }
        val isCanRotate = !SelectElementUtil.isContainElement(
            TableElement::class.java,
            selectAlgorithm.getSelectElements()
        )
        // Rotation is set on both the detector and the rotate button before the box is shown, so a
        // selection with a table cannot be rotated by gesture or by button.
        mGestureDetector.isCanRotate = isCanRotate
        mSelectBoxManager.enableRotateButton(type, isCanRotate)
        NLog.d(TAG, "notifySelectCompleted type: $type, isCanRotate: $isCanRotate, elements size: ${sortedElements.size}")
        mSelectBoxManager.showSelectBoxView(x, y, type, forceDisplayType, sortedElements)
        return true
    }

    companion object {
        private const val TAG = "AbsSelectEngine"
    }
}
