/*
 * A FrameLayout that lets an attached IDispatchEvent claim touch events before its child views see
 * them.
 */
package com.jalnovo.window.api

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class DispatchEventLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0

) : FrameLayout(context, attrs, defStyleAttr) {

    var dispatchEvent: IDispatchEvent? = null

    /**
     * When dispatchEvent reports a forced dispatch, only its onTouch gets the event and it is
     * marked consumed, whatever onTouch returns. With no handler set, dispatch is unchanged.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (dispatchEvent?.isForceDispatchEvent(event) == true) {
            dispatchEvent?.onTouch(event)
            return true
        }
        return super.dispatchTouchEvent(event)
    }

}
