package com.evrebex.synevel.display.widget

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * 触摸点光晕视图: the EasiNote PointerView (a glow under each finger) used by the board, with
 * reset() that clears the glows.
 */
class PointerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : com.syviza.libeasinote.whiteboard.views.PointerView(context, attrs, defStyleAttr) {

    /**
     * 清除所有光晕（按一次取消事件处理）
     */
    fun reset() {
        val now = SystemClock.uptimeMillis()
        val cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0)
        onTouchEvent(cancel)
        cancel.recycle()
    }
}
