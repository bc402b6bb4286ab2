/*
 * Classifies a motion event by asking each registered judger in list order and taking the first
 * that matches, and records that judger's type as the current touch type. Separately, it keeps a
 * map from pointer id to touch type that callers fill and clear themselves. FingerJudger's type is
 * the fallback when no judger matches or a pointer has no entry. List position is priority, so
 * addJudger's default index of 0 puts a new judger ahead of StylusJudger.
 */
package com.evrebex.synevel.business.write

import android.view.MotionEvent

import com.evrebex.synevel.log.NLog

class TouchTypeManager {

    /**
     * 判断器的优先级列表，先判断笔，再判断手指
     */
    private var mJudgerList: ArrayList<TouchTypeJudger> = arrayListOf(
        StylusJudger,
        FingerJudger
    )

    /**
     * 手指id对应的触摸类型
     */
    private val touchTypeMap = HashMap<Int, TouchType>()

    /**
     * 当前触摸类型
     */
    var currentTouchType = defaultTouchType
        private set

    /**
     * 添加一个判断器
     *
     * @param judger 判断器
     */
    fun addJudger(judger: TouchTypeJudger, index: Int = 0) {
        // An index past the list size throws; the same judger can be added twice.
        mJudgerList.add(index, judger)
    }

    /**
     * 移除一个判断器
     *
     * @param judger 判断器
     */
    fun removeJudger(judger: TouchTypeJudger) {
        mJudgerList.remove(judger)
    }

    /**
     * 获取一个判断器的优先级
     */
    fun getJudgerPriority(judger: TouchTypeJudger): Int {
        // Returns -1 for an unregistered judger; a lower value means it is asked earlier.
        return mJudgerList.indexOf(judger)
    }

    /**
     * 判断触摸类型
     *
     * @param event 触摸事件
     * @return 触摸类型
     */
    fun judge(event: MotionEvent): TouchType {
        // Stops at the first match. If nothing matches, the default is returned but
        // currentTouchType keeps its previous value.
        mJudgerList.forEach {
            if (it.isThisType(event)) {
                NLog.d(TAG, "touchType = ${it.getTouchType().type}")
                currentTouchType = it.getTouchType()
                return it.getTouchType()
            }
        }
        return defaultTouchType
    }

    /**
     * 通过pointerId获取TouchType
     */
    fun getTouchTypeByPointerId(pointerId: Int): TouchType {
        return touchTypeMap[pointerId] ?: defaultTouchType
    }

    fun setPointerTouchType(pointerId: Int, touchType: TouchType) {
        touchTypeMap[pointerId] = touchType
    }

    fun removePointerTouchType(pointerId: Int) {
        touchTypeMap.remove(pointerId)
    }

    /**
     * 清空PointerTouchType
     */
    fun clearAllTouchType() {
        touchTypeMap.clear()
    }

    /**
     * 当前触控点是否是SP20单笔的笔触
     *
     * @param touchType 触点类型
     */
    fun isSP20PenTouch(touchType: TouchType): Boolean {
        // True only for the types of the four SP20V judgers; any other type, including the
        // default, gives false.
        return touchType == SP20VWhitePenTailJudger.getTouchType() ||
                touchType == SP20VWhitePenHeadJudger.getTouchType() ||
                touchType == SP20VRedPenHeadJudger.getTouchType() ||
                touchType == SP20VRedPenTailJudger.getTouchType()
    }

    companion object {
        val defaultTouchType = FingerJudger.getTouchType()

        val TAG = "TouchTypeManager"
    }
}
