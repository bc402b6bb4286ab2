package com.evrebex.dss.extension

import android.graphics.Point
import android.graphics.PointF
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** Position of the view's top left corner in its window. */
@JvmName("pointInWindow")
fun View.getLocationInWindow(): Point {
    val location = IntArray(2)
    getLocationInWindow(location)
    return Point(location[0], location[1])
}

val View.locationInWindow: PointF
    get() {
        val location = getLocationInWindow()
        return PointF(location.x.toFloat(), location.y.toFloat())
    }

/** Sets again every text of the view tree that came from a string resource, e.g. after a locale change. */
fun View.refreshText() {
    if (this is ViewGroup) {
        for (i in 0 until childCount) {
            getChildAt(i).refreshText()
        }
    } else if (this is TextView) {
        val field = TextView::class.java.getDeclaredField("mTextId")
        field.isAccessible = true
        val resId = field.getInt(this)
        if (resId != 0) {
            setText(resId)
        }
    }
}

@JvmName("refreshTextOf")
fun refreshText(view: View) = view.refreshText()
