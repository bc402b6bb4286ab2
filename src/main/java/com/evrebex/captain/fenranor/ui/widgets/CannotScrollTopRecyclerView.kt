/*
 * Stops D-pad Up from moving focus past the first item: when the focused child is at layout
 * position 0 the event is consumed, and otherwise dispatch is unchanged.
 */
package com.evrebex.captain.fenranor.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent

import androidx.recyclerview.widget.RecyclerView

class CannotScrollTopRecyclerView : RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        //焦点在第一项时拦截向上按键
        when (event?.keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                val focusView = focusedChild
                if (focusView != null) {
                    // Only the focused child's position is checked, so Up still passes on from
                    // every later row.
                    val position = getChildLayoutPosition(focusView)
                    if (position == 0) {
                        return true
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }
}
