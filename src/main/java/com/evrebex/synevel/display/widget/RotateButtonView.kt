/*
 * Turns a drag on this button into rotation steps. A down reports the start and records the touch
 * angle around the vertex, each move reports the signed change from the last recorded angle, and
 * up or cancel reports the end. Without a listener, touches get the plain image view handling. The
 * vertex stays at 0, 0 until setVertexPoint sets it.
 */
package com.evrebex.synevel.display.widget

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.atan2

/**
 * 旋转按钮: dragged around the vertex (the centre of the select box, in the coordinates of the
 * select box, which holds this button's rotate layout); each move reports the angle in degrees
 * swept since the previous one.
 */
class RotateButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    interface OnRotateListener {
        fun onRotateStart()

        fun onRotateContinue(rotation: Float)

        fun onRotateEnd()
    }

    private var mOnRotateListener: OnRotateListener? = null

    private val mVertexPoint = PointF()

    /**
     * Angle of the previous touch in degrees, from atan2 and so within -180 to 180; each move
     * replaces it.
     */
    private var mLastAngle = 0.0

    fun setOnRotateListener(listener: OnRotateListener?) {
        mOnRotateListener = listener
    }

    fun setVertexPoint(x: Float, y: Float) {
        mVertexPoint.set(x, y)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val listener = mOnRotateListener ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                listener.onRotateStart()
                mLastAngle = angleOf(event)
                // Stops ancestors from intercepting the drag; this is released again on up or
                // cancel.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val angle = angleOf(event)
                // Example: last angle 170 and now -170 gives -340, which becomes 20 below, a small
                // clockwise step since screen y points down.
                var delta = angle - mLastAngle
                // 跨越 ±180° 时取最短的方向
                if (delta > 180) delta -= 360
                if (delta < -180) delta += 360
                mLastAngle = angle
                listener.onRotateContinue(delta.toFloat())
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                listener.onRotateEnd()
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return true
    }

    /**
     * 触摸点相对顶点的角度（度），触摸点按选择框坐标计算
     */
    private fun angleOf(event: MotionEvent): Double {
        val location = IntArray(2)
        (parent?.parent as? View)?.getLocationOnScreen(location)
        // Raw screen coordinates minus the grandparent's screen position give select box
        // coordinates; if the grandparent is not a View, location stays 0, 0 and raw coordinates
        // are used.
        val x = event.rawX - location[0] - mVertexPoint.x
        val y = event.rawY - location[1] - mVertexPoint.y
        return Math.toDegrees(atan2(y.toDouble(), x.toDouble()))
    }
}
