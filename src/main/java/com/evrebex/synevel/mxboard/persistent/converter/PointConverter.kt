/*
 * Turns a Point into an "x,y" string of doubles and back.
 */
package com.evrebex.synevel.mxboard.persistent.converter

import android.text.TextUtils
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.Point

class PointConverter : ISaveInfoConverter {

    override fun deconvert(value: String): Point {
        // An empty string yields a default Point.
        if (TextUtils.isEmpty(value)) {
            return Point()
        }
        // For example, "3.5,7" gives x 3.5 and y 7.0; missing or non-numeric parts throw.
        val args = value.split(",")
        val point = Point()
        point.x = args[0].toDouble()
        point.y = args[1].toDouble()
        return point
    }

    override fun convert(node: Any): String {
        return "${(node as Point).x},${node.y}"
    }
}
