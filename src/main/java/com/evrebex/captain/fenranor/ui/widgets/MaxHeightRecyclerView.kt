/*
 * A RecyclerView that can cap its measured height and turn key focus moves past its last visible
 * item into scrolls. XML attributes give the cap, the orientation whose focus moves are handled
 * and an extra scroll distance. The one-argument constructor reads none of them, so it measures
 * and searches focus like a plain RecyclerView.
 */
package com.evrebex.captain.fenranor.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evrebex.captain.fenranor.R
import com.synevel.logger.AppLogger

class MaxHeightRecyclerView : RecyclerView {
    private var mLimitFocusMarginOffset: Int = 0

    private var mLimitFocusOrientation: String? = null
    private var maxHeight = 0

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs);
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs);
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView)

        // The default of 0 means no cap. The match_parent and wrap_content constants come back
        // negative, so they also leave the height uncapped.
        maxHeight = a.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, maxHeight)

        mLimitFocusOrientation = a.getString(R.styleable.MaxHeightRecyclerView_limitFocusOrientation)
        mLimitFocusMarginOffset = a.getLayoutDimension(R.styleable.MaxHeightRecyclerView_limitFocusMarginOffset, 0)

        a.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpecTemp = heightMeasureSpec
        if (maxHeight > 0) {
            // This replaces the parent's height spec with AT_MOST maxHeight. With maxHeight 400,
            // 300 px of rows measure 300, while 900 px are capped at 400 and scroll.
            heightMeasureSpecTemp = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpecTemp)
    }

    override fun focusSearch(focused: View, direction: Int): View? {
        val result = FocusFinder.getInstance().findNextFocus(this, focused, direction)
        // The scroll starts only when FocusFinder, searching within this view, finds no focusable
        // view in that direction.
        if ("vertical" == mLimitFocusOrientation && result == null && (direction == FOCUS_DOWN || direction == FOCUS_UP)) {
            // For example, a 100 px item with offset 20 moving down scrolls by 120. Returning
            // focused keeps focus where it is, so the next key press searches the newly shown
            // rows.
            val height = focused.height + mLimitFocusMarginOffset
            val offset = if (direction == FOCUS_DOWN) height else -height

            if (canScrollVertically(if (direction == FOCUS_DOWN) 1 else -1)) {
                scrollBy(0, offset)
                AppLogger.verboseWithTag(TAG, "scrollBy offsetY:$offset")
                return focused
            }
        } else if ("horizontal" == mLimitFocusOrientation && result == null && (direction == FOCUS_LEFT || direction == FOCUS_RIGHT)) {
            val width = focused.width + mLimitFocusMarginOffset
            val offset = if (direction == FOCUS_RIGHT) width else -width

            if (canScrollHorizontally(if (direction == FOCUS_RIGHT) 1 else -1)) {
                scrollBy(offset, 0)
                AppLogger.verboseWithTag(TAG, "scrollBy offsetX:$offset")
                return focused
            }
        }
        // Reached when the move is not in the limited orientation, a next view was found, or the
        // list can't scroll further that way.
        return super.focusSearch(focused, direction)
    }

    companion object {

        private const val TAG = "MaxHeightRecyclerView"
    }
}
