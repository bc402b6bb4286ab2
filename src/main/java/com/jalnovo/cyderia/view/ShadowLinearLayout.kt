/*
 * A LinearLayout that paints a shadow drawable reaching past its own edges, then draws itself on
 * top. The constructor reads the drawable's padding as the shadow's reach on each side. onMeasure
 * turns off clipping in every ancestor ViewGroup so the overflow stays visible, and draw sizes and
 * paints the shadow before the normal drawing.
 */
package com.jalnovo.cyderia.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import com.evrebex.synevel.cyderia.R

class ShadowLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var leftShadowOffset = 0
    private var topShadowOffset = 0
    private var rightShadowOffset = 0
    private var bottomShadowOffset = 0

    private val mBounds = Rect()
    private var mFocusDrawable: Drawable? = context.getDrawable(R.drawable.bg_common_shadow)

    init {
        val padding = Rect()
        // The drawable's padding sets how far the shadow extends past each edge; a left padding of
        // 8 makes the shadow start 8 px left of x = 0.
        mFocusDrawable!!.getPadding(padding)
        leftShadowOffset = padding.left
        topShadowOffset = padding.top
        rightShadowOffset = padding.right
        bottomShadowOffset = padding.bottom

        // Without this a ViewGroup with no background can skip draw(), and the shadow override
        // would not run.
        setWillNotDraw(false)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Let the shadow draw outside this view's bounds in every ancestor
        var parent = parent
        // The walk stops at the first parent that is not a ViewGroup. It runs again on every
        // measure pass.
        while (parent != null && parent is ViewGroup) {
            val parentGroup = parent
            parentGroup.clipChildren = false
            parentGroup.clipToPadding = false

            parent = parentGroup.getParent()
        }
    }

    override fun draw(canvas: Canvas) {
        //重置边界
        mBounds.set(
            -leftShadowOffset,
            -topShadowOffset,
            this.measuredWidth + rightShadowOffset,
            this.measuredHeight + bottomShadowOffset
        )
        // The bounds are in this view's coordinates, so negative left and top lie outside it. A
        // width of 200 with a right offset of 10 gives a right edge at 210.
        mFocusDrawable!!.bounds = mBounds
        mFocusDrawable!!.draw(canvas)
        // The shadow is painted first so the background and children cover it.
        super.draw(canvas)
    }
}
