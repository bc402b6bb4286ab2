/*
 * A FrameLayout whose background and children are cut to rounded corners through a RoundHelper.
 * When isClipBackground is set, draw clips the whole view to the helper's path. dispatchDraw
 * paints the children into an offscreen layer and erases their corners before the layer is
 * restored. The default is a 5dp radius on the top corners.
 */
package com.jalnovo.document.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout

import com.evrebex.dss.util.DisplayUtil
import com.evrebex.synevel.log.NLog

open class RoundRectLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        private const val DEFAULT_RADIUS = 5f
        private const val TAG = "RoundRectLayout"
    }

    private val mRadius = DisplayUtil.dp2pxFloat(context, DEFAULT_RADIUS)
    private val mHelper: RoundHelper by lazy { RoundHelper(mRadius) }

    init {
        // Clears the ViewGroup's will-not-draw flag so the draw override runs even with no
        // background.
        setWillNotDraw(false)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        NLog.d(TAG, "onSizeChanged ========> w: $w, h: $h")
        mHelper.onSizeChanged(this, w, h)
    }

    /**
     * The path is rebuilt on every invalidate, so padding changes are applied at the next redraw.
     */
    override fun invalidate() {
        NLog.d(TAG, "invalidate ========> run")
        mHelper.refreshRegion(this)
        super.invalidate()
    }

    override fun draw(canvas: Canvas) {
        if (mHelper.isClipBackground) {
            canvas.save()
            canvas.clipPath(mHelper.clipPath)
            super.draw(canvas)
            canvas.restore()
        } else {
            super.draw(canvas)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The offscreen layer confines the erase to the children's pixels rather than to whatever
        // lies below this view.
        canvas.saveLayer(mHelper.layer, null, Canvas.ALL_SAVE_FLAG)
        super.dispatchDraw(canvas)
        mHelper.onClipDraw(canvas)
        canvas.restore()
    }

    fun setRadius(topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float) {
        mHelper.setRadius(topLeft, topRight, bottomLeft, bottomRight)
        // postInvalidate leads to the invalidate override, which rebuilds the path with the new
        // radii.
        postInvalidate()
    }
}
