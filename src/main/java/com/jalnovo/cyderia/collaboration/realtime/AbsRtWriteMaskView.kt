/*
 * Draws one remote member's live stroke, with a name tag attached to its newest point. Subclasses
 * supply the point list, the ink view and the tag view. initView copies the stroke and name
 * settings into those views and adds both as children. Each layout pass then moves the tag to the
 * last point according to bitmapPositionType.
 */
package com.jalnovo.cyderia.collaboration.realtime

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.evrebex.synevel.display.MXPoint
import com.jalnovo.cyderia.collaboration.realtime.subview.SimpleInkView
import com.jalnovo.cyderia.collaboration.realtime.subview.SubscriptView

/**
 * 远端实时书写的遮罩：笔迹（mContentView）加上跟随最后一个点的名字角标（mSubscriptView）
 */
abstract class AbsRtWriteMaskView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    private val mName: String,
    @DrawableRes private val mDrawableId: Int,
    private val mStrokeThickness: Float,
    private val mStrokeColor: Int
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class POSITION { LEFT_BOTTOM, CENTER }

    /** 角标相对最后一个点的位置 */
    abstract var bitmapPositionType: POSITION

    abstract val mPoints: MutableList<MXPoint>
    abstract val mContentView: SimpleInkView
    abstract val mSubscriptView: SubscriptView

    /**
     * Reads abstract members, so a subclass must call it only after its overriding properties are
     * initialized.
     */
    protected fun initView() {
        mContentView.strokeThickness = mStrokeThickness
        mContentView.strokeColor = mStrokeColor
        mSubscriptView.name = mName
        // The bitmap is decoded once per view from the given resource id.
        mSubscriptView.icBitmap = BitmapFactory.decodeResource(resources, mDrawableId)
        addView(mContentView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(mSubscriptView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setSubscriptColor(textColor: Int, frameColor: Int) {
        mSubscriptView.textColor = textColor
        mSubscriptView.frameColor = frameColor
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // With no points yet, the tag keeps the place FrameLayout gave it.
        val last = mPoints.lastOrNull() ?: return
        val w = mSubscriptView.measuredWidth
        val h = mSubscriptView.measuredHeight
        // Example with last point (100, 200) and an 80x30 tag. LEFT_BOTTOM puts the tag's
        // bottom-left corner on the point, spanning (100,170)-(180,200). CENTER centres the tag on
        // the point, spanning (60,185)-(140,215).
        val x = when (bitmapPositionType) {
            POSITION.LEFT_BOTTOM -> last.x.toInt()
            POSITION.CENTER -> last.x.toInt() - w / 2
        }
        val y = when (bitmapPositionType) {
            POSITION.LEFT_BOTTOM -> last.y.toInt() - h
            POSITION.CENTER -> last.y.toInt() - h / 2
        }
        // The measured size comes from FrameLayout's measure pass, so the tag keeps its
        // wrap-content size.
        mSubscriptView.layout(x, y, x + w, y + h)
    }
}
