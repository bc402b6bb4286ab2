/*
 * A RecyclerView that remembers the adapter position of whichever child last received focus and
 * reports it, with the child view, to an optional callback. Key dispatch uses that remembered
 * position. When a key callback is set and D-pad up is pressed while position 0 has focus, the
 * press is consumed and handed to the callback instead of moving focus.
 */
package com.evrebex.captain.fenranor.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evrebex.captain.fenranor.utils.ActionLogger

class AutoFocusRecyclerView : RecyclerView {
    companion object {
        private const val TAG = "AutoFocusRecyclerView"
    }

    /**
     * Starts at 0, so before any child takes focus, an up press is already treated as coming from
     * the first item.
     */
    private var mFocusedAdapterPosition: Int = 0
    private var childHadFocusCallback: ((Int, View?) -> Unit)? = null
    private var keyEventCallback: ((Int) -> Unit)? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun requestChildFocus(child: View?, focused: View?) {
        super.requestChildFocus(child, focused)
        if (child != null) {
            // Recorded after the superclass has handled the focus change; the key handler reads
            // this value.
            mFocusedAdapterPosition = this.getChildViewHolder(child).adapterPosition
            val adapterPosition = mFocusedAdapterPosition
            childHadFocusCallback?.invoke(adapterPosition, child)
        }
    }

    fun setChildHadFocusCallback(cb: ((Int, View?) -> Unit)) {
        childHadFocusCallback = cb
    }

    fun setKeyEventCallback(cb: ((Int) -> Unit)) {
        keyEventCallback = cb
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN) {
            ActionLogger.i(
                "AutoFocusRecyclerView", "dispatch key event",
                "keycode:${event?.keyCode}", "mFocused: " + mFocusedAdapterPosition
            )
        }
        // Without a key callback, every key goes straight to normal RecyclerView handling.
        if (keyEventCallback != null) {
            if (event != null && event.action == KeyEvent.ACTION_DOWN) {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        if (mFocusedAdapterPosition == 0) { // 第一个时，按 up 时交给回调处理
                            keyEventCallback?.invoke(mFocusedAdapterPosition)
                            return true
                        }
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }
}
