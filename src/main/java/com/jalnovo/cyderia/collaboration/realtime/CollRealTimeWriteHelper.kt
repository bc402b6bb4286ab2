/*
 * Shows remote members' in-progress strokes as overlay views on the board, keyed by ink id.
 * startWrite builds a laser or ink overlay from the first points and adds it over the board view.
 * continueWrite feeds more points to the overlay for that id, and endWrite removes it. An id has
 * at most one overlay at a time.
 */
package com.jalnovo.cyderia.collaboration.realtime

import CydeRia.Network.Protocols.Control.CydeRiaProtocolControlOperation.InkType
import android.view.View
import android.view.ViewGroup
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.display.MXPoint
import com.evrebex.synevel.log.NLog

/**
 * 在白板上显示远端成员正在书写的笔迹（激光笔为轨迹），结束书写时移除
 */
class CollRealTimeWriteHelper(private val mMXBoard: MXBoard) {

    private val mWriteViews = HashMap<String, AbsRtWriteMaskView>()

    fun startWrite(
        inkType: InkType,
        inkId: String,
        name: String,
        thickness: Float,
        color: Int,
        points: List<MXPoint>,
        subColor: CollRealTimeColorHelper.SubscriptColors
    ) {
        // Clears any overlay already shown for this id, so a repeated start replaces it instead of
        // leaving the old one on screen.
        endWrite(inkId)
        val context = mMXBoard.context
        val view = if (inkType == InkType.LaserPoint) {
            LaserMaskView(context, name = name, strokeThickness = thickness, strokeColor = color).apply {
                addPoints(points)
                // The laser track is redrawn from the full accumulated point list, not just the
                // new points.
                updateTrack(this.points)
            }
        } else {
            InkMaskView(context, name = name, strokeThickness = thickness, strokeColor = color).apply {
                // Ink starts at the first point and continues with the rest. An empty list starts
                // nothing, and a single point skips the continue step.
                points.firstOrNull()?.let { startWrite(it) }
                if (points.size > 1) continueWrite(points.subList(1, points.size))
            }
        }
        view.setSubscriptColor(subColor.textColor, subColor.frameColor)
        val parent = mMXBoard.boardView as? ViewGroup
        // If the board view cannot hold children, the overlay is dropped and never recorded. Later
        // continue and end calls for this id then find nothing.
        if (parent == null) {
            NLog.w(TAG, "board view is not a ViewGroup, skip $inkId")
            return
        }
        parent.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        mWriteViews[inkId] = view
    }

    fun continueWrite(inkId: String, points: List<MXPoint>) {
        when (val view = mWriteViews[inkId]) {
            is InkMaskView -> view.continueWrite(points)
            is LaserMaskView -> {
                view.addPoints(points)
                // Again the whole list is passed after appending, so each update redraws the full
                // track.
                view.updateTrack(view.points)
            }
            else -> NLog.w(TAG, "continueWrite: no view for $inkId")
        }
    }

    fun endWrite(inkId: String) {
        // Unknown ids return quietly. A known overlay is detached from whatever parent holds it.
        val view: View = mWriteViews.remove(inkId) ?: return
        (view.parent as? ViewGroup)?.removeView(view)
    }

    private companion object {
        const val TAG = "CollRealTimeWriteHelper"
    }
}
