/*
 * Contract for the writing state. A stroke runs startWrite, then continueWrite, then endWrite,
 * with start and end tied to a pointer id, and OnWriteListener instances are notified along the
 * way. The ink builder used for a stroke is looked up by TouchType, so a judger's TouchType must
 * match the key a builder was registered under. Several pointers are handled through
 * multiPointerManager.
 */
package com.evrebex.synevel.business.write

import android.view.MotionEvent
import com.evrebex.synevel.business.IState
import com.evrebex.synevel.business.recognition.PredictTaskListener
import com.evrebex.synevel.business.write.multipointer.MultiPointerManager
import com.evrebex.synevel.display.element.ink.builder.IInkElementBuilder

/**
 * Description: 书写状态
 */
interface IWriteState : IState {

    /**
     * 笔迹生成后用于智能区域识别的监听对象
     */
    var predictTaskListener: PredictTaskListener?

    /**
     * 是否启用笔划擦除文字，true-启用
     */
    var enableStrokeToEraseText: Boolean

    /**
     * A read-write flag that each implementation must back with its own state; the interface gives
     * it no default.
     */
    var enableWriteGesture: Boolean

    /**
     * 执行开始书写
     *
     * @param event
     */
    fun startWrite(event: MotionEvent, pointerId: Int)

    /**
     * 继续书写
     *
     * @param event
     */
    fun continueWrite(event: MotionEvent)

    /**
     * 结束书写
     *
     * @param event
     */
    fun endWrite(event: MotionEvent, pointerId: Int)

    /**
     * 增加写监听
     * @param writeListener OnWriteListener
     */
    fun addWriteListener(writeListener: OnWriteListener)

    /**
     * 删除写监听
     * @param writeListener OnWriteListener
     */
    fun removeWriteListener(writeListener: OnWriteListener)

    /**
     * 增加触摸类型对应的笔迹构建器
     */
    fun addTouchTypeInkElementBuilder(touchType: TouchType, inkElementBuilder: IInkElementBuilder<*>)

    /**
     * 获取触摸类型对应的笔迹构建器
     */
    fun getTouchTypeInkElementBuilder(touchType: TouchType): IInkElementBuilder<*>?

    /**
     * 删除触摸类型对应的笔迹构建器
     */
    fun removeTouchTypeInkElementBuilder(touchType: TouchType)

    /**
     * 获取multiPointer 管理
     */
    val multiPointerManager: MultiPointerManager
}
