/*
 * Turns a CircleRegion into a "centerX,centerY,radius" string and back, so convert and deconvert
 * must keep the same field order.
 */
package com.evrebex.synevel.mxboard.persistent.converter

import android.text.TextUtils
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.CircleRegion

/**
 * 用于序列化和反序列化CircleRegion
 */
class CircleRegionConverter : ISaveInfoConverter {

    override fun deconvert(value: String): Any {
        // An empty string yields a default CircleRegion instead of being split.
        if (TextUtils.isEmpty(value)) {
            return CircleRegion()
        }
        // For example, "1.0,2.0,3.0" gives centerX 1.0, centerY 2.0 and radius 3.0; fewer than
        // three parts throws.
        val args = value.split(",")
        val circleRegion = CircleRegion()
        circleRegion.centerX = args[0].toDouble()
        circleRegion.centerY = args[1].toDouble()
        circleRegion.radius = args[2].toDouble()
        return circleRegion
    }

    override fun convert(node: Any): String {
        if (node !is CircleRegion) {
            throw IllegalArgumentException()
        }
        return "${node.centerX},${node.centerY},${node.radius}"
    }
}
