/*
 * Mirrors the board's selection box to collaborators. onShow creates a fresh selection id and
 * sends a start-select with the selected element ids. A transform sends a start, throttled
 * continue updates, a final continue, an end marker and then an element-transform task for the
 * current slide. onHide sends end-select and clears the id. Every select and transform message
 * carries mSelectId, and a null id suppresses them; lastTime, set at transform start, drives the
 * throttling.
 */
package com.jalnovo.cyderia.collaboration

import android.graphics.Matrix
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.slide.SlidesManager
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.selectbox.listener.OnSelectBoxTransformListener
import com.evrebex.synevel.display.selectbox.listener.OnSelectBoxVisibilityListener
import com.evrebex.synevel.log.NLog
import com.jalnovo.cyderia.collaboration.send.SendTaskFactory
import java.util.UUID

class WbSelectListenerProcess(
    private val mMXBoard: MXBoard,
    private val mCollManager: CollaborationManager
) : OnSelectBoxVisibilityListener, OnSelectBoxTransformListener {

    /**
     * Holds a random id before any onShow, so transforms before the first show still carry an id;
     * it is null after onHide until the next onShow.
     */
    private var mSelectId: String? = UUID.randomUUID().toString();
    private var lastTime: Long = System.currentTimeMillis();

    private var finalMatrix: Matrix = Matrix()

    private val mSendTaskFactory: SendTaskFactory = SendTaskFactory(mCollManager);

    /* 选区显示 */
    override fun onShow(mutableList: MutableList<ElementView<*>>) {
        NLog.d(TAG, "onShow ${mutableList?.size}")
        finalMatrix.reset()
        val elementIds = arrayListOf<String>();
        for (elementView in mutableList) {
            elementIds.add(elementView.id);
        }

        // With no current slide the old id is kept and no start-select is sent.
        val currentSlideId: String = getCurrentSlideId(mMXBoard) ?: return

        val selectId = UUID.randomUUID()
        mSelectId = selectId.toString();

        mSelectId?.let { selectId ->
            val createObjectsTask = mSendTaskFactory.createStartSelectTask(selectId, currentSlideId, elementIds);
            mCollManager.dataSendHelper.execute(createObjectsTask);
        }
    }

    override fun onHide(mutableList: MutableList<ElementView<*>>) {
        NLog.d(TAG, "onHide ${mutableList?.size}")
        finalMatrix.reset()
        mSelectId?.let {
            val task = mSendTaskFactory.createEndSelectTask(it)
            mCollManager.dataSendHelper.execute(task)
        };
        // Clearing the id stops the transform start, continue and end messages until the next
        // onShow.
        mSelectId = null
    }

    override fun onStartTransform(
        type: String,
        mx: Float,
        my: Float,
        matrix: Matrix,
        elements: List<ElementView<*>>
    ) {
        NLog.d(TAG, "onStartTransform $mSelectId $matrix")
        mSelectId?.let {
            val transStart = mSendTaskFactory.createTransStart(it)
            mCollManager.dataSendHelper.execute(transStart)
        }
        // Baseline for the continue throttle in onContinueTransform.
        lastTime = System.currentTimeMillis();
    }

    override fun onPrepareContinueTransform(type: String, elements: List<ElementView<*>>) {

    }

    override fun onContinueTransform(
        type: String,
        mx: Float,
        my: Float,
        matrix: Matrix,
        elements: List<ElementView<*>>
    ) {
        NLog.d(TAG, "onContinueTransform $mSelectId $matrix")
        // 距开始变换不足间隔时间时忽略
        if (System.currentTimeMillis() - lastTime < IGNORE_INTERVAL_TIME) {
            NLog.d(TAG, "onContinueTransform intervalTime < $IGNORE_INTERVAL_TIME, return")
            return
        }
        val transElement = mSendTaskFactory.createTransContinue(
            mSelectId ?: return, matrix, mMXBoard.context.resources.displayMetrics.density
        )
        mCollManager.dataSendHelper.execute(transElement)
    }

    override fun onEndTransform(
        type: String,
        mx: Float,
        my: Float,
        matrix: Matrix,
        elements: List<ElementView<*>>
    ) {
        val size: Int = elements.size;
        NLog.d(TAG, "onEndTransform size:${size}, mSelectId: ${mSelectId}, matrix: $matrix")
        mSelectId?.let {
            // The final matrix is sent as a continue only if it changes something, and the end
            // marker follows in either case.
            if (!matrix.isIdentity) {
                val transElement = mSendTaskFactory.createTransContinue(
                    it, matrix, mMXBoard.context.resources.displayMetrics.density
                )
                mCollManager.dataSendHelper.execute(transElement)
            }
            val task = mSendTaskFactory.createTransEnd(it)
            mCollManager.dataSendHelper.execute(task)
        };

        // A zero baseline means later continue calls are never throttled until the next start.
        lastTime = 0
        finalMatrix.postConcat(matrix)
        val currentSlideId: String = getCurrentSlideId(mMXBoard) ?: return
        // Sent whenever a current slide exists, even with no selection id, and selectTransform is
        // notified afterwards.
        val task = mSendTaskFactory.createTransElementsTask(
            elements.toMutableList(), matrix, currentSlideId, mMXBoard.context.resources.displayMetrics.density
        );

        mCollManager.dataSendHelper.execute(task)
        mMXBoard.slidesManager.selectTransform()
    }

    fun getSelectSelectionId(): String? = mSelectId;

    private fun getCurrentSlideId(mxBoard: MXBoard): String? {
        val slideManager: SlidesManager = mxBoard.slidesManager;
        val currentSlideIndex = slideManager.currentIndex;
        return slideManager.getSlideId(currentSlideIndex)
    }

    private companion object {
        private const val IGNORE_INTERVAL_TIME = 100
        const val TAG = "WbSelectListenerProcess";
    }
}
