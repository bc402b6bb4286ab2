/*
 * A ConstraintLayout that paints a shadow drawable around itself, reaching beyond its own bounds.
 * The drawable's padding sets how far the shadow extends on each side, and draw paints the shadow
 * behind the layout's content. onMeasure turns off clipping in every ancestor ViewGroup so the
 * part that overhangs stays visible.
 */
package com.jalnovo.libcommon.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewParent
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.jalnovo.libcommon.R

open class ShadowConstraintLayout : ConstraintLayout {


    private var mShadowDrawable: Drawable? = null

    private var leftShadowOffset = 0

    private var topShadowOffset = 0

    private var rightShadowOffset = 0

    private var bottomShadowOffset = 0

    private var mBounds = Rect()

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        val ta =
            context.obtainStyledAttributes(attrs, R.styleable.ShadowConstraintLayout, 0, defStyleAttr)
        mShadowDrawable = ta.getDrawable(R.styleable.ShadowConstraintLayout_shadowResource)
        setPadding(mShadowDrawable)
        // A ViewGroup skips its own drawing by default; without this the shadow would never be
        // painted.
        setWillNotDraw(false)
        ta.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var parent: ViewParent? = parent
        // Walks all ancestors up to the first parent that is not a ViewGroup, such as the view
        // root.
        while (parent != null && parent is ViewGroup) {
            parent.also {
                it.clipChildren = false
                it.clipToPadding = false
            }
            parent = parent.parent
        }
    }

    override fun draw(canvas: Canvas) {

        mShadowDrawable?.run {
            // With padding 10 on every side and a 200x100 layout, the shadow spans -10,-10 to
            // 210,110.
            mBounds.set(
                -leftShadowOffset, -topShadowOffset,
                measuredWidth + rightShadowOffset, measuredHeight + bottomShadowOffset
            )
            bounds = mBounds
            draw(canvas)
        }

        // Drawn after the shadow, so the content and children cover it.
        super.draw(canvas)
    }

    fun setShadowResource(@DrawableRes shadowResource: Int) {
        mShadowDrawable = ContextCompat.getDrawable(context, shadowResource)

        setPadding(mShadowDrawable)
    }

    /**
     * Only records the drawable's padding as shadow offsets and does not change the view's own
     * padding; a null drawable leaves the previous offsets as they are.
     */
    private fun setPadding(drawable: Drawable?) {
        drawable ?: return
        val padding = Rect()
        drawable.getPadding(padding)
        this.leftShadowOffset = padding.left
        this.topShadowOffset = padding.top
        this.rightShadowOffset = padding.right
        this.bottomShadowOffset = padding.bottom
    }
}
