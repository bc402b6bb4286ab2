/*
 * A toggleable list row that starts unselected and flips its selected state on each tap release or
 * D-pad center release. Each flip runs through onSelectStateChange. That method tells the
 * registered listener the new state and the row's label text, then shows or hides the check image
 * and recolors the label. The label can be preset through the text styleable attribute when the
 * view is inflated from XML.
 */
package com.evrebex.captain.fenranor.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.utils.ActionLogger

/**
 *  Fenranor 高亮选中当前的View
 *  特征：当前的状态是选中状态
 */
class HighlightSelectView : LinearLayout {

    /**
     * Receives the state after the flip and the current label text; with no listener set, the flip
     * still updates the visuals.
     */
    private var mOnSelectChangeCallback: OnSelectChangeListener? = null
    fun setOnSelectChangeListener(listener: OnSelectChangeListener) {
        mOnSelectChangeCallback = listener
    }

    companion object {
        private const val TAG = "HighlightSelectView"
    }

    /**
     * Always starts false and is changed only by onSelectStateChange, so it matches the visuals
     * only while nothing else edits the check image or label color.
     */
    private var mIsSelected = false

    /**
     * Flips the state before notifying, so the listener sees the new value. Example: from false,
     * the listener gets (true, label), the image becomes VISIBLE and the text turns accent; the
     * next flip gives (false, label), GONE and text_color_primary.
     */
    private fun onSelectStateChange() {
        mIsSelected = !mIsSelected

        mOnSelectChangeCallback?.invoke(mIsSelected, findViewById<TextView>(R.id.itemName).text.toString())

        val image = findViewById<AppCompatImageView>(R.id.selectedImage)
        val visible = if (mIsSelected) View.VISIBLE else View.GONE
        image.visibility = visible

        val newTextColor = if (mIsSelected) {
            R.color.accent
        } else {
            R.color.text_color_primary
        }
        findViewById<TextView>(R.id.itemName).setTextColor(context.getColor(newTextColor))
    }

    // 统一处理点击事件和按键切换选中状态
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Only ACTION_UP toggles, so one tap flips the state exactly once, while down and move
        // events do nothing.
        when (event?.action) {
            MotionEvent.ACTION_UP -> {
                onSelectStateChange()
            }
        }
        // Returning true for every event consumes all touches here, so no child of this row ever
        // receives a touch.
        return true
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only the release of DPAD_CENTER toggles; every other key and action falls through to the
        // default dispatch.
        if (event.action == KeyEvent.ACTION_UP) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_CENTER -> {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        ActionLogger.i(TAG, "dispatch key event", "keyCode: ${event.keyCode}")
                    }
                    onSelectStateChange()
                    return true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        // Must be focusable, or D-pad key events would not be dispatched to this view.
        isFocusable = true
        // Attaching to this view adds the inflated children directly into this LinearLayout, which
        // is why later findViewById calls on this find them.
        LayoutInflater.from(context).inflate(R.layout.listview_item_higlight_select, this, true);

        // With no attributes, for example when built from code, the label keeps the layout's own
        // text.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HighlightSelectView)
            typedArray.getString(R.styleable.HighlightSelectView_text)?.let { text ->
                findViewById<TextView>(R.id.itemName).text = text
            }
            typedArray.recycle()
        }
    }

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    /**
     * Extends a function type, so the callback can be invoked directly with call syntax.
     */
    fun interface OnSelectChangeListener : (Boolean, String) -> Unit

}
