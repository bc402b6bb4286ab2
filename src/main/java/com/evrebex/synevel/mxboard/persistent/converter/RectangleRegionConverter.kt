/*
 * Turns a RectangleRegion into a "left,top,height,width" string and back; height comes before
 * width in both directions.
 */
package com.evrebex.synevel.mxboard.persistent.converter

import android.text.TextUtils
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.RectangleRegion

class RectangleRegionConverter : ISaveInfoConverter {

    override fun deconvert(value: String): Any {
        // An empty string yields a default RectangleRegion instead of being split.
        if (TextUtils.isEmpty(value)) {
            return RectangleRegion()
        }
        // For example, "10,20,5,8" gives left 10, top 20, height 5 and width 8; fewer than four
        // parts throws.
        val args = value.split(",")
        val rectangleRegion = RectangleRegion()
        rectangleRegion.left = args[0].toDouble()
        rectangleRegion.top = args[1].toDouble()
        rectangleRegion.height = args[2].toDouble()
        rectangleRegion.width = args[3].toDouble()
        return rectangleRegion
    }

    override fun convert(node: Any): String {
        if (node !is RectangleRegion) {
            throw IllegalArgumentException()
        }
        return "${node.left},${node.top},${node.height},${node.width}"
    }

}
