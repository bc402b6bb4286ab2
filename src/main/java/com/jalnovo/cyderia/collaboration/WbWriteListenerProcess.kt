/*
 * Turns local pointer writing into collaboration send tasks. The first point of a stroke builds a
 * start task with color, thickness, slide and density, and each later point builds a continue
 * task. The last point builds an end task that carries only the ink id. Every task goes through
 * the manager's dataSendHelper in callback order.
 */
package com.jalnovo.cyderia.collaboration

import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.write.OnWriteListener
import com.evrebex.synevel.display.MXPoint
import com.evrebex.synevel.display.element.ink.builder.IInkElementBuilder

/**
 * 本地书写时把笔迹实时发给协同成员：开始、继续、结束三段
 */
class WbWriteListenerProcess(private val mMXBoard: MXBoard, private val mCollManager: CollaborationManager) :
    OnWriteListener {

    /**
     * Whole-write callbacks send nothing; only the per-pointer ones do.
     */
    override fun onStartWrite() {}

    override fun onEndWrite() {}

    override fun abortWrite() {}

    override fun onStartPointerWrite(inkId: String, inkBuilder: IInkElementBuilder<*>, point: MXPoint) {
        // Eight hex digits keep the alpha channel, so opaque red 0xFFFF0000 becomes "#FFFF0000".
        val color = String.format("#%08X", inkBuilder.strokeColor)
        // The slide id is taken only once, at stroke start. Later tasks refer to the stroke only
        // by inkId.
        mCollManager.dataSendHelper.execute(
            mCollManager.mSendTaskFactory.createStartWriteTask(
                inkId,
                mMXBoard.slidesManager.getSlide().id,
                inkBuilder.strokeThickness,
                color,
                listOf(point),
                density()
            )
        )
    }

    override fun onContinuePointerWrite(inkId: String, point: MXPoint) {
        mCollManager.dataSendHelper.execute(
            mCollManager.mSendTaskFactory.createContinueWriteTask(inkId, listOf(point), density())
        )
    }

    override fun onEndPointerWrite(inkId: String, point: MXPoint) {
        mCollManager.dataSendHelper.execute(mCollManager.mSendTaskFactory.createEndWriteTask(inkId))
    }

    /**
     * Density is read on every call, so a change between strokes is picked up.
     */
    private fun density() = mMXBoard.context.resources.displayMetrics.density
}
