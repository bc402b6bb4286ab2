/*
 * Shows a remote laser pointer as a mask view with its icon centred. The drawn track comes only
 * from updateTrack. addPoints and removePoints just maintain the list read through points, without
 * redrawing.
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

class LaserMaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    name: String = "",
    drawableId: Int = R.drawable.ic_pen_hover,
    strokeThickness: Float = 2f,
    strokeColor: Int = Color.RED
) : AbsRtWriteMaskView(context, attrs, defStyleAttr, name, drawableId, strokeThickness, strokeColor) {


    override var bitmapPositionType = POSITION.CENTER

    private companion object {
        const val TAG = "LaserMaskView"
    }

    override val mPoints: MutableList<MXPoint> = Collections.synchronizedList(LinkedList<MXPoint>())


    override val mContentView = SimpleInkView(context)
    override val mSubscriptView = SubscriptView(context)

    /**
     * Exposes the live list, not a copy.
     */
    val points: List<MXPoint>
        get() = mPoints

    /**
     * Placed after the content and subscript views so both are set before initView runs.
     */
    init {
        initView()
    }

    /**
     * 用新的轨迹点重建路径并刷新呈现
     */
    fun updateTrack(points: List<MXPoint>) {
        // Rebuilds from the given points alone; mPoints is neither read nor changed.
        mContentView.rebuildPath(points)
        requestLayout()
    }


    fun addPoints(points: List<MXPoint>) {
        mPoints.addAll(points)
    }

    fun removePoints(points: List<MXPoint>) {
        // Removes every stored point equal to any given point, duplicates included.
        mPoints.removeAll(points)
    }


}
