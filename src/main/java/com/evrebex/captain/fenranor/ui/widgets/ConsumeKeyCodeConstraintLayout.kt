package com.evrebex.captain.fenranor.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 可按键码拦截按键的 ConstraintLayout：注册了回调的按键在按下时被消费并执行回调。
 */
class ConsumeKeyCodeConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val mCallbacks = HashMap<Int, () -> Unit>()

    fun setOnConsumeKeyCodeEventCallback(keyCode: Int, callback: () -> Unit) {
        mCallbacks[keyCode] = callback
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val callback = mCallbacks[event.keyCode] ?: return super.dispatchKeyEvent(event)
        if (event.action == KeyEvent.ACTION_DOWN) {
            callback()
        }
        return true
    }
}
