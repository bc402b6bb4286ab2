/*
 * Turns an EllipseRegion into a "centerX,centerY,radiusX,radiusY" string and back, so both
 * directions must keep this order.
 */
package com.evrebex.synevel.mxboard.persistent.converter

import android.text.TextUtils
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.EllipseRegion

class EllipseRegionConverter : ISaveInfoConverter {

    override fun deconvert(value: String): Any {
        // An empty string yields a default EllipseRegion instead of being split.
        if (TextUtils.isEmpty(value)) {
            return EllipseRegion()
        }
        // For example, "0,0,4,2" gives center (0,0) with radiusX 4 and radiusY 2; fewer than four
        // parts throws.
        val args = value.split(",")
        val ellipseRegion = EllipseRegion()
        ellipseRegion.centerX = args[0].toDouble()
        ellipseRegion.centerY = args[1].toDouble()
        ellipseRegion.radiusX = args[2].toDouble()
        ellipseRegion.radiusY = args[3].toDouble()
        return ellipseRegion
    }

    override fun convert(node: Any): String {
        if (node !is EllipseRegion) {
            throw IllegalArgumentException()
        }
        return "${node.centerX},${node.centerY},${node.radiusX},${node.radiusY}"
    }
}
