/*
 * Hosts the board's layers in a FrameLayout. The inflated layout supplies the content and pointer
 * views, while the edit, select-box and toolbar views are added as children when assigned. onDraw
 * paints the texture background before the children, and touch handling can be blocked for a
 * capped time. Each dispatched event first checks whether a new press ends the block, then either
 * swallows the event or dispatches it normally, with onTouchEvent deferring to the optional
 * listener.
 */
package com.evrebex.synevel.display

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import com.evrebex.synevel.display.selectbox.view.ISelectBoxView
import com.evrebex.synevel.display.widget.PointerView
import com.evrebex.synevel.log.NLog
import kotlin.math.min

/**
 * BoardView视图
 */
open class MXBoardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IBoardView {

    override var textureBackgroundDrawable: TextureDrawable? = null

    final override var contentView: IContentView

    final override var pointerView: PointerView

    override var onTouchEventListener: OnTouchListener? = null

    override var renderView: IRenderView? = null

    override var editTextView: EditText? = null
        set(value) {
            // Null is ignored and keeps the old view; a non-null view goes in at index 0, behind
            // every other child.
            value?.let {
                field = it
                addView(value, 0)
            }
        }

    override var selectBoxView: ISelectBoxView<*>? = null
        set(value) {
            // Only a View is stored. It is added at the toolbar's index, just below the toolbar;
            // if toolbarView is still null the field is set but nothing is added, so the toolbar
            // must be assigned first.
            value?.let {
                if (value is View) {
                    field = it

                    toolbarView?.let {
                        val indexOfChild = indexOfChild(it)
                        addView(value, indexOfChild)
                    }
                }
            }
        }

    override var toolbarView: View? = null
        set(value) {
            value?.let {
                field = it
                // Appended last, so the toolbar draws above the other children.
                addView(value)
            }
        }

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_mx_board, this)
        // The contentView in the layout must implement IContentView or this cast throws.
        contentView = findViewById<View>(R.id.contentView) as IContentView
        pointerView = findViewById(R.id.pointer_view)
        // A ViewGroup without a background skips onDraw, where the texture is drawn.
        setWillNotDraw(false)
    }

    /**
     * 禁用期间拦截所有触摸事件
     */
    private var mDisable: Boolean = false

    /**
     * 禁用开始的时间
     */
    private var mDisableStartTime = 0L

    private var mDisableLimitTime = 0L

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        restoreDisableState(ev)
        // While disabled every event is reported as handled, so neither children nor onTouchEvent
        // see it.
        return if (mDisable) {
            true
        } else {
            super.dispatchTouchEvent(ev)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // With a listener set, its return value decides consumption and super is skipped.
        return onTouchEventListener?.onTouch(this, event) ?: super.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        // Children are drawn after onDraw, so the texture ends up underneath them.
        textureBackgroundDrawable?.draw(canvas)
        super.onDraw(canvas)
    }

    /**
     * 禁用,延迟时间要是点下,并且时间大于延迟时间就恢复原状
     * @param disableTime 需要禁用的时间
     */
    fun disable(disableTime: Long) {
        // Example: disable(5000) blocks for 2000 ms, disable(300) for 300 ms; the block is lifted
        // only by a later press, not by a timer.
        mDisable = true
        //禁用时间的开始
        mDisableStartTime = System.currentTimeMillis()
        //禁用时长,最长2000毫秒
        mDisableLimitTime = min(2000L, disableTime)
        NLog.d(
            TAG,
            "restoreDisableState mDisable: $mDisable, " + "disableTime: $disableTime, mDisableLimitTime: $mDisableLimitTime, mDisableStartTime: $mDisableStartTime"
        )
    }

    private fun restoreDisableState(ev: MotionEvent?) {
        val action = ev?.actionMasked
        // Only ACTION_DOWN can end the block, and this runs before the check in
        // dispatchTouchEvent. With a 2000 ms limit, a press at 1500 ms is swallowed, while one at
        // 2100 ms clears the state and is dispatched normally. Moves and releases stay blocked
        // even after the time has passed.
        if (mDisable && action == MotionEvent.ACTION_DOWN) {
            val offsetTime = System.currentTimeMillis() - mDisableStartTime
            NLog.d(TAG, "restoreDisableState offsetTime: $offsetTime, mDisableLimitTime: $mDisableLimitTime")
            if (offsetTime >= mDisableLimitTime) {
                mDisable = false
                mDisableStartTime = 0
                mDisableLimitTime = 0
            }
        }
    }


    companion object {
        private const val TAG = "MXBoardView"
    }
}
