/*
 * Shows a remote user's live ink stroke as a mask view with its icon at the lower left. Points
 * arrive through startWrite, continueWrite and endWrite, in that order. Each call stores them in
 * mPoints and forwards them to the SimpleInkView content view.
 */
package com.jalnovo.cyderia.collaboration.realtime

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.evrebex.synevel.display.MXPoint
import com.evrebex.synevel.cyderia.R
import com.jalnovo.cyderia.collaboration.realtime.subview.SimpleInkView
import com.jalnovo.cyderia.collaboration.realtime.subview.SubscriptView
import java.util.Collections
import java.util.LinkedList

class InkMaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    name: String = "",
    drawableId: Int = R.drawable.ic_pen_write,
    strokeThickness: Float = 2f,
    strokeColor: Int = Color.RED,
) : AbsRtWriteMaskView(context, attrs, defStyleAttr, name, drawableId, strokeThickness, strokeColor) {


    override var bitmapPositionType = POSITION.LEFT_BOTTOM

    private companion object {
        const val TAG = "InkMaskView"
    }

    /**
     * A synchronized list keeps adds from different threads from corrupting it, but iterating it
     * still needs a lock on the list.
     */
    override val mPoints: MutableList<MXPoint> = Collections.synchronizedList(LinkedList<MXPoint>())

    fun startWrite(point: MXPoint) {
        // A new stroke discards the points of the previous one.
        mPoints.clear()
        mPoints.add(point)
        mContentView.startWrite(point)
        requestLayout()
        invalidate()
    }

    /**
     * 通过点集刷新呈现笔迹
     */
    fun continueWrite(points: List<MXPoint>) {
        mPoints.addAll(points)
        mContentView.continueWrite(points)
        mContentView.requestLayout()
        requestLayout()
        invalidate()
    }

    /**
     * 通过末尾点刷新呈现笔迹
     */
    fun endWrite(point: MXPoint) {
        mPoints.add(point)
        mContentView.endWrite(point)
        requestLayout()
        invalidate()
    }

    override val mContentView = SimpleInkView(context)
    override val mSubscriptView = SubscriptView(context)


    /**
     * Runs after mPoints, mContentView and mSubscriptView are set, since Kotlin runs property
     * initializers and init blocks in declaration order.
     */
    init {
        initView()
    }






}
