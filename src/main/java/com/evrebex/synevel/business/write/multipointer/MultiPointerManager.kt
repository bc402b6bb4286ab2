/*
 * Tracks how many pointers are down for each touch type and holds one handler per touch type.
 * Handlers read the counts back through this manager to decide whether writing may go on. The
 * counts and the handler registry are separate maps, so clearing one leaves the other as it was.
 * addPointer and removePointer are expected to be called in pairs for each pointer.
 */
package com.evrebex.synevel.business.write.multipointer

import com.evrebex.synevel.business.write.TouchType
import com.evrebex.synevel.business.write.multipointer.hanlder.TouchTypeHandler

class MultiPointerManager {

    /**
     * 不同类型指针的数量的映射
     */
    private val mPointerCountForTouchType = HashMap<TouchType,Int>()

    /**
     * 不同类型指针的的处理类
     */
    private val mHandlerForTouchType = HashMap<TouchType,TouchTypeHandler>()

    /**
     * 获取指定触碰类型的指针数量
     */
    fun getPointerCount(touchType: TouchType) = mPointerCountForTouchType[touchType]?:0

    /**
     * Only touch types that have a registered handler are summed. For example, if two types hold
     * counts 2 and 1 but only the first has a handler, the result is 2.
     */
    fun getTotalPointerCount(): Int{
        var count = 0
        mHandlerForTouchType.forEach { (touchType, _) -> count += getPointerCount(touchType) }
        return count
    }

    /**
     * A type with no count yet starts at 1.
     */
    internal fun addPointer(touchType: TouchType){
        val count = mPointerCountForTouchType[touchType]
        mPointerCountForTouchType[touchType] = if(count != null) count + 1 else 1
    }

    /**
     * A type with no count is left unchanged, and an existing count is lowered without a floor at
     * zero.
     */
    internal fun removePointer(touchType: TouchType){
        val count = mPointerCountForTouchType[touchType]
        if(count != null) mPointerCountForTouchType[touchType] = count - 1
    }

    internal fun clearPointer(){
        mPointerCountForTouchType.clear()
    }

    fun getTouchTypeHandler(touchType: TouchType) = mHandlerForTouchType[touchType]

    fun addTouchTypeHandler(touchType: TouchType,pointerHandler: TouchTypeHandler){
        mHandlerForTouchType[touchType] = pointerHandler
    }

    fun removeTouchTypeHandler(touchType: TouchType){
        mHandlerForTouchType.remove(touchType)
    }

    fun clearTouchTypeHandler(){
        mHandlerForTouchType.clear()
    }

}
