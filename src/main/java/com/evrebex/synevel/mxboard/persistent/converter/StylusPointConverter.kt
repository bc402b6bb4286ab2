/*
 * Turns a StylusPoint into an "x,y,p" string of floats and back.
 */
package com.evrebex.synevel.mxboard.persistent.converter

import android.text.TextUtils
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.StylusPoint

class StylusPointConverter : ISaveInfoConverter {

    override fun deconvert(value: String): StylusPoint {
        // An empty string yields a default StylusPoint.
        if (TextUtils.isEmpty(value)) {
            return StylusPoint()
        }
        // For example, "1.5,2,0.8" gives x 1.5, y 2.0 and p 0.8; fewer than three parts throws.
        val args = value.split(",")
        val point = StylusPoint()
        point.x = args[0].toFloat()
        point.y = args[1].toFloat()
        point.p = args[2].toFloat()
        return point
    }

    override fun convert(node: Any): String {
        return "${(node as StylusPoint).x},${node.y},${node.p}"
    }
}
